/*
 * Resolves string resources through whatever activity ActivityProvider currently returns, with
 * formatting arguments applied by Context.getString.
 */
package app.presentation;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Arrays;

@StabilityInferred(parameters = 0)
public final class ContextStringResolver implements StringResolver {
    public final ActivityProvider activityProvider;

    public ContextStringResolver(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public final String getString(int resId, Object... formatArgs) {
        String string;
        Context activity = this.activityProvider.getActivity();
        if (activity != null) {
            // The varargs array is copied before it is handed to Context.getString.
            string = activity.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
        } else {
            string = null;
        }
        // Callers never get null: with no current activity, or a null lookup result, an empty
        // string is returned.
        return string == null ? "" : string;
    }
}
