/*
 * Shows a camera screen that scans license plates. It inflates its layout, sets up a finder with a
 * fixed height, a 4:1 aspect ratio and a default zoom, and wires its buttons to view models.
 * Nothing works until attachViewModel runs. That call builds a frame handler from the view model's
 * scanner, registers this view to receive results, and subscribes to the view model's flows in the
 * view tree's lifecycle scope. Each scan result must pass the pause controller's check before it
 * reaches the view model. The camera-opened and stop-preview flows together decide whether the
 * camera resumes, pauses or holds its preview while a result awaits confirmation.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.licenseplate.databinding.GalleroSdkLicensePlateCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.interactor.ShakePauseController
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import licenseplate.LicensePlateFrameHandler
import licenseplate.LicensePlateScanner
import camera2.CameraListener
import camera2.CameraModule
import camera2.PreviewMode
import camera2.Result

class LicensePlateCameraView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), ILicensePlateCameraView, LicensePlateFrameHandler.ResultHandler {

    companion object {
        private const val DEFAULT_FINDER_HEIGHT = 70f
        private const val DEFAULT_SHAKE_DELAY_LICENSE_PLATE = 1000L
        private const val DEFAULT_ZOOM_LEVEL = 1.4f
        private val DEFAULT_ASPECT_RATIO = FinderAspectRatio(4.0, 1.0)

        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }

    /**
     * Decides whether a scan result may go on to the view model. Its delay is set in init and by
     * setSignificantShakeDelay, and it is resumed and paused along with window attach and detach.
     */
    private val pauseController = ShakePauseController(context)
    /**
     * These lateinit fields must be assigned through attachViewModel and attachPermissionViewModel
     * before any button click, result or flow update reads them, because reading an unassigned
     * lateinit throws.
     */
    private lateinit var viewModel: ILicensePlateCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    private lateinit var frameHandler: LicensePlateFrameHandler


    internal var binding: GalleroSdkLicensePlateCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    init {
        // Inflate view
        val inflater = LayoutInflater.from(context)
        // Passing true for attachToRoot makes the inflated layout a child of this FrameLayout.
        binding = GalleroSdkLicensePlateCameraViewBinding.inflate(inflater, this, true)

        permissionBinding = binding.cameraPermissionView

        // configure click listeners
        binding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }

        // Set default settings
        binding.finderOverlay.setZoomLevel(DEFAULT_ZOOM_LEVEL)
        // Converts 70 dp to pixels at the screen's density and truncates the result: a density of
        // 2.0 gives 140 px.
        binding.finderOverlay.setFixedFinderHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_FINDER_HEIGHT,
                resources.displayMetrics
            ).toInt()
        )
        binding.finderOverlay.setRequiredAspectRatios(listOf(DEFAULT_ASPECT_RATIO))
        // INVISIBLE keeps the button's layout space on devices without a flash, where GONE would
        // give it up.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            ) View.VISIBLE else View.INVISIBLE
        pauseController.delayAfterMove = DEFAULT_SHAKE_DELAY_LICENSE_PLATE
    }

    internal fun setSignificantShakeDelay(delay: Long) {
        pauseController.delayAfterMove = delay
    }

    /**
     * When pending is true, the preview stops and queued recognitions are cleared. When it is
     * false, the preview restarts and the frame handler is enabled again, which also undoes the
     * disable done in handle.
     */
    internal fun onResultConfirmationPending(pending: Boolean) {
        if (pending) {
            binding.galleroCameraView.stopPreview()
            viewModel.onCleanRecognitionQueue()
        } else {
            binding.galleroCameraView.startPreview()
            frameHandler.isEnabled = true
        }
    }

    private fun setLicensePlateScanner(scanner: LicensePlateScanner) {
        // The new handler reports its results back through this view's handle method.
        frameHandler = LicensePlateFrameHandler.create(binding.galleroCameraView, scanner).also {
            it.addResultHandler(this@LicensePlateCameraView)
        }
    }

    private fun subscribePermissionViewModel(permissionViewModel: IPermissionViewModel) {
        // With no lifecycle owner in the view tree, for example before the view is attached, the
        // subscription is skipped with no error.
        val lifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        with(permissionViewModel) {
            cameraPermissionGranted.onEach { updateCameraPermissionView(it) }
                .launchIn(lifecycleScope)
        }
    }

    private fun subscribeViews(viewModel: ILicensePlateCameraView.ViewModel) {
        val lifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        with(viewModel) {
            // Combine runs again when either flow emits and always uses the latest value of both.
            // For example, if cameraOpened is true and stopPreview changes to true, the camera is
            // resumed, then the preview stops and the queue is cleared.
            cameraOpened.combine(stopPreview) { cameraOpened, stopPreview ->
                if (cameraOpened) {
                    binding.galleroCameraView.onResume()
                    onResultConfirmationPending(stopPreview)
                } else {
                    binding.galleroCameraView.onPause()
                }
            }.launchIn(lifecycleScope)

            flash.onEach { updateFlashState(it) }.launchIn(lifecycleScope)
            // When stopNewFrames is true, the frame handler is disabled.
            stopNewFrames.onEach { frameHandler.isEnabled = !it }.launchIn(lifecycleScope)
        }
    }

    internal fun updateCameraPermissionView(granted: Boolean) {
        if (granted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
            // Restarts the preview so the camera comes up once permission is granted.
            binding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    internal fun updateFlashState(isOn: Boolean) {
        // Flash changes are ignored while the camera is closed. The camera-opened callback applies
        // the current flash value again later.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = isOn
            binding.galleroCameraView.useFlash(isOn)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: ILicensePlateCameraView.ViewModel) {
        this.viewModel = viewModel
        setLicensePlateScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /**
     * A result that fails the pause check is dropped. A successful, validated result disables new
     * frames until something enables the handler again. This method returns false in every case.
     */
    override fun handle(result: Result<LicensePlateScanResult, GalleroLicenseException>): Boolean {
        if (pauseController.check()) {
            viewModel.licensePlateScanned(result)
            if (result is Result.Success && result.value.validationSuccessful) {
                frameHandler.isEnabled = false
            }
        }
        return false
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // Picks the camera implementation from the settings.
        binding.galleroCameraView.cameraType =
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X
            else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        binding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)

        binding.galleroCameraView.setCameraOpenCallback(object :
            CameraListener {
            override fun onCameraOpened() {
                // After a 300 ms delay, it applies the view model's current flash and stop-preview
                // values, so state set before the camera opened still takes effect.
                binding.galleroCameraView.postDelayed({
                    // wait for some timeout after the camera opened,
                    // then use continuous autofocus and turn shutter sound off
                    binding.galleroCameraView.setShutterSound(false)
                    binding.galleroCameraView.continuousFocus()
                    updateFlashState(viewModel.flash.value)
                    onResultConfirmationPending(viewModel.stopPreview.value)
                }, CAMERA_OPENED_DELAY_MILLIS)

            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pauseController.onResume()
    }

    override fun onDetachedFromWindow() {
        // Pauses the camera before the view leaves the window.
        binding.galleroCameraView.onPause()
        pauseController.onPause()
        super.onDetachedFromWindow()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the orientation lock unchanged.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    /**
     * If called after initCameraView, this replaces the FILL_IN mode set there.
     */
    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }
}
