package app.api;

import androidx.annotation.NonNull;

import tasks.CompletionCallback;
import tasks.Task;
import tasks.TaskSource;

/**
 * Removes tasks from the {@link PendingResultRegistry} when they complete.
 */
public final class TaskCompletionRemover implements CompletionCallback {

    public final TaskSource taskSource;

    public final PendingResultRegistry registry;

    public TaskCompletionRemover(PendingResultRegistry registry, TaskSource taskCompletionSource) {
        this.registry = registry;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        // Runs on success and failure alike, so the registry stops holding the source either way.
        registry.taskResults.remove(taskSource);
    }
}
