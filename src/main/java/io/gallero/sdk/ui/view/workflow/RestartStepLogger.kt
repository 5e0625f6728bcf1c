/*
 * Passes any throwable it receives to the model's logger and does nothing else.
 */
package io.gallero.sdk.ui.view.workflow

import kotlin.coroutines.Continuation

private class RestartStepLogger(
    private val model: WorkflowCameraViewModel,
    private val completion: Continuation<*>,
) {
    operator fun invoke(throwable: Throwable) {
        model.logger.logException(throwable)
    }
}
