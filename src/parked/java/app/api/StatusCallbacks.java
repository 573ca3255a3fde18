package app.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import core.ExceptionFactory;
import tasks.TaskSource;

public final class StatusCallbacks {

    public static void deliverResult(
            @NonNull Status status,
            @Nullable Object result,
            @NonNull TaskSource taskCompletionSource) {
        // A code of zero or below completes the task with the result; any positive code fails it.
        if (status.e <= 0)
        {
            taskCompletionSource.setResult(result);
        }
        else
        {
            taskCompletionSource.setException(ExceptionFactory.fromStatus(status));
        }
    }
}
