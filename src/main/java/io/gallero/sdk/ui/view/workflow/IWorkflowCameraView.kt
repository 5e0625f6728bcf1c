/*
 * Contract between the workflow camera view and its view model. The view takes a preview mode, an
 * orientation mode and a camera module, and is bound to a ViewModel and a permission view model.
 * The ViewModel exposes workflow steps, step errors, detected frame data and beep events as shared
 * flows. It also exposes flash, processing, camera-open, shutter-sound and aspect-ratio settings
 * as boolean state flows. The view reports button presses, snapped pages, camera opening, license
 * failures and detection results back through the ViewModel's methods.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow


import camera2.CameraModule
import camera2.PreviewMode

interface IWorkflowCameraView {

    interface ViewModel {
        val currentStep: SharedFlow<WorkflowStep>
        val workflowStepError: SharedFlow<WorkflowStepError>
        val frameDataFlow: SharedFlow<WorkflowFrameHandler.DetectedFrameData>
        val beepFlow: SharedFlow<Unit>
        val errorProcessing: StateFlow<Boolean>
        val pictureProcessing: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        val shutterSoundEnabled: StateFlow<Boolean>
        val ignoreBadAspectRatio: StateFlow<Boolean>
        val workflowScannersFactory: WorkflowScannersFactory

        fun onFlashClicked()
        fun onErrorDialogClosed()
        fun onCancelClicked()
        /**
         * Receives the captured image bytes together with their CaptureInfo.
         */
        fun pageSnapped(imageData: ByteArray, captureInfo: CaptureInfo)
        fun setIgnoreBadAspectRatio(value: Boolean)
        fun setWorkflow(workflow: Workflow?)
        fun onLicenseInvalid()
        fun onCameraOpened()
        fun onNewDetectionResult(detectedFrameData: WorkflowFrameHandler.DetectedFrameData)
    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
    fun setCameraModule(cameraModule: CameraModule?)
    fun attachViewModel(viewModel: ViewModel)
    fun attachPermissionViewModel(viewModel: IPermissionViewModel)
}
