package app.saved.hilt;

import com.bratanex.guiarepsol.features.places.saved.manage.ui.ManageSavedPlacesFragment;

/**
 * Contract the fragment component is cast to for injecting the manage saved places fragment.
 */
public interface FragmentInjector {
    public void injectFragment(final ManageSavedPlacesFragment injectable);
}
