/*
 * Listener that injects its activity once, the first time a context becomes available.
 */
package ui.savedplaces.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratanex.guiarepsol.features.places.saved.detail.ui.SavedPlacesListDetailActivity;

public final class SavedPlacesContextListener implements OnContextAvailableListener {
    public final SavedPlacesActivityBase base;

    @Override
    public final void onContextAvailable(Context context) {
        // Checks and sets the activity's shared injected flag, so later callbacks skip injection;
        // the generated component must implement the injector interface.
        if (!this.base.injected) {
            this.base.injected = true;
            SavedPlacesActivityInjector injector = (SavedPlacesActivityInjector) this.base
                    .generatedComponent();
            SavedPlacesListDetailActivity activity = (SavedPlacesListDetailActivity) this.base;
            injector.inject();
        }
    }

    public SavedPlacesContextListener(SavedPlacesActivityBase base) {
        this.base = base;
    }
}
