/*
 * A pending result bound to a GoogleApiClient whose result type is Status itself.
 */
package app.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * createFailedResult() returns the status itself as the outcome, keeping its code unchanged.
 */
public final class StatusPendingResult extends BasePendingResult<Status>
{

    public StatusPendingResult(@NonNull GoogleApiClient googleApi) {
        super(googleApi);
    }

    @NonNull
    @Override
    public final Status createFailedResult(@NonNull Status status) {
        // cancelPending's forceFailureUnlessReady relies on this to build the failed outcome,
        // which here is the given status object.
        return status;
    }

}
