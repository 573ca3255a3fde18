/*
 * Opens the saved places list detail screen for a SavedListTarget, with the list id in
 * SavedPlacesListDetailArgs. It returns Boolean.FALSE when the target is not a saved list or there
 * is no current Activity, and Boolean.TRUE after the intent is started.
 */
package app.deeplink;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.coroutines.Continuation;

import app.presentation.ActivityProvider;

import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailArgs;
import com.bratanex.guiarepsol.features.places.saved.detail.ui.SavedPlacesListDetailActivity;

@StabilityInferred(parameters = 0)
public final class SavedListHandler implements DeepLinkHandler {
    public final ActivityProvider navigator;

    public SavedListHandler(ActivityProvider navigator) {
        this.navigator = navigator;
    }

    @Override
    public final Object handle(DeepLinkTarget target, Continuation<? super Boolean> continuation) {
        if (!(target instanceof DeepLinkTarget.SavedListTarget)) return Boolean.FALSE;
        Activity activity = navigator.getActivity();
        if (activity == null) return Boolean.FALSE;

        activity.startActivity(
                SavedPlacesListDetailActivity.Companion.createIntent(
                        activity,
                        new SavedPlacesListDetailArgs(((DeepLinkTarget.SavedListTarget) target).id)
                )
        );

        return Boolean.TRUE;
    }
}
