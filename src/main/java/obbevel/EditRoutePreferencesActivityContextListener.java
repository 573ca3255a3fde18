/*
 * Injects the route-preferences activity once, the first time its context becomes available. The
 * injected flag on the activity blocks repeats, and the lazily created component is cast to the
 * preferences activity injector, which is then called.
 */
package obbevel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import com.bratanex.guiarepsol.features.route.edition.ui.EditRoutePreferencesActivity;

public final class EditRoutePreferencesActivityContextListener implements OnContextAvailableListener {
    public final EditRoutePreferencesInjectedActivity activity;

    public EditRoutePreferencesActivityContextListener(EditRoutePreferencesInjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(@NonNull Context context) {
        // The flag is set before the injection call, so a second context callback, or one after a
        // failure, skips injection.
        if (!activity.injected) {
            activity.injected = true;
            // generatedComponent builds the activity's component manager on its first call, so the
            // component is created here.
            EditRoutePreferencesActivityInjector injector = (EditRoutePreferencesActivityInjector) activity.generatedComponent();
            // Fails early if the host is not an EditRoutePreferencesActivity.
            EditRoutePreferencesActivity preferencesActivity = (EditRoutePreferencesActivity) activity;
            injector.injectEditRoutePreferencesActivity();
        }
    }
}
