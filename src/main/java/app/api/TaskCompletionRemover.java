/*
 * Task completion listener tied to one task source; it undoes a register call by removing that
 * source from the registry's taskResults.
 */
package app.api;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Removes tasks from the {@link PendingResultRegistry} when they complete.
 */
public final class TaskCompletionRemover implements OnCompleteListener {

    public final TaskCompletionSource taskSource;

    public final PendingResultRegistry registry;

    public TaskCompletionRemover(PendingResultRegistry registry, TaskCompletionSource taskCompletionSource) {
        this.registry = registry;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        // OnCompleteListener fires on success, failure and cancellation alike, so cancelled tasks
        // are removed too.
        registry.taskResults.remove(taskSource);
    }
}
