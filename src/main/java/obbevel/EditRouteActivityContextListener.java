/*
 * Injects the route-editing activity once, the first time its context becomes available. The
 * activity's injected flag blocks repeats, and the component from generatedComponent is cast to
 * the route-edit activity injector and invoked.
 */
package obbevel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import com.bratanex.guiarepsol.features.route.edition.ui.EditRouteActivity;

public final class EditRouteActivityContextListener implements OnContextAvailableListener {
    public final EditRouteInjectedActivity activity;

    public EditRouteActivityContextListener(EditRouteInjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(@NonNull Context context) {
        // The flag is set before the injection call, so a later context callback never injects
        // twice, even after a failure.
        if (!activity.injected) {
            activity.injected = true;
            EditRouteActivityInjector injector = (EditRouteActivityInjector) activity.generatedComponent();
            // Fails early if the host is not an EditRouteActivity.
            EditRouteActivity editRouteActivity = (EditRouteActivity) activity;
            injector.injectEditRouteActivity();
        }
    }
}
