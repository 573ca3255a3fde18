/*
 * Tracks outstanding pending results and task sources, each with a flag, so that cancelPending can
 * fail them together. Entries are added by the calls' register methods and dropped by
 * PendingResultRemover and TaskCompletionRemover when they complete.
 */
package app.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultRegistry {

    public final Map pendingResults;

    public final Map taskResults;

    public PendingResultRegistry() {
        // Weak keys let an entry vanish once its result or task is no longer referenced elsewhere,
        // and the synchronized wrappers allow access from several threads.
        pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
        taskResults = Collections.synchronizedMap(new WeakHashMap<>());
    }

    /**
     * Fails pending results and tasks with the given status; unless
     * {@code all} is set, only those registered with {@code true}.
     */
    public final void cancelPending(boolean all, Status status) {
        HashMap hashMap;
        synchronized (pendingResults) {
            // Copying under the map's lock takes a snapshot, so completion listeners that remove
            // entries from these same maps while failures are applied below cannot disturb the
            // iteration.
            hashMap = new HashMap(pendingResults);
        }
        HashMap hashMap2;
        synchronized (taskResults) {
            hashMap2 = new HashMap(taskResults);
        }

        for ( Map.Entry entry : ((Map<BasePendingResult, Boolean>) hashMap).entrySet())
        {
            // With all false, an entry flagged false is skipped: for {r1=true, r2=false} only r1
            // is failed.
            if (all || (Boolean) entry.getValue())
            {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry<TaskCompletionSource, Boolean> entry : ((Map<TaskCompletionSource, Boolean>) hashMap2).entrySet())
        {
            if (all || entry.getValue())
            {
                ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
            }
        }
    }
}
