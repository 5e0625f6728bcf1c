/*
 * Shows a camera preview whose frames go to a multiple-objects detector, draws the detector's
 * results on a polygon overlay, and passes shutter, flash, batch, save and cancel taps to a view
 * model. attachViewModel must run before any click or camera callback, because those read the
 * lateinit cameraViewModel and frameHandler. initCameraView picks the camera type and registers
 * the picture-taken and camera-open callbacks. View-model flows are collected in the view tree's
 * lifecycle scope, and each emission updates buttons, flash, preview or frame handling. While a
 * picture is being processed, the preview and frame handling stop and the controls are disabled;
 * each taken picture goes to the view model with the flash switched off.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.content.Context
import android.content.pm.PackageManager
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import camera2.CameraListener
import camera2.CameraModule
import camera2.PictureCallbackAdapter
import camera2.PreviewMode
import framehandler.FrameHandler
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.multipleobjects.R
import io.gallero.sdk.ui.multipleobjects.databinding.GalleroSdkMultipleObjectsDetectorViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MultipleObjectsCameraView(
	context: Context,
	attrs: AttributeSet,
) : FrameLayout(context, attrs), IMultipleObjectsCameraView {

	private companion object {
		/**
		 * Wait after the camera reports open before focus, flash and shutter sound are applied.
		 */
		const val CAMERA_OPENED_DELAY_MILLIS = 300L
		/**
		 * The shutter listener is only installed after this wait, so taps made sooner after
		 * opening do nothing.
		 */
		const val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L
	}

	/**
	 * Inflated with attachToRoot true, so the layout's children become children of this
	 * FrameLayout.
	 */
	internal var binding: GalleroSdkMultipleObjectsDetectorViewBinding
	internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
	private lateinit var cameraViewModel: IMultipleObjectsCameraView.ViewModel
	private lateinit var permissionViewModel: IPermissionViewModel
	/**
	 * Caption format set by the caller; null or empty falls back to the default resource format.
	 */
	private var saveButtonCaptionFormat: String? = null

	/**
	 * Assigned only in setMultipleObjectsDetector, so reading it before attachViewModel throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var frameHandler: FrameHandler

	private val defaultSaveButtonCaptionFormat: String

	/**
	 * The listeners read the lateinit view models only when tapped, so a tap before the matching
	 * attach call would throw; the flash button is hidden on devices without FEATURE_CAMERA_FLASH.
	 */
	init {
		binding =
			GalleroSdkMultipleObjectsDetectorViewBinding.inflate(
				LayoutInflater.from(context), this, true,
			)
		permissionBinding = binding.cameraPermissionView
		defaultSaveButtonCaptionFormat =
			resources.getString(R.string.multiple_object_detector_snapped_pages_count_format)

		binding.cancelButton.setOnClickListener { cameraViewModel.onCancelClicked() }

		binding.saveButton.setOnClickListener { cameraViewModel.onSaveClicked() }

		binding.batchButton.setOnClickListener { cameraViewModel.onBatchModeClicked() }

		binding.flashButton.setOnClickListener { cameraViewModel.onFlashClicked() }

		permissionBinding.enableCameraBtn.setOnClickListener {
			permissionViewModel.onActivateCameraPermission()
		}

		binding.flashButton.visibility =
			if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
				View.VISIBLE
			} else {
				View.GONE
			}
	}

	private fun onCameraOpened() {
		binding.cameraView.postDelayed({
			binding.cameraView.continuousFocus()
			// Requires the flash flow to already hold a non-null value when this runnable fires.
			updateFlashState(cameraViewModel.flash.value!!)
			binding.cameraView.setShutterSound(cameraViewModel.shutterSoundEnabled)
		}, CAMERA_OPENED_DELAY_MILLIS)

		binding.cameraView.postDelayed({
			binding.shutterButton.setOnClickListener {
				// Each tap disables the shutter; pictureProcessingUpdate enables it again once
				// processing reports false.
				binding.shutterButton.isEnabled = false
				binding.cameraView.takePicture(false)
			}
		}, TAKE_PICTURE_BTN_DELAY_MILLIS)
	}

	/**
	 * Processing true shows progress, hides the overlay and shutter, disables the buttons and
	 * stops frames and preview; false reverses all of this.
	 */
	private fun pictureProcessingUpdate(state: CameraPictureProcessingState) {
		val pictureProcessing = state.pictureProcessing
		val enabled = !pictureProcessing

		binding.progressView.visibility = if (pictureProcessing) View.VISIBLE else View.GONE
		if (pictureProcessing) {
			binding.fadeAnimationView.startProgressAnimation()
		} else {
			binding.fadeAnimationView.stopProgressAnimation()
		}

		binding.flashButton.isEnabled = !pictureProcessing
		binding.batchButton.isEnabled = !pictureProcessing
		binding.shutterButton.isEnabled = !pictureProcessing
		binding.saveButton.isEnabled = !pictureProcessing
		binding.polygonView.visibility = if (pictureProcessing) View.GONE else View.VISIBLE

		// Started before the shutter visibility change so that change slides in or out instead of
		// switching instantly.
		TransitionManager.beginDelayedTransition(binding.cameraRootLayout, Slide())
		binding.shutterButton.visibility = if (pictureProcessing) View.GONE else View.VISIBLE

		frameHandler.isEnabled = !pictureProcessing

		// onPictureTaken turns the flash off, so the current flash setting and focus are applied
		// again before the preview restarts.
		if (enabled) {
			binding.cameraView.useFlash(cameraViewModel.flash.value!!)
			binding.cameraView.continuousFocus()
			binding.cameraView.startPreview()
		} else {
			binding.cameraView.stopPreview()
		}
	}

	private fun setMultipleObjectsDetector(detector: MultipleObjectsDetector) {
		// Frames from the camera view go to the detector, and the polygon view's handler receives
		// the detection results.
		frameHandler = FrameHandler.attach(binding.cameraView, detector)
		frameHandler.addResultHandler(binding.polygonView.multipleObjectDetectorHandler)
	}

	private fun subscribePermissionViewModel() {
		// Without a lifecycle owner, for example when the view is not yet attached, nothing is
		// subscribed and no error is raised.
		findViewTreeLifecycleOwner()
			?.let { it.lifecycleScope }
			?.let { scope ->

				permissionViewModel.cameraPermissionGranted
					.onEach { granted -> updateCameraPermissionView(granted) }
					.launchIn(scope)
			}
	}

	private fun subscribeViews() {
		findViewTreeLifecycleOwner()
			?.let { it.lifecycleScope }
			?.let { scope ->
				cameraViewModel.cameraOpened
					.onEach { opened ->
						if (opened) binding.cameraView.onResume() else binding.cameraView.onPause()
					}
					.launchIn(scope)

				cameraViewModel.flash
					.onEach { flashOn -> updateFlashState(flashOn) }
					.launchIn(scope)

				cameraViewModel.batch
					.onEach { batchOn -> updateBatchState(batchOn) }
					.launchIn(scope)

				cameraViewModel.snappedObjectsCount
					.onEach { updateSaveBtn(it) }
					.launchIn(scope)

				// Emits whenever either flow changes, but only after both have emitted at least
				// once.
				combine(cameraViewModel.pictureProcessing, cameraViewModel.batch) { pictureProcessing, isBatch ->
					CameraPictureProcessingState(pictureProcessing, isBatch)
				}
					.onEach { pictureProcessingUpdate(it) }
					.launchIn(scope)

				// Also writes frameHandler.isEnabled, so whichever of this collector and
				// pictureProcessingUpdate runs last decides whether frames are handled.
				cameraViewModel.stopNewFrames
					.onEach { stopNewFrames -> frameHandler.isEnabled = !stopNewFrames }
					.launchIn(scope)
			}
	}

	private fun updateBatchState(batchOn: Boolean) {
		// Emissions while the camera is closed leave the button's checked state unchanged.
		if (cameraViewModel.cameraOpened.value!!) {
			binding.batchButton.isChecked = batchOn
		}
	}

	private fun updateCameraPermissionView(granted: Boolean) {
		if (granted) {
			permissionBinding.cameraPermissionView.visibility = View.GONE
		} else {
			permissionBinding.cameraPermissionView.visibility = View.VISIBLE
		}
	}

	/**
	 * Skipped while the camera is closed; onCameraOpened applies the current value later.
	 */
	private fun updateFlashState(flashOn: Boolean) {
		if (cameraViewModel.cameraOpened.value!!) {
			binding.flashButton.isChecked = flashOn
			binding.cameraView.useFlash(flashOn)
		}
	}

	/**
	 * Runs only on count emissions, not on batch changes. Example: batch on, count 3, custom
	 * format "Save (%d)" gives "Save (3)"; a count of 0 or batch off hides the button.
	 */
	private fun updateSaveBtn(snappedObjectsCount: Int) {
		val isBatchModeEnabled = cameraViewModel.batch.value!!
		val hasImages = snappedObjectsCount > 0
		val displayBtn = isBatchModeEnabled && hasImages
		binding.saveButton.visibility = if (displayBtn) View.VISIBLE else View.GONE
		if (displayBtn) {
			val fmt = if (!saveButtonCaptionFormat.isNullOrEmpty()) {
				saveButtonCaptionFormat!!
			} else {
				defaultSaveButtonCaptionFormat
			}
			// String.format uses the default locale, so digits follow the device locale.
			binding.saveButton.text = String.format(fmt, snappedObjectsCount)
		}
	}

	override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
		permissionViewModel = viewModel
		subscribePermissionViewModel()
	}

	/**
	 * The detector is attached before subscribing, because the stopNewFrames collector writes
	 * frameHandler.
	 */
	override fun attachViewModel(viewModel: IMultipleObjectsCameraView.ViewModel) {
		cameraViewModel = viewModel
		setMultipleObjectsDetector(cameraViewModel.scanner)
		subscribeViews()
	}

	/**
	 * Sets the preview mode to FILL_IN, so calling this after setCameraPreviewMode replaces that
	 * mode.
	 */
	internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
		binding.cameraView.setCameraType(
			if (cameraUiSettings.useCameraX) {
				GalleroCameraContainerView.CameraType.CAMERA_X
			} else {
				GalleroCameraContainerView.CameraType.CWAC_CAMERA
			},
		)

		binding.cameraView.addPictureCallback(object : PictureCallbackAdapter() {

			override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
				this@MultipleObjectsCameraView.onPictureTaken(image, captureInfo)
			}
		})

		binding.cameraView.setPreviewMode(PreviewMode.FILL_IN)
		binding.cameraView.setCameraOpenCallback(object : CameraListener {

			override fun onCameraOpened() {
				this@MultipleObjectsCameraView.onCameraOpened()
			}
		})
	}

	/**
	 * The camera is paused before the view leaves the window so it is not kept running while
	 * detached.
	 */
	override fun onDetachedFromWindow() {
		binding.cameraView.onPause()
		super.onDetachedFromWindow()
	}

	/**
	 * The flash is switched off here and only applied again when processing ends or the flash
	 * state changes.
	 */
	fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
		binding.cameraView.useFlash(false)
		cameraViewModel.imageSnapped(image, captureInfo)
	}

	override fun setCameraModule(cameraModule: CameraModule) {
		binding.cameraView.setCameraModule(cameraModule)
	}

	/**
	 * Any other mode leaves the orientation unlocked.
	 */
	override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
		when (cameraOrientationMode) {
			CameraOrientationMode.PORTRAIT -> binding.cameraView.lockToPortrait(true)
			CameraOrientationMode.LANDSCAPE -> binding.cameraView.lockToLandscape(true)
			else -> {}
		}
	}

	override fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
		binding.cameraView.setPreviewMode(cameraPreviewMode)
	}

	/**
	 * The new format is used from the next snapped-count emission on.
	 */
	override fun setSaveButtonFormat(format: String) {
		this.saveButtonCaptionFormat = format
	}

	/**
	 * Pairs the two values that combine emits; only pictureProcessing is read in
	 * pictureProcessingUpdate.
	 */
	private data class CameraPictureProcessingState(val pictureProcessing: Boolean, val isBatch: Boolean)
}
