/*
 * Base for task-completing calls: run invokes the subclass's doExecute and routes whatever it
 * throws to the task source.
 */
package app.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskSource;

/**
 * Base class for API calls that complete a {@link TaskSource}. Failed
 * statuses are reported to the task as {@link ApiException}s.
 */
public abstract class TaskApiCall extends ResolvableApiCall
{

    public final TaskSource taskSource;

    public TaskApiCall(TaskSource taskCompletionSource) {
        super(4);
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void reportFailure(@NonNull Status status) {
        ApiException e = new ApiException(status);
        taskSource.trySetException(e);
    }

    @Override
    public final void reportException(@NonNull RuntimeException e) {
        taskSource.trySetException(e);
    }

    @Override
    public final void run(ClientRequest client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            // The failure is reported before the rethrow, so the task fails even though the caller
            // also receives the dead-object exception.
            reportFailure(ApiCallFailure.statusFrom(e));
            throw e;
        } catch (RemoteException e) {
            reportFailure(ApiCallFailure.statusFrom(e));
        } catch (RuntimeException e) {
            // Runtime exceptions go to the task unwrapped, not as an ApiException.
            taskSource.trySetException(e);
        }
    }

    /**
     * Subclasses may throw RemoteException here, and run turns it into a failure status for the
     * task.
     */
    public abstract void doExecute(ClientRequest client) throws RemoteException;

}
