/*
 * Injection entry point that the saved-places fragment base calls with itself on attach.
 */
package ui.savedplaces.activity;

import com.bratanex.guiarepsol.features.places.saved.detail.ui.SavedPlacesListDetailFragment;

public interface SavedPlacesFragmentInjector {
    void injectFragment(SavedPlacesListDetailFragment fragment);
}
