/*
 * Emits the cached current step into the model's flow; throws when none is set.
 */
package io.gallero.sdk.ui.view.workflow

internal class CurrentStepEmitter(
    private val model: WorkflowCameraViewModel,
) {
    suspend operator fun invoke() {
        model.currentStep.emit(
            model.stepsCache.currentStep!!
        )
    }
}
