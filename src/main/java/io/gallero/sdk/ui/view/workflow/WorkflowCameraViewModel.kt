package io.gallero.sdk.ui.view.workflow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.BasicWorkflowStepResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WorkflowCameraViewModel : ViewModel() {
    private fun storePageInDraftRepository(bytes: ByteArray, info: CaptureInfo) {
        viewModelScope.launch {
            pictureProcessing.value = true
            // flowOn moves detection and save onto the background dispatcher; catch sits after it
            // so it also sees their failures, while collect runs in viewModelScope's context.
            detectOrSkip(bytes, info)
                .onEach(save)
                .flowOn(dispatchersProvider.background)
                .catch(handleDetectionError)
                .collect { page ->
                    stepsCache.currentStepResult().apply {
                        // currentStep is asserted non-null; an existing result keeps its other
                        // fields and only its captured page is replaced.
                        if (this == null) {
                            // no result for the current step yet, create one
                            stepsCache.stepResults[stepsCache.currentStep!!] = BasicWorkflowStepResult(stepsCache.currentStep!!, page)
                        } else {
                            this.capturedPage = page
                            stepsCache.stepResults[stepsCache.currentStep!!] = this
                        }
                    }
                    pictureProcessing.value = false
                    // Advances only after the page is stored for the current step.
                    goToNextStepOrShowResult()
                }
        }
    }
}
