package app.route.hilt2;

import com.bratanex.guiarepsol.features.route.creation.preferences.ui.RouteCreationPreferencesFragment;

/**
 * Contract the generated component is cast to for injecting the route creation preferences
 * fragment.
 */
public interface RouteFragmentInjector {
    public void injectRouteCreationPreferences(final RouteCreationPreferencesFragment injectable);
}
