/*
 * Defines the contract between the medical certificate camera view and its view model. The view is
 * given a camera module, an orientation mode and the two view models. The view model exposes state
 * flows that the view observes, plus callbacks the view calls on snapping, capture, result and
 * button presses.
 */
package io.gallero.sdk.ui.view.mc

import camera2.CameraModule
import camera2.Result
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow
import medcert.MedCertRecognizer

interface IMedicalCertificateRecognizerView {
    fun setCameraModule(cameraModule: CameraModule)

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    fun setCameraOrientationMode(orientationMode: CameraOrientationMode)

    interface ViewModel {
        val shouldProcessFrames: StateFlow<Boolean>
        val pictureProcessing: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>
        val showErrorDialog: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        val hint: StateFlow<String>
        val scanner: MedCertRecognizer

        fun onSnapping()

        fun medicalCertificateSnapped(
            data: ByteArray,
            captureInfo: CaptureInfo,
        )

        // Carries either a recognition result or a `GalleroLicenseException` as its failure case.
        fun onResult(result: Result<MedicalCertificateRecognizerResult, GalleroLicenseException>)

        fun onRetryClicked()

        fun onCancelClicked()

        fun onFlashClicked()
    }
}
