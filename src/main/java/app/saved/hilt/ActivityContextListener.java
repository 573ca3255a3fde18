/*
 * Listener that InjectableActivity registers in its constructor; when a context first becomes
 * available it runs the activity's one-time injection through the generated component.
 */
package app.saved.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratanex.guiarepsol.features.places.saved.manage.ui.ManageSavedPlacesActivity;

public final class ActivityContextListener implements OnContextAvailableListener {

    public final InjectableActivity owner;

    public ActivityContextListener(final InjectableActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        // The owner's injected flag is set before injecting, so later context callbacks skip this
        // block.
        if (!owner.injected) {
            owner.injected = true;
            final ActivityInjector injector = (ActivityInjector) owner.generatedComponent();
            // Fails early if the owner is not the expected activity type.
            final ManageSavedPlacesActivity activity = (ManageSavedPlacesActivity) owner;
            injector.inject();
        }
    }
}
