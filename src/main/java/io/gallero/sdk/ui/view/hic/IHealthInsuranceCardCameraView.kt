/*
 * Declares the contract between the health insurance card camera view and its view model. The view
 * model exposes read-only StateFlows for camera, frame and flash state, plus callbacks for scan
 * results and buttons. The view receives that view model, a permission view model, a camera module
 * and an orientation mode through its attach and set methods.
 */
package io.gallero.sdk.ui.view.hic

import camera2.CameraModule
import camera2.Result
import healthcard.HealthCardRecognizer
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

interface IHealthInsuranceCardCameraView {

    interface ViewModel {
        val scanner: HealthCardRecognizer
        val cameraOpened: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>
        val flash: StateFlow<Boolean>

        fun healthInsuranceCardScanned(result: Result<HealthInsuranceCardRecognitionResult?, GalleroLicenseException>)
        fun onCancelClicked()
        fun onFlashClicked()
    }

    fun attachViewModel(viewModel: ViewModel)
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)
    fun setCameraModule(cameraModule: CameraModule)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
}
