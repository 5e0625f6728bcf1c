package io.gallero.sdk.ui.view.multiple_objects

import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

/**
 * Multiple Objects Camera view contract
 */
interface IMultipleObjectsCameraView {
    /**
     * The view renders the state flows of this view model and forwards UI events to it.
     */
    fun attachViewModel(viewModel: ViewModel)
    /**
     * Camera permission state is handled by a separate view model.
     */
    fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

    /**
     * These setters configure the camera before it is opened.
     */
    fun setCameraPreviewMode(mode: PreviewMode)
    fun setCameraModule(module: CameraModule)
    fun setCameraOrientationMode(mode: CameraOrientationMode)
    /**
     * This format is used for the save button label.
     */
    fun setSaveButtonFormat(format: String)

    /**
     * ViewModel contract of Multiple Objects Camera view
     */
    interface ViewModel {


        /**
         * Camera initialization state. If True - camera opened and running.
         */
        val cameraOpened: StateFlow<Boolean>

        /**
         * If True - stops new frames from camera.
         */
        val stopNewFrames: StateFlow<Boolean>

        /**
         * If True - flash turned on
         */
        val flash: StateFlow<Boolean>

        /**
         * If True - several pictures can be snapped before finishing
         */
        val batch: StateFlow<Boolean>

        /**
         * is in picture processing state
         */
        val pictureProcessing: StateFlow<Boolean>


        /**
         * Number of recognized objects so far
         */
        val snappedObjectsCount: StateFlow<Int>

        /**
         * BusinessCards scanner (recognizer)
         */
        val scanner: MultipleObjectsDetector

        /**
         * plays shutter sound on picture capture
         */
        var shutterSoundEnabled: Boolean

        /**
         * Processes a snapped picture
         */
        fun imageSnapped(image: ByteArray, captureInfo: CaptureInfo)

        /**
         * toggles batch mode
         */
        fun onBatchModeClicked()

        /**
         * Cancels Multiple Objects Scanner
         */
        fun onCancelClicked()

        /**
         * switches flash
         */
        fun onFlashClicked()

        /**
         * Saves recognized objects
         */
        fun onSaveClicked()


        /**
         * Set params for multiple objects scanner
         */
        fun setMultipleObjectsDetectorParams(params: MultipleObjectsDetector.Params)
    }
}
