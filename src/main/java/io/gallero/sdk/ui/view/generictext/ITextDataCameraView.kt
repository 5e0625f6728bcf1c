package io.gallero.sdk.ui.view.generictext

import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep

import kotlinx.coroutines.flow.StateFlow

import app.generictext.TextRecognizer

import camera2.CameraModule
import camera2.Result

/**
 * Contract between the camera view and its view models. Recognition results reach the view model
 * through genericTextScanned as a Result carrying either a recognition result or a
 * GalleroLicenseException. The view also takes a separate permission view model, the camera module
 * and the orientation mode through its own setters.
 */
interface ITextDataCameraView {

	/**
	 * View model for Text data scanner
	 */
	interface ViewModel {
		/**
		 * Flow representing the current step.
		 */
		val currentStep: StateFlow<TextDataScannerStep>

		/**
		 * Flow representing the flashlight status
		 */
		val flash: StateFlow<Boolean>

		/**
		 * Flow for stopping and starting analyzing new frames
		 */
		val stopNewFrames: StateFlow<Boolean>

		/**
		 * Flow representing whether the camera is opened.
		 */
		val cameraOpened: StateFlow<Boolean>

		/**
		 * Provides access to the configurable properties
		 */
		val scanner: TextRecognizer

		/**
		 * Triggered when the cancel button is clicked
		 */
		fun onCancelClicked()

		/**
		 * Triggered when the flash button is clicked
		 */
		fun onFlashClicked()

		/**
		 * Delivers a recognition result to the view model.
		 */
		fun genericTextScanned(result: Result<GenericTextRecognitionResult, GalleroLicenseException>)
	}

	/**
	 * Sets the camera module on the view.
	 */
	fun setCameraModule(cameraModule: CameraModule)

	/**
	 * Sets the view model.
	 */
	fun attachViewModel(viewModel: ViewModel)

	/**
	 * Attaches a permission view model
	 */
	fun attachPermissionViewModel(permissionViewModel: IPermissionViewModel)

	/**
	 * Sets the camera orientation (portrait / landscape)
	 */
	fun setCameraOrientationMode(orientationMode: CameraOrientationMode)

}
