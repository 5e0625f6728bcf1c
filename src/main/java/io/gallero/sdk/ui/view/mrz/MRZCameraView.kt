/*
 * Hosts an MRZ scanning camera: it inflates its layout, wires the cancel, flash and permission
 * buttons to two view models, and drives the camera container from their state flows.
 * attachViewModel builds the frame handler, which passes recognition results to handle, which
 * forwards them to the view model. The view model's cameraOpened, stopNewFrames and flash flows
 * then resume or pause the camera, gate frame processing and set the torch. The permission view
 * model separately toggles the placeholder. Collectors run in the view tree's lifecycle scope, so
 * they start only if an owner is already attached when the attach methods are called.
 */
package io.gallero.sdk.ui.view.mrz

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.mrz.R
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkMrzCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import camera2.CameraListener
import camera2.CameraModule
import camera2.PreviewMode
import camera2.Result
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import scanner.mrz.MrzFrameHandler
import scanner.mrz.MrzRecognizer

/**
 * Implements MrzResultHandler so that setMrzScanner can register this view as a receiver of
 * recognition results.
 */
open class MRZCameraView(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), IMRZCameraView,
    MrzFrameHandler.MrzResultHandler {

    val cameraBinding: GalleroSdkMrzCameraViewBinding
    /**
     * The click listeners and handle read this, so a click or result that comes before
     * attachViewModel throws UninitializedPropertyAccessException.
     */
    lateinit var cameraViewModel: IMRZCameraView.ViewModel
    /**
     * The stopNewFrames collector writes isEnabled on this handler, so attachViewModel must call
     * setMrzScanner before subscribeViews.
     */
    private lateinit var mrzScannerFrameHandler: MrzFrameHandler
    lateinit var permissionViewModel: IPermissionViewModel
    val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    init {
        // getLayoutRes is open, so a subclass layout must still contain cameraRootLayout and every
        // id that the bindings below use.
        val view = LayoutInflater.from(context).inflate(getLayoutRes(), this, true)
        cameraBinding = GalleroSdkMrzCameraViewBinding.bind(view.findViewById(R.id.cameraRootLayout))
        // The permission placeholder sits inside the camera layout, so both bindings share one
        // view hierarchy.
        permissionBinding = cameraBinding.cameraPermissionView
        cameraBinding.cancelView.setOnClickListener { cameraViewModel.onCancelClicked() }
        cameraBinding.flashBtn.setOnClickListener { cameraViewModel.onFlashClicked() }
        // Hide the flash button when the device has no flash
        val hasFlash: Boolean = context.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        cameraBinding.flashBtn.visibility = if (hasFlash) VISIBLE else INVISIBLE
        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }
    }

    private fun closeCamera() {
        cameraBinding.galleroCameraView.onPause()
    }

    private fun setMrzScanner(scanner: MrzRecognizer) {
        mrzScannerFrameHandler =
            MrzFrameHandler.attach(cameraBinding.galleroCameraView, scanner)
        mrzScannerFrameHandler.addHandler(this)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // With no lifecycle owner yet, the call returns without subscribing, and permission
        // changes never reach the placeholder.
        findViewTreeLifecycleOwner()
            ?.let { lifecycleOwner ->
                viewModel.cameraPermissionGranted
                    .onEach { this.updateCameraPermissionView(it) }
                    .launchIn(lifecycleOwner.lifecycleScope)
            }
    }

    private fun subscribeViews(viewModel: IMRZCameraView.ViewModel) {
        findViewTreeLifecycleOwner()?.also { lifecycleOwner ->
            viewModel.cameraOpened.onEach {
                // true resumes the camera preview and false pauses it, so the view model alone
                // decides when the camera runs.
                if (it) cameraBinding.galleroCameraView.onResume()
                else cameraBinding.galleroCameraView.onPause()
            }.launchIn(lifecycleOwner.lifecycleScope)

            viewModel.stopNewFrames.onEach { shouldStopFrames ->
                mrzScannerFrameHandler.isEnabled = shouldStopFrames.not()
            }.launchIn(lifecycleOwner.lifecycleScope)
            viewModel.flash
                .onEach { flashOn -> updateFlashState(flashOn) }
                .launchIn(lifecycleOwner.lifecycleScope)
        }
    }

    fun updateFlashState(flashOn: Boolean) {
        // A flash change while the camera is closed is dropped, both for the button and the torch.
        // onCameraOpened later re-applies flash.value so the state catches up.
        if (cameraViewModel.cameraOpened.value) {
            cameraBinding.flashBtn.isChecked = flashOn
            cameraBinding.galleroCameraView.useFlash(flashOn)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: IMRZCameraView.ViewModel) {
        cameraViewModel = viewModel
        setMrzScanner(cameraViewModel.scanner)
        subscribeViews(viewModel)
    }

    protected open fun getLayoutRes(): Int = R.layout.gallero_sdk_mrz_camera_view

    /**
     * Every result, including a GalleroLicenseException failure, goes to the view model, which decides
     * what to do with it.
     */
    override fun handle(result: Result<MRZRecognitionResult, GalleroLicenseException?>): Boolean {
        // Every result is forwarded, and the return value is always false.
        cameraViewModel.mrzCodeScanned(result)
        return false
    }

    fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // For example, useCameraX false selects CWAC_CAMERA.
        val cameraType =
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X
            else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        cameraBinding.galleroCameraView.cameraType = cameraType
        cameraBinding.galleroCameraView.previewMode = PreviewMode.FILL_IN
        cameraBinding.galleroCameraView.setCameraOpenCallback(object : CameraListener {
            override fun onCameraOpened() {
                // The setup is posted with CAMERA_OPENED_DELAY_MILLIS rather than run inside the
                // open callback, so the shutter, flash and focus changes land 300 ms after the
                // camera reports it is open.
                cameraBinding.galleroCameraView.postDelayed({
                    // disable the shutter sound while scanning
                    cameraBinding.galleroCameraView.shutterSound = false
                    updateFlashState(cameraViewModel.flash.value)
                    cameraBinding.galleroCameraView.continuousFocus()
                }, CAMERA_OPENED_DELAY_MILLIS)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window pauses the camera. Nothing here resumes it on reattach; only a true
        // emission of cameraOpened does that.
        closeCamera()
    }

    override fun setCameraModule(cameraModule: CameraModule?) {
        // A null module leaves the current one in place.
        cameraModule?.let { cameraBinding.galleroCameraView.cameraModule = it }
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode?) {
        // Null or any other mode leaves the orientation unlocked as before.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        cameraBinding.galleroCameraView.previewMode = cameraPreviewMode
    }

    protected open fun updateCameraPermissionView(isCameraPermissionGranted: Boolean) {
        if (isCameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = GONE
            // The preview is restarted once permission is granted, so it starts after the
            // placeholder is hidden.
            cameraBinding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }

    companion object {
        // Delay before applying the flash state once the camera has opened
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }
}
