/*
 * Opens the promotion detail screen for a PromotionTarget, passing its id in PromotionDetailArgs.
 * It returns Boolean.FALSE when the target is a different kind or no Activity is current, and
 * Boolean.TRUE after starting the screen.
 */
package app.deeplink;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.coroutines.Continuation;

import app.presentation.ActivityProvider;

import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs;
import com.bratanex.guiarepsol.features.promotions.ui.PromotionDetailActivity;

@StabilityInferred(parameters = 0)
public final class PromotionHandler implements DeepLinkHandler {
    public final ActivityProvider navigator;

    public PromotionHandler(ActivityProvider navigator) {
        this.navigator = navigator;
    }

    @Override
    public final Object handle(DeepLinkTarget target, Continuation<? super Boolean> continuation) {
        if (!(target instanceof DeepLinkTarget.PromotionTarget)) return Boolean.FALSE;

        Activity activity = navigator.getActivity();
        if (activity == null) return Boolean.FALSE;

        activity.startActivity(
                PromotionDetailActivity.IntentFactory.INSTANCE.createIntent(
                        activity,
                        new PromotionDetailArgs(
                                ((DeepLinkTarget.PromotionTarget) target).id
                        )
                )
        );

        return Boolean.TRUE;
    }
}
