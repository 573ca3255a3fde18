package app.api;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import tasks.TaskSource;

/**
 * SAM for executing API actions.
 */
public interface RemoteCall<T, U>
{
    /**
     * Executes an action.
     *
     * @param client  The API client
     * @param result  The {@link TaskSource} to complete
     *
     * @throws RemoteException when {@link RemoteException} is thrown by the client
     */
    void execute(@NonNull com.google.android.gms.common.api.a_2.e_2 client, @NonNull TaskSource result) throws RemoteException;
}
