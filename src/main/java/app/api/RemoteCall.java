package app.api;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * SAM for executing API actions.
 */
public interface RemoteCall<T, U>
{
    /**
     * Executes an action.
     *
     * @param client  The API client
     * @param result  The {@link TaskCompletionSource} to complete
     *
     * @throws RemoteException when {@link RemoteException} is thrown by the client
     */
    void execute(@NonNull Api.Client client, @NonNull TaskCompletionSource result) throws RemoteException;
}
