/*
 * Adapts a held call object to the ApiCallFailure contract: run hands it the client, and each
 * failure, whether remote or runtime, becomes a Status passed to the holder's k. register tracks
 * the holder in pendingResults and attaches a PendingResultRemover.
 */
package app.api;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import calls.ApiMethodCall;

/**
 * Runner that simply passes through the API call.
 */
public final class ApiCallRunner extends ApiCallFailure {

    public final com.google.android.gms.common.api.internal.a_2 holder;

    /**
     * Creates an instance of ApiCallRunner to wrap ApiCall.
     *
     * @param holder The ApiCall to wrap.
     */
    public ApiCallRunner(ApiMethodCall holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final void reportFailure(@NonNull Status status) {
        try {
            // An IllegalStateException from k is logged and swallowed, so reporting a failure does
            // not throw it to the caller.
            holder.k(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void reportException(@NonNull RuntimeException runtimeException) {
        // For example, new IllegalStateException("busy") yields a code-10 Status with the message
        // "IllegalStateException: busy".
        Status status = new Status(10,
                        runtimeException.getClass().getSimpleName() + ": " + runtimeException.getLocalizedMessage());

        try {
             holder.k(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void run(ClientRequest client) throws DeadObjectException {
        try {
            try {
                holder.j((com.google.android.gms.common.api.a_2.e_2) client.client);
            } catch (DeadObjectException e) {
                holder.k(new Status(1, 8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e) {
                holder.k(new Status(1, 8, e.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e) {
            // This also catches runtime exceptions thrown by k inside the catch blocks above,
            // turning them into a Status as well.
            reportException(e);
        }
    }

    @Override
    public final void register(@NonNull PendingResultRegistry registry, boolean registered) {
        registry.pendingResults.put(holder, Boolean.valueOf(registered));
        holder.b(new PendingResultRemover(registry, holder));
    }

}
