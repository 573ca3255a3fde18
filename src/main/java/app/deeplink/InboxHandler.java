/*
 * Opens the inbox detail screen for an InboxTarget. It gets the current Activity from
 * ActivityProvider and starts an intent built from the target's id. It returns Boolean.FALSE for
 * any other target type or when no Activity is available, and Boolean.TRUE once startActivity has
 * been called.
 */
package app.deeplink;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.coroutines.Continuation;

import app.presentation.ActivityProvider;

import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailArgs;
import com.bratanex.guiarepsol.features.inbox.detail.ui.InboxDetailActivity;

@StabilityInferred(parameters = 0)
public final class InboxHandler implements DeepLinkHandler {
    public final ActivityProvider navigator;

    public InboxHandler(ActivityProvider navigator) {
        this.navigator = navigator;
    }

    @Override
    public final Object handle(DeepLinkTarget target, Continuation<? super Boolean> continuation) {
        if (!(target instanceof DeepLinkTarget.InboxTarget)) return Boolean.FALSE;
        Activity activity = navigator.getActivity();
        // With no current Activity there is nothing to launch from, so the link is reported as not
        // handled.
        if (activity == null) return Boolean.FALSE;
        activity.startActivity(
                InboxDetailActivity.NavigationIntentBuilder.INSTANCE.createIntent(
                        activity,
                        new InboxDetailArgs(((DeepLinkTarget.InboxTarget) target).id)
                )
        );
        return Boolean.TRUE;
    }
}
