/*
 * Injects a search location fragment; the fragment base calls it once on attach.
 */
package ui.search.activity;

import com.bratanex.guiarepsol.features.explore.search.ui.SearchLocationFragment;

public interface SearchLocationFragmentInjector {
    void injectSearchLocation(SearchLocationFragment fragment);
}
