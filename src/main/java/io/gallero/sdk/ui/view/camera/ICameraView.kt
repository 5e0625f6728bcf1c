/*
 * Defines the contract between a camera screen and the view model behind it. The view model
 * publishes screen state as StateFlows and one-off snap signals through a SharedFlow. The view
 * receives its view models, preview mode, camera module and orientation through the setters below.
 * It reports user actions back through the on-prefixed callbacks and hands captured images to
 * pageSnapped.
 */
package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import camera2.CameraModule
import camera2.PreviewMode

interface ICameraView {

    interface ViewModel {

        val cameraOpened: StateFlow<Boolean>
        val scanner: ContourDetector
        val snappedPagesCount: StateFlow<Int>
        val snappedPages: StateFlow<List<Page>>
        val flash: StateFlow<Boolean>
        val multiPage: StateFlow<Boolean>
        val autoSnapping: StateFlow<Boolean>
        val pictureProcessing: StateFlow<Boolean>
        /**
         * A SharedFlow of Unit carries bare signals with no current value, unlike the StateFlows
         * above.
         */
        val snapEvent: SharedFlow<Unit>
        val shutterSoundEnabled: StateFlow<Boolean>
        val ignoreBadAspectRatio: StateFlow<Boolean>
        val imageFilterType: StateFlow<ImageFilterType>
        val stopNewFrames: StateFlow<Boolean>
        /**
         * Null is a valid state here, so collectors must handle it.
         */
        val autosnapSensitivity: StateFlow<Float?>

        fun setIgnoreBadAspectRatio(value: Boolean)

        fun onAutoSnappingClicked()
        var shutterButtonHidden: Boolean

        fun onMultiPageClicked()

        fun onFlashClicked()

        fun onCameraOpened()

        /**
         * Nullable, so a view may have no hardware key code assigned.
         */
        var hardwareButtonKeyCode: Int?

        fun onFinishCurrentState()

        /**
         * Receives the raw captured image bytes together with their CaptureInfo.
         */
        fun pageSnapped(imageData: ByteArray, info: CaptureInfo)
        fun onCancelClicked()
        fun onSavePagesClicked()
        fun onLicenseInvalid()
    }

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode)

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(orientationMode: CameraOrientationMode)
}
