package io.gallero.sdk.ui.view.licenseplate

import io.gallero.sdk.GalleroLicenseException
import camera2.CameraModule
import camera2.Result
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Camera view contract: takes orientation, camera module and two view models.
 */
interface ILicensePlateCameraView {

    /**
     * Sets the camera orientation mode
     * @param cameraOrientationMode the orientation mode to use
     */
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    /**
     * Sets the camera module used by the camera view
     * @param cameraModule the camera module
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Attaches ViewModel to camera view
     */
    fun attachViewModel(viewModel: ViewModel)

    /**
     * Attaches PermissionViewModel to camera view
     */
    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    /**
     * State is exposed as mutable flows, so both the view and its owner may write it; the activity
     * sets cameraOpened from the permission state.
     */
    interface ViewModel {
        val cameraOpened: MutableStateFlow<Boolean>
        val stopNewFrames: MutableStateFlow<Boolean>
        val flash: MutableStateFlow<Boolean>
        val stopPreview: MutableStateFlow<Boolean>
        val scanner: LicensePlateScanner
        fun onCancelClicked()
        fun onFlashClicked()
        fun onCleanRecognitionQueue()
        fun onResultConfirmationPending()
        fun onRestartScanning()
        // Delivers either a scan result or a license exception.
        fun licensePlateScanned(result: Result<LicensePlateScanResult, GalleroLicenseException>)
    }

}
