/*
 * A FrameLayout that hosts the document scanner's camera preview and controls and mirrors an
 * attached view model into them. Button clicks go to the view model. Flows from the view model,
 * collected in the view tree's lifecycle scope, drive camera open and pause, flash, multi-page,
 * auto-snapping and the processing mode. Contour detection results reach it through a frame
 * handler and become a hint text that hides itself after a delay. attachViewModel must run before
 * any click or camera callback, because viewModel and the detector handlers are lateinit, and
 * initCameraView sets up the callbacks that enable the shutter and deliver snapped pages.
 */
package io.gallero.sdk.ui.view.camera

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import databinding.ScannerLayoutBinding
import frame.contour.AutoSnapHandler
import frame.contour.ContourFrameHandler
import camera2.CameraListener
import camera2.CameraModule
import camera2.ImageCaptureListener
import camera2.PictureCallbackAdapter
import camera2.PreviewMode
import camera2.Result
import io.gallero.sdk.R
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DocumentScannerCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ICameraView {

    private lateinit var permissionViewModel: IPermissionViewModel

    private lateinit var viewModel: ICameraView.ViewModel

    /**
     * The result behind the hint now on screen, used to skip repeated updates; it goes back to
     * null when the hint hides, so the same result can show again later.
     */
    private var previousDetectionResult: DetectionResult? = null
    /**
     * Runs on hintHandler HINT_DELAY_MS after the last new hint was shown.
     */
    private val hideHintRunnable: () -> Unit = {
        binding.hint.visibility = View.GONE
        previousDetectionResult = null
    }

    /**
     * A format string that takes the page count as its one argument; when empty, updateSaveBtn
     * uses the pages_count plural resource instead.
     */
    var pageText: String = ""
    var pageTextContentDescription: String = ""

    /**
     * Custom hint texts: a non-empty value replaces the text that showUserGuidance would otherwise
     * resolve from the theme.
     */
    var hintTooDark: String = ""
    var hintTooNoisy: String = ""
    var hintNothingDetected: String = ""
    var hintBadAspectRatio: String = ""
    var hintBadAngles: String= ""
    var hintTooSmall: String = ""
    var hintDontMove: String = ""

    private lateinit var contourDetectorFrameHandler: ContourFrameHandler
    /**
     * Posting onto the hint view's queue runs showUserGuidance on the UI thread, whichever thread
     * calls handle; a Failure carrying a license exception is passed to the view model instead.
     */
    protected val contourDetectorResultHandler: ContourFrameHandler.ResultHandler = object : ContourFrameHandler.ResultHandler {
        override fun handle(result: Result<ContourFrameHandler.DetectedFrame, GalleroLicenseException>): Boolean {
            if (result is Result.Success) {
                binding.hint.post {
                    showUserGuidance(result.value.detectionResult)
                }
            } else if (result is Result.Failure) {
                viewModel.onLicenseInvalid()
            }
            return false
        }
    }
    private lateinit var autoSnappingController: AutoSnapHandler

    var binding: ScannerLayoutBinding

    var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    /**
     * The click listeners read viewModel only when clicked, so the view can be inflated before
     * attachViewModel, but a click before that call throws because viewModel is lateinit.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = ScannerLayoutBinding.inflate(inflater, this, true)
        permissionBinding = binding.cameraPermissionView

        binding.cancelBtn.setOnClickListener { viewModel.onCancelClicked() }
        binding.saveBtn.setOnClickListener { viewModel.onSavePagesClicked() }
        binding.autoSnapBtn.setOnClickListener { viewModel.onAutoSnappingClicked() }
        binding.multiPageBtn.setOnClickListener { viewModel.onMultiPageClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        val packageManager = context.packageManager
        // The flash toggle is shown only when the device reports a camera flash feature.
        binding.flashBtn.visibility = if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun closeCamera() {
        binding.galleroCameraView.onPause()
    }

    private fun makeSnap() {
        // Disabled so a second tap cannot start another capture; it stays disabled until
        // updateCameraMode sets isEnabled again when processing state changes.
        binding.shutterBtn.isEnabled = false
        binding.galleroCameraView.takePicture(false)
    }

    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        // The flash is turned off before the page is handed on.
        binding.galleroCameraView.useFlash(false)
        viewModel.pageSnapped(image, captureInfo)
    }

    private fun setContourDetector(contourDetector: ContourDetector) {
        // Both helpers are attached to the same camera view with the same detector and start
        // disabled; updateAutoSnappingState enables them later.
        contourDetectorFrameHandler = ContourFrameHandler.attach(binding.galleroCameraView, contourDetector)
        autoSnappingController = AutoSnapHandler.attachDetector(binding.galleroCameraView, contourDetector)

        contourDetectorFrameHandler.isEnabled = false

        // The polygon view and this class both receive each frame result, and the polygon view
        // also follows the auto-snap controller's state.
        contourDetectorFrameHandler.addHandler(binding.polygonView.contourDetectorResultHandler)
        contourDetectorFrameHandler.addHandler(contourDetectorResultHandler)

        autoSnappingController.isEnabled = false
        autoSnappingController.setStateListener(binding.polygonView)
    }

    // An empty custom hint falls back to the text referenced by the theme attribute
    private fun showUserGuidance(detectionResult: DetectionResult?) {
        // The same result as the one on screen returns early, so a steady stream of identical
        // results neither re-announces the hint nor restarts its hide timer.
        if (previousDetectionResult == detectionResult) return

        // Cancels the pending hide, so only the timer for the newest hint is left.
        hintHandler.removeCallbacksAndMessages(null)

        // Each case takes the matching custom text if it is non-empty and otherwise reads a
        // resource id from a theme attribute. Example: hintTooDark is empty, so
        // R.attr.hint_too_dark is resolved and its string shown.
        when (detectionResult) {
            DetectionResult.ERROR_NOTHING_DETECTED ->
                if (hintNothingDetected == "") {
                    // The TypedArray is recycled in finally, so it is released even if
                    // getResourceId throws; getResourceId returns the default 0 when the theme
                    // does not set the attribute.
                    val attr = context.obtainStyledAttributes(intArrayOf(R.attr.hint_nothing_detected))
                    val resourceId = try {
                        attr.getResourceId(0, 0)
                    } finally {
                        attr.recycle()
                    }
                    binding.hint.setText(resourceId)
                } else {
                    binding.hint.setText(hintNothingDetected)
                }

            DetectionResult.ERROR_TOO_NOISY ->
                if (hintTooNoisy == "") {
                    val attr = context.obtainStyledAttributes(intArrayOf(R.attr.hint_too_noisy))
                    val resourceId = try {
                        attr.getResourceId(0, 0)
                    } finally {
                        attr.recycle()
                    }
                    binding.hint.setText(resourceId)
                } else {
                    binding.hint.setText(hintTooNoisy)
                }

            DetectionResult.ERROR_TOO_DARK ->
                if (hintTooDark == "") {
                    val attr = context.obtainStyledAttributes(intArrayOf(R.attr.hint_too_dark))
                    val resourceId = try {
                        attr.getResourceId(0, 0)
                    } finally {
                        attr.recycle()
                    }
                    binding.hint.setText(resourceId)
                } else {
                    binding.hint.setText(hintTooDark)
                }

            DetectionResult.OK_BUT_BAD_ASPECT_RATIO ->
                if (viewModel.ignoreBadAspectRatio.value) {
                    if (hintDontMove == "") {
                        val attr = context.obtainStyledAttributes(intArrayOf(R.attr.hint_dont_move))
                        val resourceId = try {
                            attr.getResourceId(0, 0)
                        } finally {
                            attr.recycle()
                        }
                        binding.hint.setText(resourceId)
                    } else {
                        binding.hint.setText(hintDontMove)
                    }
                } else {
                    if (hintBadAspectRatio == "") {
                        val attr = context.obtainStyledAttributes(intArrayOf(R.attr.hint_bad_aspect_ratio))
                        val resourceId = try {
                            attr.getResourceId(0, 0)
                        } finally {
                            attr.recycle()
                        }
                        binding.hint.setText(resourceId)
                    } else {
                        binding.hint.setText(hintBadAspectRatio)
                    }
                }

            DetectionResult.OK_BUT_BAD_ANGLES ->
                if (hintBadAngles == "") {
                    val attr = context.obtainStyledAttributes(intArrayOf(R.attr.hint_bad_angles))
                    val resourceId = try {
                        attr.getResourceId(0, 0)
                    } finally {
                        attr.recycle()
                    }
                    binding.hint.setText(resourceId)
                } else {
                    binding.hint.setText(hintBadAngles)
                }

            DetectionResult.OK_BUT_TOO_SMALL -> if (hintTooSmall == "") {
                val attr = context.obtainStyledAttributes(intArrayOf(R.attr.hint_too_small))
                val resourceId = try {
                    attr.getResourceId(0, 0)
                } finally {
                    attr.recycle()
                }
                binding.hint.setText(resourceId)
            } else {
                binding.hint.setText(hintTooSmall)
            }

            DetectionResult.OK -> if (hintDontMove == "") {
                val attr = context.obtainStyledAttributes(intArrayOf(R.attr.hint_dont_move))
                val resourceId = try {
                    attr.getResourceId(0, 0)
                } finally {
                    attr.recycle()
                }
                binding.hint.setText(resourceId)
            } else {
                binding.hint.setText(hintDontMove)
            }

            else -> {
                // Any other result, including null, hides the hint and returns without updating
                // previousDetectionResult or starting a hide timer.
                binding.hint.visibility = View.GONE
                return
            }
        }
        binding.hint.visibility = View.VISIBLE
        // TalkBack users hear the new hint; it then hides after HINT_DELAY_MS (5000 ms) unless a
        // different result arrives first.
        binding.hint.announceForAccessibility(binding.hint.text)
        hintHandler.postDelayed(hideHintRunnable, HINT_DELAY_MS)
        previousDetectionResult = detectionResult
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // Without a lifecycle owner in the view tree nothing is collected and the method returns
        // silently.
        val coroutineScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        viewModel.cameraPermissionGranted
            .onEach(::updateCameraPermissionView)
            .launchIn(coroutineScope)
    }

    private fun subscribeViews(viewModel: ICameraView.ViewModel) {
        // All collections share the view tree's lifecycle scope; like the permission subscription,
        // they are skipped when no lifecycle owner is found.
        val coroutineScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        viewModel.cameraOpened
            .onEach { opened ->
                if (opened) binding.galleroCameraView.onResume() else binding.galleroCameraView.onPause()
            }
            .launchIn(coroutineScope)

        viewModel.stopNewFrames
            .onEach { isAcquiringPhoto -> contourDetectorFrameHandler.isEnabled = !isAcquiringPhoto }
            .launchIn(coroutineScope)

        viewModel.flash
            .onEach(::updateFlashState)
            .launchIn(coroutineScope)

        viewModel.multiPage
            .onEach(::updateMultiPageState)
            .launchIn(coroutineScope)

        // Emits a new CameraMode whenever any of the three flows changes.
        combine(viewModel.autoSnapping, viewModel.pictureProcessing, viewModel.multiPage, ::CameraMode)
            .onEach(::updateCameraMode)
            .launchIn(coroutineScope)

        viewModel.snappedPagesCount
            .onEach(::updateSaveBtn)
            .launchIn(coroutineScope)

        viewModel.autosnapSensitivity
            .onEach {
                // A null sensitivity leaves the controller's current setting in place.
                if (it != null) {
                    autoSnappingController.setSensitivity(it)
                }
            }
            .launchIn(coroutineScope)

        viewModel.ignoreBadAspectRatio
            .onEach { autoSnappingController.setIgnoreBadAspectRatio(it) }
            .launchIn(coroutineScope)

        viewModel.snapEvent
            .onEach {
                // The shutter gets its listener TAKE_PICTURE_BTN_DELAY_MILLIS after the camera
                // opens, so snap events before then are dropped.
                if (binding.shutterBtn.hasOnClickListeners()) {
                    makeSnap()
                }
            }
            .launchIn(coroutineScope)
    }

    private fun updateCameraPermissionView(granted: Boolean) {
        if (granted) {
            // Granting permission hides the placeholder and restarts the preview; denial only
            // shows the placeholder.
            permissionBinding.cameraPermissionView.visibility = View.GONE
            binding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    private fun updateFlashState(flashOn: Boolean) {
        // Flash changes are skipped while the camera is not open, both on the toggle and on the
        // camera.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flashOn
            binding.galleroCameraView.useFlash(flashOn)
        }
    }

    private fun updateMultiPageState(multiPageOn: Boolean) {
        if (viewModel.cameraOpened.value) {
            binding.multiPageBtn.isChecked = multiPageOn
        }
    }

    private fun updateSaveBtn(pagesCount: Int) {
        // Example: pageText "%d pages" with 3 pages gives "3 pages"; with pageText empty the
        // plural resource is chosen by the count.
        if (pageText == "") {
            val pagesCountText = resources.getQuantityString(R.plurals.pages_count, pagesCount, pagesCount)
            binding.saveBtn.text = pagesCountText
        } else {
            binding.saveBtn.text = String.format(pageText, pagesCount)
        }
        // An empty description clears contentDescription, so accessibility services fall back to
        // the button text.
        if (pageTextContentDescription.isEmpty()) {
            binding.saveBtn.contentDescription = null
        } else {
            binding.saveBtn.contentDescription = String.format(pageTextContentDescription, pagesCount)
        }
        // The button hides when no page has been snapped yet.
        binding.saveBtn.visibility = if (pagesCount <= 0) View.GONE else View.VISIBLE
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: ICameraView.ViewModel) {
        // Order matters: viewModel must be set and the detector handlers created before
        // subscribing, because the collectors use both lateinit fields.
        this.viewModel = viewModel
        setContourDetector(viewModel.scanner)
        subscribeViews(viewModel)
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // useCameraX chooses the camera implementation; otherwise CWAC_CAMERA is used.
        binding.galleroCameraView.setCameraType(
            if (cameraUiSettings.useCameraX) {
                GalleroCameraContainerView.CameraType.CAMERA_X
            } else {
                GalleroCameraContainerView.CameraType.CWAC_CAMERA
            }
        )

        binding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)

        binding.galleroCameraView.setCameraOpenCallback(object : CameraListener {
            override fun onCameraOpened() {
                // Setup waits CAMERA_OPENED_DELAY_MILLIS after the camera opens before it installs
                // the capture callback, which stops the preview once an image is captured, starts
                // continuous focus, applies flash and shutter sound, and notifies the view model.
                binding.galleroCameraView.postDelayed({
                    binding.galleroCameraView.setCaptureCallback(object : ImageCaptureListener {
                        override fun onImageCaptured() {
                            binding.galleroCameraView.stopPreview()
                        }
                    })
                    binding.galleroCameraView.continuousFocus()

                    updateFlashState(viewModel.flash.value)

                    binding.galleroCameraView.setShutterSound(viewModel.shutterSoundEnabled.value)

                    viewModel.onCameraOpened()

                }, CAMERA_OPENED_DELAY_MILLIS)

                // Manual snapping becomes possible only TAKE_PICTURE_BTN_DELAY_MILLIS after the
                // camera opens.
                binding.galleroCameraView.postDelayed({
                    binding.shutterBtn.setOnClickListener { makeSnap() }
                }, TAKE_PICTURE_BTN_DELAY_MILLIS)

            }
        })

        // Captured pictures are routed to the outer onPictureTaken, which turns the flash off and
        // passes the page to the view model.
        binding.galleroCameraView.addPictureCallback(object : PictureCallbackAdapter() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@DocumentScannerCameraView.onPictureTaken(image, captureInfo)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window pauses the camera so it is released while the view is gone.
        closeCamera()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Other orientation modes return without locking, so the camera keeps its current
        // orientation.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> return
        }
    }

    override fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * Contour detection and the polygon overlay follow the toggle at once, but the auto-snap
     * controller is switched on only after one second, in a coroutine launched in the lifecycle
     * scope, so this function returns without waiting. If the button is unchecked during that
     * second, the controller stays disabled.
     */
    private suspend fun updateAutoSnappingState(autoSnap: Boolean) {
        binding.autoSnapBtn.isChecked = autoSnap
        binding.polygonView.visibility = if (autoSnap) View.VISIBLE else View.GONE
        contourDetectorFrameHandler.isEnabled = autoSnap
        if (autoSnap) {
            binding.shutterBtn.showAutoButton()
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // Enable auto-snapping after one second if the button is still checked
                delay(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS))
                autoSnappingController.isEnabled = binding.autoSnapBtn.isChecked
            }
        } else {
            // Turning auto-snap off also hides any hint, because no new detection results will
            // arrive to replace it.
            binding.hint.visibility = View.GONE
            binding.shutterBtn.showManualButton()
            autoSnappingController.isEnabled = false
        }
    }

    /**
     * During processing every control is disabled, detection and auto-snap stop, and the shutter
     * slides out; when processing ends, the auto-snap state is applied again, the preview and
     * focus restart and the shutter slides back unless the view model hides it.
     */
    private suspend fun updateCameraMode(cameraModeState: CameraMode){
        binding.progressView.visibility = if (cameraModeState.pictureProcessing) View.VISIBLE else View.GONE
        binding.flashBtn.isEnabled = !cameraModeState.pictureProcessing
        binding.autoSnapBtn.isEnabled = !cameraModeState.pictureProcessing
        binding.multiPageBtn.isEnabled = !cameraModeState.pictureProcessing
        binding.shutterBtn.isEnabled = !cameraModeState.pictureProcessing
        binding.saveBtn.isEnabled = !cameraModeState.pictureProcessing

        if (cameraModeState.pictureProcessing) {
            contourDetectorFrameHandler.isEnabled = false
            autoSnappingController.isEnabled = false

            binding.processingIndicator.startProgressAnimation()

            binding.polygonView.visibility = View.GONE
            binding.hint.visibility = View.GONE

            // The Slide transition is started before the visibility change so that the change is
            // animated.
            TransitionManager.beginDelayedTransition(binding.rootLayout, Slide())
            binding.shutterBtn.visibility = View.GONE
        } else {
            binding.processingIndicator.stopProgressAnimation()

            updateAutoSnappingState(cameraModeState.autoSnapping)

            binding.multiPageBtn.isChecked = viewModel.multiPage.value

            binding.cameraTopToolbar.visibility = View.VISIBLE
            binding.galleroCameraView.continuousFocus()
            binding.galleroCameraView.startPreview()

            if (!viewModel.shutterButtonHidden) {
                TransitionManager.beginDelayedTransition(binding.rootLayout, Slide())
                binding.shutterBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A Handler created with no arguments is bound to the Looper of the thread that builds the
     * view, so the hide runnable runs there.
     */
    private val hintHandler = Handler()

    /**
     * The combined state that updateCameraMode receives; data-class equality lets consumers
     * compare snapshots.
     */
    private data class CameraMode (
        val autoSnapping: Boolean,
        val pictureProcessing: Boolean,
        val multiPage: Boolean)

    companion object {
        // Delays in milliseconds: after the camera opens before setup, before the shutter accepts
        // taps, and before a hint hides.
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
        private const val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L
        private const val HINT_DELAY_MS = 5000L
    }
}
