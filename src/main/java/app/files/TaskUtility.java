package app.files;

import java.util.concurrent.ExecutionException;

@SuppressWarnings("unused")
public final class TaskUtility {
	/**
	 * Blocks until the task is complete and returns its result.
	 *
	 * @param task which should be awaited
	 * @return value of the task, or null if it failed or had no result
	 */
	public static Object awaitResult(CoroutineOwner coroutineOwner, com.google.android.gms.tasks.Task task) {
		try {
			// Wait for the task to complete
			com.google.android.gms.tasks.Tasks.await(task);

			if (task.isSuccessful() && null != task.getResult()){
				return task.getResult();
			}
		} catch (ExecutionException e) {
			timber.log.Timber.tag(coroutineOwner.getClass().toString()).d(e.getCause());
			return null;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
		timber.log.Timber.tag(coroutineOwner.getClass().toString()).d(task.getException());
		return null;
	}
}
