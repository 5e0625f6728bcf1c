/*
 * Defines the contract between the MRZ camera view and its view model. The view reads the scanner,
 * flash state, the frame-stop flag and camera state, and reports scans and button clicks back. It
 * also accepts a permission view model, an orientation mode and a camera module, each of which may
 * be null where nullable.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import kotlinx.coroutines.flow.StateFlow

import scanner.mrz.MrzRecognizer

import camera2.CameraModule
import camera2.Result

interface IMRZCameraView {
    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {
        //Emits MRZ scanner instance to perform image processing.
        val scanner: MrzRecognizer

        //Emits flash's current state.
        val flash: StateFlow<Boolean>

        //Whether recognition process is running or not.
        val stopNewFrames: StateFlow<Boolean>

        //Camera state.
        val cameraOpened: StateFlow<Boolean>

        // Receives either a recognition result or a license exception, each nullable, wrapped in
        // one Result.
        fun mrzCodeScanned(result: Result<MRZRecognitionResult?, GalleroLicenseException?>)

        fun onFlashClicked()

        fun onCancelClicked()
    }

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode?)

    fun setCameraModule(cameraModule: CameraModule?)
}
