/*
 * Hosts a camera preview that scans medical certificates, wiring a frame recognizer,
 * auto-snapping, flash, hint and permission placeholder to two view models. The constructor
 * inflates the layout and click handlers, initCameraView configures the camera, and
 * attachPermissionViewModel and attachViewModel connect the state flows. attachViewModel builds
 * the frame handler and auto-snap controller before subscribing, because the collectors write to
 * both. Recognition results and captured pictures flow out to the view model, while its
 * cameraOpened, flash, hint, shouldProcessFrames and pictureProcessing flows flow back in to drive
 * the camera and widgets.
 */
package io.gallero.sdk.ui.view.mc

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.mc.databinding.GalleroSdkMcCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import medcert.MedCertAutoSnap
import medcert.MedCertFrameHandler
import medcert.MedCertRecognizer
import camera2.CameraListener
import camera2.CameraModule
import camera2.PictureCallbackAdapter
import camera2.PreviewMode
import app.barcode.BarcodeAutoSnapper.AutoSnappingCallback

class MedicalCertificateCameraView : FrameLayout, IMedicalCertificateRecognizerView {

    /**
     * Called from the auto-snap callback on each auto-snap event. When null, the event is dropped.
     */
    var snappingCallback: AutoSnappingCallback? = null

    companion object {

        private val DEFAULT_ASPECT_RATIO = FinderAspectRatio(4.0, 1.0)
        private const val DEFAULT_ZOOM_LEVEL = 1.4f

        /**
         * Delay after the camera reports open before shutter sound, focus and flash are applied to
         * it.
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }

    /**
     * The click handlers read the lateinit view models, so a tap before attachViewModel or
     * attachPermissionViewModel throws UninitializedPropertyAccessException.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        @Suppress("LeakingThis")
        binding = GalleroSdkMcCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        @Suppress("LeakingThis")
        permissionBinding = binding.cameraPermissionView

        binding.cancelBtn.setOnClickListener {
            viewModel.onCancelClicked()
        }

        binding.flashBtn.setOnClickListener {
            viewModel.onFlashClicked()
        }

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout on devices without
        // flash.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Flash is switched off first so it does not stay lit while the view model processes the
     * captured bytes.
     */
    private fun onPictureTaken(bytes: ByteArray, captureInfo: CaptureInfo) {
        binding.galleroCameraView.useFlash(false)
        viewModel.medicalCertificateSnapped(bytes, captureInfo)
    }

    private fun setMedicalCertificateRecognizer(mcRecognizer: MedCertRecognizer) {

        // Each recognition result from the camera frames is forwarded to viewModel.onResult.
        frameHandler = MedCertFrameHandler.attach(binding.galleroCameraView, mcRecognizer).apply {
            addHandler { result ->
                viewModel.onResult(result)
                false
            }
        }

        // The auto-snap controller is built on the frame handler, so it must be created after
        // frameHandler is assigned.
        autoSnappingController = MedCertAutoSnap.create(binding.galleroCameraView, frameHandler).apply {
            setAutoSnappingCallback {
                snappingCallback?.onAutoSnapping()
                false
            }
        }

    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {

        // With no lifecycle owner in the view tree, the function returns without subscribing, so
        // the permission placeholder never updates.
        val lifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        viewModel.cameraPermissionGranted.onEach { active ->
            updateCameraPermissionView(active)
        }.launchIn(lifecycleScope)
    }

    private fun subscribeViews(viewModel: IMedicalCertificateRecognizerView.ViewModel) {

        val lifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        viewModel.apply {

            // Opening and closing of the camera follow the view model's cameraOpened flow rather
            // than the view's own lifecycle.
            cameraOpened.onEach { opened ->
                if (opened) {
                    binding.galleroCameraView.onResume()
                } else {
                    binding.galleroCameraView.onPause()
                }
            }.launchIn(lifecycleScope)

            flash.onEach { flashState ->
                updateFlashState(flashState)
            }.launchIn(lifecycleScope)

            // A null or empty hint hides the label entirely.
            hint.onEach { hintText ->
                binding.hint.visibility = if (hintText.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.hint.text = hintText
            }.launchIn(lifecycleScope)

            // pictureProcessing also writes frameHandler.isEnabled, so whichever flow emits last
            // decides whether frames are scanned.
            shouldProcessFrames.onEach { shouldProcess ->
                frameHandler.isEnabled = shouldProcess
            }.launchIn(lifecycleScope)

            pictureProcessing.onEach { shouldProcessPicture ->
                binding.progressView.visibility = if (shouldProcessPicture) View.VISIBLE else View.GONE
                binding.flashBtn.isEnabled = !shouldProcessPicture
                // While a picture is processed, scanning and auto-snap are disabled and the
                // preview is frozen behind a progress animation. Afterwards all of this is
                // reversed, and focus is set back to continuous before the preview restarts.
                if (shouldProcessPicture) {
                    frameHandler.isEnabled = false
                    autoSnappingController.isEnabled = false
                    binding.galleroCameraView.stopPreview()
                    binding.fadeAnimationView.startProgressAnimation()
                } else {
                    binding.fadeAnimationView.stopProgressAnimation()
                    frameHandler.isEnabled = true
                    autoSnappingController.isEnabled = true
                    binding.cameraTopToolbar.visibility = View.VISIBLE
                    binding.galleroCameraView.continuousFocus()
                    binding.galleroCameraView.startPreview()
                }
            }.launchIn(lifecycleScope)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * viewModel is assigned first and the recognizer is built before subscribeViews, because the
     * collectors touch both frameHandler and autoSnappingController.
     */
    override fun attachViewModel(viewModel: IMedicalCertificateRecognizerView.ViewModel) {
        this.viewModel = viewModel
        setMedicalCertificateRecognizer(viewModel.scanner)
        subscribeViews(viewModel)
    }

    internal fun initCameraView(
        cameraUiSettings: CameraUiSettings
    ) {
        // useCameraX chooses the CameraX backend; otherwise the CWAC implementation is used.
        binding.galleroCameraView.cameraType = if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        binding.galleroCameraView.previewMode = PreviewMode.FILL_IN
        binding.galleroCameraView.setForceMaxSnappingSize(true)
        binding.galleroCameraView.addPictureCallback(object : PictureCallbackAdapter() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@MedicalCertificateCameraView.onPictureTaken(image, captureInfo)
            }
        })
        binding.galleroCameraView.setCameraOpenCallback(object : CameraListener {
            override fun onCameraOpened() {
                // The 300 ms wait runs before focus and flash are applied. updateFlashState reads
                // viewModel, so attachViewModel must have run before the camera opens.
                binding.galleroCameraView.postDelayed({
                    binding.galleroCameraView.setShutterSound(false)
                    binding.galleroCameraView.continuousFocus()
                    // Reapplies the stored flash state, which updateFlashState ignores while the
                    // camera is closed.
                    updateFlashState(viewModel.flash.value)
                }, CAMERA_OPENED_DELAY_MILLIS)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Pauses the camera on detach even if cameraOpened is still true.
     */
    override fun onDetachedFromWindow() {
        binding.galleroCameraView.onPause()
        super.onDetachedFromWindow()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the current orientation lock untouched.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> {
                binding.galleroCameraView.lockToPortrait(true)
            }
            CameraOrientationMode.LANDSCAPE -> {
                binding.galleroCameraView.lockToLandscape(true)
            }
            else -> {}
        }

    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.galleroCameraView.previewMode = cameraPreviewMode
    }

    private fun updateCameraPermissionView(isGranted: Boolean) {
        if (isGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
            // Restarts the preview once permission is granted, since it could not run while access
            // was denied.
            binding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    private fun updateFlashState(isActive: Boolean) {
        // Flash changes before the camera opens are skipped. They take effect through the delayed
        // open callback instead.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = isActive
            binding.galleroCameraView.useFlash(isActive)
        }
    }

    /**
     * These are assigned by the attach methods. Any code that reads them earlier throws.
     */
    private lateinit var frameHandler: MedCertFrameHandler
    private lateinit var autoSnappingController: MedCertAutoSnap
    private lateinit var viewModel: IMedicalCertificateRecognizerView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel

    /**
     * Points at the placeholder inside the main binding, so both bindings share one view
     * hierarchy.
     */
    internal lateinit var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    internal lateinit var binding: GalleroSdkMcCameraViewBinding

}
