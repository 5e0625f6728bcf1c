/*
 * Hosts a barcode-scanning camera preview inside this FrameLayout. It wires the buttons to the
 * view models and attaches a frame handler and an auto-snapper to the inner camera view. It also
 * mirrors the view-model flows onto the camera for as long as the view tree's lifecycle lasts.
 * attachViewModel must run before initCameraView's open callback fires or any button is clicked,
 * because viewModel and the frame handler are lateinit. Both attach methods only subscribe if a
 * lifecycle owner is found, so they need the view to be in a window.
 */
package io.gallero.sdk.ui.view.barcode

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.postDelayed
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeImageGenerationType
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import app.barcode.BarcodeAutoSnapper
import app.barcode.BarcodeFrameHandler
import app.barcode.BarcodeScanner

import camera2.CameraListener
import camera2.CameraModule
import camera2.PictureCallbackAdapter
import camera2.PreviewMode

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BarcodeCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    IBarcodeCameraView {

    private lateinit var viewModel: IBarcodeCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    private var barcodeImageGenerationType: BarcodeImageGenerationType = BarcodeImageGenerationType.NONE

    private lateinit var barcodeDetectorFrameHandler: BarcodeFrameHandler

    private lateinit var barcodeAutoSnappingController: BarcodeAutoSnapper

    /**
     * Milliseconds, applied to the frame handler in setBarcodeDetector and again once the camera
     * opens, so a value set after attachViewModel still takes effect on the next camera open.
     */
    private var barcodeDetectionInterval: Long = DEFAULT_DETECTION_INTERVAL

    /**
     * Forwards every frame result to the view model and always returns false to the handler.
     */
    private val barcodeFrameResultHandler = BarcodeFrameHandler.ResultHandler { barcodeScanningResultGalleroLicenseExceptionResult ->
        viewModel.barcodeScanned(barcodeScanningResultGalleroLicenseExceptionResult)
        false
    }

    /**
     * Passing this with attachToParent true adds the inflated layout as children of this view
     * during construction.
     */
    internal var cameraBinding: GalleroSdkBarcodeCameraViewBinding = GalleroSdkBarcodeCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding = cameraBinding.cameraPermissionView

    init {
        cameraBinding.cancelView.setOnClickListener { viewModel.onCancelClicked() }

        cameraBinding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        // INVISIBLE rather than GONE keeps the button's space in the layout on devices without a
        // flash.
        cameraBinding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.VISIBLE else View.INVISIBLE

        // permissionViewModel is lateinit, so a click before attachPermissionViewModel throws
        // UninitializedPropertyAccessException.
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
    }

    /**
     * Pauses the camera view when this view is detached from the window.
     */
    private fun closeCamera() {
        cameraBinding.galleroCameraView.onPause()
    }

    /**
     * The handler and the auto-snapper both start disabled. Detection is switched on only by the
     * camera-open callback, and auto-snap only when autosnapEnabled emits true.
     */
    private fun setBarcodeDetector(barcodeScannerModule: BarcodeScanner) {
        // Create barcode detector frame handler.
        barcodeDetectorFrameHandler = BarcodeFrameHandler.attach(cameraBinding.galleroCameraView, barcodeScannerModule)
        barcodeDetectorFrameHandler.isEnabled = false

        barcodeDetectorFrameHandler.setDetectionInterval(barcodeDetectionInterval)

        barcodeDetectorFrameHandler.addResultHandler(barcodeFrameResultHandler)

        barcodeAutoSnappingController = BarcodeAutoSnapper.attach(
            cameraBinding.galleroCameraView,
            barcodeDetectorFrameHandler
        )
        // Disabled by default
        barcodeAutoSnappingController.isEnabled = false
    }

    private fun subscribePermissionViewModel(permissionViewModel: IPermissionViewModel) {
        // With no lifecycle owner, for example before the view is attached, nothing is collected
        // and no error is raised. Collections end when the owner's lifecycleScope is cancelled.
        findViewTreeLifecycleOwner()
            ?.also {
                permissionViewModel.cameraPermissionGranted
                    .onEach {
                        updateCameraPermissionView(it)
                    }.launchIn(it.lifecycleScope)
            }
    }

    private fun subscribeViews(viewModel: IBarcodeCameraView.ViewModel) {
        findViewTreeLifecycleOwner()
            ?.also {
                viewModel.cameraOpened
                    .onEach {
                        // true resumes the camera view and false pauses it, so the view model
                        // drives opening and closing.
                        if (it) {
                            cameraBinding.galleroCameraView.onResume()
                        } else {
                            cameraBinding.galleroCameraView.onPause()
                        }
                    }.launchIn(it.lifecycleScope)

                viewModel.stopNewFrames
                    .onEach {
                        // true disables detection. A later camera-open callback sets it back to
                        // enabled regardless of the last value emitted here.
                        barcodeDetectorFrameHandler.isEnabled = it.not()
                    }.launchIn(it.lifecycleScope)

                viewModel.flash.onEach {
                    updateFlashState(it)
                }.launchIn(it.lifecycleScope)

                viewModel.autosnapEnabled
                    .onEach {
                        barcodeAutoSnappingController.isEnabled = it
                    }.launchIn(it.lifecycleScope)
            }
    }

    private fun updateCameraPermissionView(granted: Boolean) {
        if (granted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
            // Restarting the preview lets the camera start right after the permission is granted,
            // without reopening the view.
            cameraBinding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    private fun updateFlashState(state: Boolean) {
        // Flash changes are dropped while the camera is closed. For example, flash set to true
        // while closed leaves the button unchecked until the open callback reapplies
        // viewModel.flash.value.
        if (!viewModel.cameraOpened.value) return
        cameraBinding.flashBtn.isChecked = state
        cameraBinding.galleroCameraView.useFlash(state)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: IBarcodeCameraView.ViewModel) {
        this.viewModel = viewModel
        setBarcodeDetector(viewModel.scanner)
        subscribeViews(viewModel)
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // useCameraX true selects CAMERA_X, and anything else falls back to CWAC_CAMERA.
        val cameraType: GalleroCameraContainerView.CameraType = if (cameraUiSettings.useCameraX) {
            GalleroCameraContainerView.CameraType.CAMERA_X
        } else {
            GalleroCameraContainerView.CameraType.CWAC_CAMERA
        }
        cameraBinding.galleroCameraView.setCameraType(cameraType)

        cameraBinding.galleroCameraView.addPictureCallback(object : PictureCallbackAdapter() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                // Disable flash after the picture is captured.
                cameraBinding.galleroCameraView.useFlash(false)
                viewModel.pageSnapped(image, captureInfo.imageOrientation)
            }
        })

        // FILL_IN is the default here, and setCameraPreviewMode can replace it later.
        cameraBinding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)

        cameraBinding.galleroCameraView.setCameraOpenCallback(object : CameraListener {
            override fun onCameraOpened() {
                // Detection is enabled and onCameraOpened is reported only after a 300 ms delay.
                // Frames arriving before that are not scanned.
                cameraBinding.galleroCameraView.postDelayed(CAMERA_OPENED_DELAY_MILLIS) {
                    // Re-applies the interval so a value passed to setSuccessfulDetectionInterval
                    // after attachViewModel is honoured.
                    barcodeDetectorFrameHandler.setDetectionInterval(barcodeDetectionInterval)

                    // Enable barcode detection
                    barcodeDetectorFrameHandler.isEnabled = true
                    cameraBinding.galleroCameraView.shutterSound = false
                    // Enable continuous focus
                    cameraBinding.galleroCameraView.continuousFocus()

                    // Applies any flash state requested while the camera was closed, since
                    // updateFlashState ignored it then.
                    updateFlashState(viewModel.flash.value)

                    viewModel.onCameraOpened()
                }
            }
        })
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        cameraBinding.galleroCameraView.lockMinFocusDistance(lock)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only pauses the camera view; the handlers and the flow subscriptions stay as they are.
        closeCamera()
    }

    fun setBarcodeImageGenerationType(barcodeImageGenerationType: BarcodeImageGenerationType) {
        this.barcodeImageGenerationType = barcodeImageGenerationType
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Modes other than PORTRAIT and LANDSCAPE make no lock call, leaving whatever orientation
        // lock is already set.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    override fun setCameraZoomFactor(zoomFactor: Float) {
        cameraBinding.galleroCameraView.setOpticalZoomLevel(zoomFactor)
    }

    override fun setCameraZoomRange(zoomRange: ZoomRange) {
        cameraBinding.galleroCameraView.setOpticalZoomRange(zoomRange)
    }

    /**
     * Only stores the value. It reaches the frame handler in setBarcodeDetector or in the next
     * camera-open callback.
     */
    override fun setSuccessfulDetectionInterval(barcodeDetectionInterval: Long) {
        // If needed, setup the minimum time interval between two consecutive successful detections in milliseconds. Default: 1000 ms
        this.barcodeDetectionInterval = barcodeDetectionInterval
    }

    companion object {
        private const val DEFAULT_DETECTION_INTERVAL = 1000L
        /**
         * Delay between the camera-open event and enabling detection.
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }
}
