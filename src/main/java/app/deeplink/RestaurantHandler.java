/*
 * Opens the restaurant detail screen for a RestaurantTarget, wrapping its id in
 * RestaurantDetailArgs. It returns Boolean.FALSE when the target is another type or
 * ActivityProvider has no Activity, and Boolean.TRUE after startActivity.
 */
package app.deeplink;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.coroutines.Continuation;

import app.presentation.ActivityProvider;

import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailArgs;
import com.bratanex.guiarepsol.features.places.restaurant.ui.RestaurantDetailActivity;

@StabilityInferred(parameters = 0)
public final class RestaurantHandler implements DeepLinkHandler {
    public final ActivityProvider navigator;

    public RestaurantHandler(ActivityProvider navigator) {
        this.navigator = navigator;
    }

    @Override
    public final Object handle(DeepLinkTarget target, Continuation<? super Boolean> continuation) {
        // Handlers are handed targets of any kind, so a type mismatch simply means another handler
        // should take this one.
        if (!(target instanceof DeepLinkTarget.RestaurantTarget)) return Boolean.FALSE;

        Activity activity = navigator.getActivity();
        if (activity == null) return Boolean.FALSE;

        activity.startActivity(
                RestaurantDetailActivity.Launcher.INSTANCE.createIntent(
                        activity,
                        new RestaurantDetailArgs(((DeepLinkTarget.RestaurantTarget) target).id)
                )
        );

        return Boolean.TRUE;
    }
}
