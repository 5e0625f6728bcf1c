/*
 * Lets coroutines suspend on a Play services Task: a finished task is resolved at once, otherwise
 * a completion listener resumes the coroutine with the result, the exception or a cancellation.
 */
package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The public entry passes no token source, so cancelling the coroutine does not cancel the task.
 */
suspend fun <T> Task<T>.await(): T = awaitInternal(null)

private suspend fun <T> Task<T>.awaitInternal(cancellationTokenSource: CancellationTokenSource?): T {
    // fast path
    if (isComplete) {
        // A failure is reported before cancellation is checked, so a task with an exception always
        // rethrows it.
        if (exception != null) {
            throw exception!!
        }
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return result
    }

    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(CallbackExecutor.instance) { completedTask ->
            val exception = completedTask.exception
            if (exception == null) {
                if (completedTask.isCanceled) {
                    // A cancelled task cancels the continuation, which reaches the caller as a
                    // CancellationException.
                    continuation.cancel()
                } else {
                    continuation.resume(completedTask.result)
                }
            } else {
                continuation.resumeWithException(exception)
            }
        }
        if (cancellationTokenSource != null) {
            continuation.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }
        }
    }
}
