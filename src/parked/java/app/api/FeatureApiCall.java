/*
 * Looks up the ClientRequest's states map under its FeatureKey at each step; when no state is
 * found there, it asks for no auto-resolve and no required features.
 */
package app.api;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import tasks.TaskSource;

/**
 * Completes its task with {@code false} when no state is registered for its
 * key.
 */
public final class FeatureApiCall extends TaskApiCall {

    public final FeatureKey featureKey;

    public FeatureApiCall(FeatureKey featureKey, TaskSource taskCompletionSource) {
        // Task source handling and failure reporting come from TaskApiCall.
        super(taskCompletionSource);
        this.featureKey = featureKey;
    }

    @Override
    public final boolean shouldAutoResolve(ClientRequest clientState) {
        ClientState clientState2 = (ClientState) clientState.states.get(featureKey);
        if (clientState2 != null) {
            return ((Boolean) null).booleanValue();
        }
        return false;
    }

    @Nullable
    @Override
    public final Feature[] requiredFeatures(ClientRequest client) {
        ClientState state = (ClientState) client.states.get(featureKey);
        if (state != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final void doExecute(ClientRequest client) throws RemoteException
    {
        // The state is removed rather than only read, so executing the call takes the key's state
        // out of the map.
        ClientState state = (ClientState) client.states.remove(featureKey);
        if (state != null) {
            throw null;
        } else {
            taskSource.trySetResult(Boolean.FALSE);
        }
    }
    /**
     * Leaves the registry untouched, so cancelPending has no entry through which to fail this
     * task.
     */
    @Override
    public final void register(@NonNull PendingResultRegistry registry, boolean registered) {
    }
}
