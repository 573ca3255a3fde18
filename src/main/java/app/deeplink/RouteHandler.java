/*
 * Opens the route detail screen for a RouteTarget, passing the route id in RouteDetailArgs. It
 * returns Boolean.FALSE for other target types or when no Activity is available, and Boolean.TRUE
 * once the screen is started.
 */
package app.deeplink;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.coroutines.Continuation;

import app.presentation.ActivityProvider;

import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs;
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailActivity;

@StabilityInferred(parameters = 0)
public final class RouteHandler implements DeepLinkHandler {
    public final ActivityProvider navigator;

    public RouteHandler(ActivityProvider navigator) {
        this.navigator = navigator;
    }

    @Override
    public final Object handle(DeepLinkTarget target, Continuation<? super Boolean> continuation) {
        if (!(target instanceof DeepLinkTarget.RouteTarget)) return Boolean.FALSE;

        Activity activity = navigator.getActivity();
        if (activity == null) return Boolean.FALSE;

        activity.startActivity(
                RouteDetailActivity.IntentFactory.createIntent(
                        activity,
                        new RouteDetailArgs(((DeepLinkTarget.RouteTarget) target).id)
                )
        );

        return Boolean.TRUE;
    }
}
