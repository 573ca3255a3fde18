package app.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import results.Outcome;

/**
 * c() returns the status itself as the outcome, keeping its code unchanged.
 */
public final class StatusPendingResult extends BasePendingResult
{

    public StatusPendingResult(@NonNull ManagedClient googleApi) {
        super(googleApi);
    }

    @NonNull
    @Override
    public final Outcome c(@NonNull Status status) {
        return status;
    }

}
