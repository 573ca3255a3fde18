/*
 * Status listener that deletes its pending result from the registry's pendingResults map once that
 * result completes, undoing the put made when the call was registered.
 */
package app.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements PendingResult.StatusListener {

    public final BasePendingResult result;

    public final PendingResultRegistry registry;

    public PendingResultRemover(
            PendingResultRegistry registry, BasePendingResult result) {
        this.registry = registry;
        this.result = result;
    }

    @Override
    public final void onComplete(@NonNull Status status) {
        registry.pendingResults.remove(result);
    }
}
