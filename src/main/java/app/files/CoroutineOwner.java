package app.files;

import com.google.android.gms.tasks.Task;

/**
 * A background job (a worker) that may block its own thread to wait for a Task. The owner names
 * the log tag of a failed task.
 */
public interface CoroutineOwner {

    /**
     * Blocks until the task is complete; returns its result, or null if it failed.
     */
    default Object awaitTask(Task<?> task) {
        return TaskUtility.awaitResult(this, task);
    }
}
