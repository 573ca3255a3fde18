package app.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import results.PendingOutcome;

/**
 * Drops the result from the registry once a status arrives, so cancelPending no longer reaches it.
 */
public final class PendingResultRemover implements PendingOutcome.StatusListener {

    public final BasePendingResult result;

    public final PendingResultRegistry registry;

    public PendingResultRemover(
            PendingResultRegistry registry, com.google.android.gms.common.api.internal.a_2 result) {
        this.registry = registry;
        this.result = result;
    }

    @Override
    public final void onStatus(Status status) {
        registry.pendingResults.remove(result);
    }
}
