/*
 * Completes a task from a Status and an optional result value.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallbacks {

    public static void deliverResult(
            @NonNull Status status,
            @Nullable Object result,
            @NonNull TaskCompletionSource taskCompletionSource) {
        // A code of 0 or below, such as 0, counts as success and sets the result; a positive code
        // sets the exception built from the status instead.
        if (status.getStatusCode() <= 0)
        {
            taskCompletionSource.setResult(result);
        }
        else
        {
            taskCompletionSource.setException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
