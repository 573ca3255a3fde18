/*
 * Listener that injects its search activity once, the first time a context becomes available.
 */
package ui.search.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratanex.guiarepsol.features.explore.search.ui.SearchLocationActivity;

public final class SearchLocationContextListener implements OnContextAvailableListener {
    public final SearchLocationActivityBase base;

    @Override
    public final void onContextAvailable(Context context) {
        // Checks and sets the activity's shared injected flag, so later callbacks skip injection;
        // the generated component must implement the injector interface.
        if (!this.base.injected) {
            this.base.injected = true;
            SearchLocationActivityInjector injector = (SearchLocationActivityInjector)
                    this.base.generatedComponent();
            SearchLocationActivity activity = (SearchLocationActivity) this.base;
            injector.inject();
        }
    }

    public SearchLocationContextListener(SearchLocationActivityBase base) {
        this.base = base;
    }
}
