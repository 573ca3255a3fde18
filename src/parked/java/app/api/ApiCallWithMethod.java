/*
 * Runs an ApiMethod's executor against the client to complete a task source, turning failure
 * statuses into exceptions with the supplied ExceptionMapper. The method also supplies the
 * required features and the auto-resolve choice, and register tracks the task source in the
 * registry until its task completes.
 */
package app.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import tasks.TaskSource;

public final class ApiCallWithMethod extends ResolvableApiCall {

    public final TaskSource taskSource;

    public final ExceptionMapper exceptionMapper;

    public final ApiMethod method;

    public ApiCallWithMethod(int featureId, ApiMethodImpl method, TaskSource taskCompletionSource,
                             ExceptionMapper exceptionMapper) {
        super(featureId);
        this.taskSource = taskCompletionSource;
        this.method = method;
        this.exceptionMapper = exceptionMapper;
        // Feature id 2 is rejected only when auto-resolve is on; because ApiMethod forces
        // auto-resolve off when features is null, a method without features always passes this
        // check.
        if (featureId != 2 || !method.autoResolve) {
            return;
        }
        throw new IllegalArgumentException(
                "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
    }

    @Override
    public final void reportFailure(@NonNull Status status) {
        Exception exception = exceptionMapper.getException(status);
        this.taskSource.trySetException(exception);
    }

    @Override
    public final void reportException(@NonNull RuntimeException e) {
        taskSource.trySetException(e);
    }

    @Override
    public final void run(ClientRequest request) throws DeadObjectException {
        TaskSource source = this.taskSource;
        try {
            // The cast holds because the constructor accepts only an ApiMethodImpl.
            RemoteCall execute = ((ApiMethodImpl) this.method).builder.executor;
            com.google.android.gms.common.api.a_2.e_2 client = request.client;
            execute.execute((com.google.android.gms.common.api.a_2.e_2) client, source);
        } catch (DeadObjectException e) {
            // A dead client is rethrown without being reported, so the task is left untouched
            // here.
            throw e;
        } catch (RemoteException e) {
            reportFailure(ApiCallFailure.statusFrom(e));
        } catch (RuntimeException e) {
            // Runtime exceptions reach the task as they are, bypassing the mapper.
            source.trySetException(e);
        }
    }

    @Override
    @Nullable
    public final Feature[] requiredFeatures(ClientRequest request) {
        return method.features;
    }

    @Override
    public final boolean shouldAutoResolve(ClientRequest request) {
        return method.autoResolve;
    }
    @Override
    public final void register(@NonNull PendingResultRegistry registry, boolean registered) {
        // TaskCompletionRemover removes this entry once the task completes.
        registry.taskResults.put(taskSource, registered);
        taskSource.task.addCallback(new TaskCompletionRemover(registry, taskSource));
    }
}
