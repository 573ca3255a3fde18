/*
 * Performs the one-time injection of a HiltRouteSummaryActivity once its context becomes
 * available. It marks the owner injected, casts the owner's generated component to
 * RouteSummaryActivityInjector, and calls injectActivity.
 */
package app.route.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratanex.guiarepsol.features.route.summary.ui.RouteSummaryActivity;

public final class RouteSummaryContextListener implements OnContextAvailableListener {
    public final HiltRouteSummaryActivity owner;

    public RouteSummaryContextListener(HiltRouteSummaryActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltRouteSummaryActivity activity = this.owner;
        // The flag lives on the activity, so a repeated context-available callback returns without
        // injecting again.
        if (activity.injected) {
            return;
        }
        // Set before the component is requested, so a failing cast below still leaves the activity
        // marked injected.
        activity.injected = true;
        RouteSummaryActivityInjector injector = (RouteSummaryActivityInjector) activity.generatedComponent();
        // Fails fast if the owner is not a RouteSummaryActivity
        RouteSummaryActivity routeSummaryActivity = (RouteSummaryActivity) activity;
        injector.injectActivity();
    }
}
