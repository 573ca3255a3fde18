/*
 * Starts injection for a HiltProfileActivity when its context becomes available. The activity's
 * injected flag is shared with it, so only the first callback does anything.
 */
package app.profile.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import com.bratanex.guiarepsol.features.profile.main.ui.ProfileActivity;

public final class ProfileActivityContextListener implements OnContextAvailableListener {
    @NonNull
    public final HiltProfileActivity activity;

    public ProfileActivityContextListener(@NonNull HiltProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(@NonNull Context context) {
        if (!activity.injected) {
            // The flag is set before the injector runs, so a repeated callback cannot inject a
            // second time.
            activity.injected = true;
            ProfileActivityInjector injector = (ProfileActivityInjector) activity.generatedComponent();
            ProfileActivity profileActivity = (ProfileActivity) activity;
            injector.inject();
        }
    }
}
