/*
 * Injection entry point for the route-preferences fragment, which is passed in.
 */
package obbevel;

import com.bratanex.guiarepsol.features.route.edition.ui.EditRoutePreferencesFragment;

public interface EditRoutePreferencesFragmentInjector {
    void injectEditRoutePreferences(EditRoutePreferencesFragment fragment);
}
