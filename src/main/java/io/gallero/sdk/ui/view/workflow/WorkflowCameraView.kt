/*
 * Camera screen for a multi-step document workflow: it hosts the camera preview, shutter, flash
 * and cancel buttons, a permission placeholder and detection overlays, and mirrors a view model's
 * state flows onto them. Camera frames go from the camera view into a WorkflowFrameHandler, whose
 * result handlers feed the finder overlay, the polygon view, the hint text and the view model.
 * Both the auto-snapping controller and the shutter button end in onPictureTaken, which hands the
 * image to the view model. The current step and the picture-processing and error-processing flags
 * decide when scanning is torn down and set up again. initCameraView must run before
 * attachViewModel, because attaching forwards the scanners factory to the frame handler, and the
 * subscriptions use the auto-snapping controller; both are created in initCameraView.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.use
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import camera2.CameraListener
import camera2.CameraModule
import camera2.PictureCallbackAdapter
import camera2.PreviewMode
import camera2.Result
import databinding.CameraOverlayBinding
import io.gallero.sdk.AlertDialogTheme
import io.gallero.sdk.HintAttrs
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.camera.toFinderAspectRatios
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.workflow.camera.WorkflowAutoSnappingController
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler.DetectedFrameData
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WorkflowCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    IWorkflowCameraView {

    /**
     * Custom hint texts, one per detection state; an empty string makes showUserGuidance use the
     * text resource named by the matching HintAttrs theme attribute instead.
     */
    var hintTooDark: String = ""
    var hintTooNoisy: String = ""
    var hintNothingDetected: String = ""
    var hintBadAspectRatio: String = ""
    var hintBadAngles: String = ""
    var hintOffCenter: String = ""
    var hintTooSmall: String = ""
    var hintDontMove: String = ""

    val binding = CameraOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view; it is used
     * only to schedule and cancel the delayed hint hide.
     */
    private val hintHandler = Handler()

    /**
     * Assigned in init from the placeholder embedded in the camera overlay layout.
     */
    var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    private lateinit var permissionViewModel: IPermissionViewModel
    /**
     * Set by attachViewModel; the frame result handler, button listeners and camera callbacks all
     * read it, so it must be attached before frames or clicks arrive.
     */
    private lateinit var viewModel: IWorkflowCameraView.ViewModel
    /**
     * Both this and autoSnappingController are created in initCameraView, and every method that
     * touches them needs that call first.
     */
    private lateinit var workflowFrameHandler: WorkflowFrameHandler
    private lateinit var autoSnappingController: WorkflowAutoSnappingController
    /**
     * Last result a hint was shown for; identical results are skipped until the hide runnable
     * clears it, so a steady detection does not restart the hide timer on every frame.
     */
    private var previousDetectionResult: DetectedFrameData? = null

    // Only forwarded to the frame handler; the backing field is not updated.
    var workflowScannersFactory: WorkflowScannersFactory? = null
        set(value) {
            value?.let { workflowFrameHandler.setWorkflowScannersFactory(it) }
        }

    /**
     * Runs HINT_DELAY_MS after the latest hint change; clearing previousDetectionResult lets the
     * same detection show its hint again after it was hidden.
     */
    private val hideHintRunnable = {
        binding.hint.visibility = View.GONE
        previousDetectionResult = null
    }

    /**
     * Registered on the frame handler in initCameraView, so it sees every processed frame while
     * detection is enabled; it returns false in every case.
     */
    private val workflowFrameResultHandler = object : WorkflowFrameHandler.ResultHandler {
        override fun handle(frameProcessingResult: Result<DetectedFrameData, GalleroLicenseException>): Boolean {
            when (frameProcessingResult) {
                is Result.Success -> {
                    val detectedFrameData = frameProcessingResult.value

                    // A frame without a step result is ignored completely: no hint is shown and
                    // the view model is not notified.
                    val workflowStepResult = detectedFrameData.workflowStepResult ?: return false

                    // Hints appear only for steps that want a captured page and only while no
                    // snapped picture is being processed; View.post moves the hint update onto the
                    // UI thread.
                    if (workflowStepResult.step.wantsCapturedPage && !viewModel.pictureProcessing.value) {
                        binding.hint.post {
                            showUserGuidance(detectedFrameData)
                        }
                    }

                    viewModel.onNewDetectionResult(detectedFrameData)
                }
                is Result.Failure -> {
                    // A license failure from frame processing is passed to the view model rather
                    // than shown here.
                    viewModel.onLicenseInvalid()
                }
            }
            return false
        }
    }


    init {
        // These listeners call viewModel, so they depend on attachViewModel having run.
        binding.cancelBtn.setOnClickListener {
            viewModel.onCancelClicked()
        }

        binding.flashBtn.setOnClickListener {
            viewModel.onFlashClicked()
        }

        binding.shutterBtn.setOnClickListener {
            // The shutter disables itself so a second tap cannot start another capture;
            // disablePreviousStep enables it again when a step is applied.
            binding.shutterBtn.isEnabled = false
            binding.galleroCameraView.takePicture(false)
        }

        permissionBinding = binding.cameraPermissionView
        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        // INVISIBLE rather than GONE keeps the flash button's space in the layout on devices
        // without a flash.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only pauses the camera view; a later cameraOpened emission of true resumes it.
     */
    private fun closeCamera() {
        binding.galleroCameraView.onPause()
    }

    /**
     * Resets the UI between steps: buttons enabled, detection and auto snapping stopped, both
     * overlays hidden and the finder's aspect ratios cleared. The polygon handler is removed
     * because switchToScan adds it for each step, so it is never registered twice; the finder
     * overlay handler stays registered from initCameraView.
     */
    private fun disablePreviousStep() {
        binding.flashBtn.isEnabled = true
        binding.shutterBtn.isEnabled = true
        workflowFrameHandler.isEnabled = false
        workflowFrameHandler.removeResultHandler(binding.polygonView.workflowResultHandler)
        autoSnappingController.setEnabled(false)
        binding.finderOverlay.visibility = GONE
        binding.finderOverlay.setRequiredAspectRatios(emptyList())
        binding.polygonView.visibility = GONE
    }

    /**
     * Turns flash off and stops detection and auto snapping before handing over the image, so no
     * further frames are analysed while the page is processed; the pictureProcessing flow restores
     * them.
     */
    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        binding.galleroCameraView.useFlash(false)
        workflowFrameHandler.isEnabled = false
        autoSnappingController.setEnabled(false)
        viewModel.pageSnapped(image, captureInfo)
    }

    /**
     * Picks a hint for the detection state. Each branch uses the custom string when it is
     * non-empty and otherwise the resource id read from the current theme.
     */
    private fun showUserGuidance(detectedFrameData: DetectedFrameData) {
        if (previousDetectionResult == detectedFrameData) return

        // Cancels the pending hide so the hint stays visible for a full HINT_DELAY_MS from this
        // change; for example, a hint at 0 ms and a different one at 2000 ms is hidden at 7000 ms.
        hintHandler.removeCallbacksAndMessages(null)

        when (detectedFrameData.detectionResult) {
            DetectionResult.ERROR_TOO_DARK -> {
                if (hintTooDark == "")
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(HintAttrs.tooDark))
                        .use { it.getResourceId(0, 0) })
                else
                    binding.hint.text = hintTooDark
            }
            DetectionResult.ERROR_TOO_NOISY -> {
                if (hintTooNoisy == "")
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(HintAttrs.tooNoisy))
                        .use { it.getResourceId(0, 0) })
                else
                    binding.hint.text = hintTooNoisy
            }
            DetectionResult.ERROR_NOTHING_DETECTED -> {
                if (hintNothingDetected == "")
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(HintAttrs.nothingDetected))
                        .use { it.getResourceId(0, 0) })
                else
                    binding.hint.text = hintNothingDetected
            }
            DetectionResult.OK_BUT_BAD_ASPECT_RATIO -> {
                // When the view model ignores bad aspect ratios, this state is shown with the same
                // "don't move" hint as OK.
                if (viewModel.ignoreBadAspectRatio.value) {
                    if (hintDontMove == "")
                        binding.hint.setText(context.obtainStyledAttributes(intArrayOf(HintAttrs.dontMove))
                            .use { it.getResourceId(0, 0) })
                    else
                        binding.hint.text = hintDontMove
                } else {
                    if (hintBadAspectRatio == "")
                        binding.hint.setText(context.obtainStyledAttributes(intArrayOf(HintAttrs.badAspectRatio))
                            .use { it.getResourceId(0, 0) })
                    else
                        binding.hint.text = hintBadAspectRatio
                }
            }
            DetectionResult.OK_BUT_BAD_ANGLES -> {
                if (hintBadAngles == "")
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(HintAttrs.badAngles))
                        .use { it.getResourceId(0, 0) })
                else
                    binding.hint.text = hintBadAngles
            }
            DetectionResult.OK_OFF_CENTER -> {
                if (hintOffCenter == "")
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(HintAttrs.offCenter))
                        .use { it.getResourceId(0, 0) })
                else
                    binding.hint.text = hintOffCenter
            }
            DetectionResult.OK_BUT_TOO_SMALL -> {
                if (hintTooSmall == "")
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(HintAttrs.tooSmall))
                        .use { it.getResourceId(0, 0) })
                else
                    binding.hint.text = hintTooSmall
            }
            DetectionResult.OK -> {
                if (hintDontMove == "")
                    binding.hint.setText(context.obtainStyledAttributes(intArrayOf(HintAttrs.dontMove))
                        .use { it.getResourceId(0, 0) })
                else
                    binding.hint.text = hintDontMove
            }
            else -> {
                // Any other state hides the hint and returns without scheduling a hide or
                // recording the result, so the next frame is evaluated afresh.
                binding.hint.visibility = View.GONE
                return
            }
        }

        binding.hint.visibility = View.VISIBLE
        hintHandler.postDelayed(hideHintRunnable, HINT_DELAY_MS)
        previousDetectionResult = detectedFrameData
    }

    /**
     * TOAST and DIALOG show the error's localized text; any other mode shows nothing. The dialog
     * tells the view model it closed only through its cancel listener, which the OK button reaches
     * through ErrorDialogButtonListener.
     */
    private fun showWorkflowStepError(stepError: WorkflowStepError) {
        when (stepError.showMode) {
            WorkflowStepError.ShowMode.TOAST -> {
                Toast.makeText(context, stepError.localizedDescription, Toast.LENGTH_SHORT).show()
            }
            WorkflowStepError.ShowMode.DIALOG -> {
                AlertDialog.Builder(context, AlertDialogTheme.style)
                    .setMessage(stepError.localizedDescription)
                    .setNegativeButton(android.R.string.ok, ErrorDialogButtonListener)
                    .setOnCancelListener { viewModel.onErrorDialogClosed() }
                    .create()
                    .show()
            }
            else -> {}
        }
    }

    /**
     * Subscriptions need a lifecycle owner in the view tree; without one nothing is collected and
     * no error is raised. Collection stops when that owner's lifecycle scope ends.
     */
    private fun subscribePermissionView(model: IPermissionViewModel) {
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope

        scope?.let {
            model.cameraPermissionGranted.onEach {
                updateCameraPermissionView(it)
            }.launchIn(scope)
        }
    }

    private fun subscribeViews(model: IWorkflowCameraView.ViewModel) {
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope

        scope?.let {
            // The camera is opened and paused only in response to the view model, apart from the
            // pause done on detach.
            model.cameraOpened.onEach {
                if (it) binding.galleroCameraView.onResume()
                else binding.galleroCameraView.onPause()
            }.launchIn(scope)

            // updateFlashState ignores values that arrive while the camera is closed;
            // onCameraOpened applies the current value later.
            model.flash.onEach {
                updateFlashState(it)
            }.launchIn(scope)

            model.errorProcessing.onEach {
                updateErrorProcessing(it)
            }.launchIn(scope)

            model.pictureProcessing.onEach {
                updatePictureProcessing(it)
            }.launchIn(scope)

            model.ignoreBadAspectRatio.onEach {
                autoSnappingController.setIgnoreBadAspectRatio(it)
            }.launchIn(scope)

            // The step is applied only when neither a picture nor an error is being processed.
            // Because combine emits again when either flag changes, a flag returning to false
            // re-applies the unchanged step: after a snap, pictureProcessing going from true to
            // false calls updateWorkflowStep again and restarts detection.
            combine(
                model.currentStep.distinctUntilChanged(),
                model.pictureProcessing,
                model.errorProcessing
            ) { currentStep, pictureProcessing, errorProcessing ->
                if (!pictureProcessing && !errorProcessing) {
                    updateWorkflowStep(currentStep)
                }
            }.launchIn(scope)

            model.workflowStepError.onEach {
                showWorkflowStepError(it)
            }.launchIn(scope)
        }
    }

    /**
     * Steps with no required aspect ratios show the detected polygon; steps with ratios show the
     * finder overlay sized to them instead.
     */
    private fun switchToScan(step: WorkflowStep) {
        if (step.requiredAspectRatios.isEmpty()) {
            binding.polygonView.visibility = View.VISIBLE
            workflowFrameHandler.addResultHandler(binding.polygonView.workflowResultHandler)
        } else {
            binding.finderOverlay.setRequiredAspectRatios(step.requiredAspectRatios.toFinderAspectRatios())
            binding.finderOverlay.visibility = View.VISIBLE
        }

        // The step must be set before enabling, so the first enabled frame is checked against this
        // step.
        workflowFrameHandler.workflowStep = step
        workflowFrameHandler.isEnabled = true

        // Steps that don't want a captured page run detection only, with auto snapping left off.
        if (step.wantsCapturedPage) {
            autoSnappingController.setEnabled(true)
        }

        // An empty title or message hides its view instead of showing an empty line.
        with(binding.finderTitle) {
            visibility = if (step.title.isEmpty()) GONE else VISIBLE
            text = step.title
        }
        with(binding.finderMessage) {
            visibility = if (step.message.isEmpty()) GONE else VISIBLE
            text = step.message
        }
    }

    /**
     * Shows the placeholder over the camera whenever permission is not granted.
     */
    private fun updateCameraPermissionView(granted: Boolean) {
        if (granted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    private fun updateErrorProcessing(errorProcessing: Boolean) {
        // Acts only on true; turning error processing off is handled by the combined step
        // subscription, which re-enables everything through updateWorkflowStep.
        if (errorProcessing) {
            binding.flashBtn.isEnabled = false
            binding.shutterBtn.isEnabled = false
            workflowFrameHandler.isEnabled = false
            autoSnappingController.setEnabled(false)
            binding.polygonView.visibility = GONE
            binding.hint.visibility = View.GONE
        }
    }

    private fun updateFlashState(flashEnabled: Boolean) {
        // Flash is changed only on an open camera; the checked state of the button is left as it
        // was while the camera is closed.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flashEnabled
            binding.galleroCameraView.useFlash(flashEnabled)
        }
    }

    /**
     * While processing, all input is disabled, the shutter and hint are hidden, the preview is
     * frozen and the progress animation runs. When processing ends, the flash setting, shutter,
     * focus and preview are restored, and detection is re-enabled by the step subscription.
     */
    private fun updatePictureProcessing(pictureProcessing: Boolean) {
        binding.progressView.visibility = if (pictureProcessing) View.VISIBLE else View.GONE
        if (pictureProcessing) {
            binding.flashBtn.isEnabled = false
            binding.shutterBtn.isEnabled = false
            workflowFrameHandler.isEnabled = false
            autoSnappingController.setEnabled(false)
            binding.polygonView.visibility = GONE
            binding.shutterBtn.visibility = View.GONE
            binding.hint.visibility = View.GONE
            binding.galleroCameraView.stopPreview()
            binding.progressAnimationView.startProgressAnimation()
        } else {
            // The flash is turned off in onPictureTaken, so the view model's value is re-applied
            // here.
            binding.galleroCameraView.useFlash(viewModel.flash.value)
            binding.shutterBtn.visibility = View.VISIBLE
            binding.galleroCameraView.continuousFocus()
            binding.galleroCameraView.startPreview()
            binding.progressAnimationView.stopProgressAnimation()
        }
    }

    /**
     * Always tears down before setting up, so a step applied again starts from a clean state.
     */
    private fun updateWorkflowStep(step: WorkflowStep) {
        disablePreviousStep()
        switchToScan(step)
    }

    /**
     * Must run before the enable-camera button is tapped, since its listener reads
     * permissionViewModel.
     */
    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionView(permissionViewModel)
    }

    override fun attachViewModel(viewModel: IWorkflowCameraView.ViewModel) {
        this.viewModel = viewModel
        // Goes through the property setter, which forwards a non-null factory to the frame
        // handler; the view model's factory is never stored here.
        workflowScannersFactory = viewModel.workflowScannersFactory
        subscribeViews(this.viewModel)
    }

    /**
     * Builds the camera pipeline: camera type, a frame handler that starts disabled, an
     * auto-snapping controller fed by that handler, and the open and picture callbacks. It has to
     * run before attachViewModel and before any step is applied.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.setCameraType(
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X
            else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )

        this.workflowFrameHandler = WorkflowFrameHandler.attach(
            binding.galleroCameraView
        )
        workflowFrameHandler.isEnabled = false
        // The finder overlay and this view's own result handler stay registered for the life of
        // the view, while the polygon handler is added and removed per step.
        workflowFrameHandler.addResultHandler(binding.finderOverlay.workflowResultHandler)
        workflowFrameHandler.addResultHandler(workflowFrameResultHandler)

        this.autoSnappingController = WorkflowAutoSnappingController.attach(
            binding.galleroCameraView,
            workflowFrameHandler
        )
        autoSnappingController.setEnabled(false)

        binding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)
        // Register callbacks:
        binding.galleroCameraView.cameraOpenCallback = object : CameraListener {
            override fun onCameraOpened() {
                // Applies focus, flash and the shutter sound setting, then tells the view model
                // the camera is open.
                binding.galleroCameraView.postDelayed({
                    binding.galleroCameraView.continuousFocus()
                    updateFlashState(viewModel.flash.value)
                    binding.galleroCameraView.setShutterSound(viewModel.shutterSoundEnabled.value)
                    viewModel.onCameraOpened()
                }, CAMERA_OPENED_DELAY_MILLIS)
                binding.galleroCameraView.postDelayed({
                    // Re-registers the same shutter action that init sets, one second after the
                    // camera reports open.
                    binding.shutterBtn.setOnClickListener {
                        binding.shutterBtn.isEnabled = false
                        binding.galleroCameraView.takePicture(false)
                    }
                }, TAKE_PICTURE_BTN_DELAY_MILLIS)
            }
        }

        // Picture data from both a manual shutter press and auto snapping arrives through this
        // callback.
        binding.galleroCameraView.addPictureCallback(object : PictureCallbackAdapter() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@WorkflowCameraView.onPictureTaken(image, captureInfo)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pausing on detach releases the camera even if the view model never emits a closed state.
        closeCamera()
    }

    /**
     * Needs initCameraView first, since the controller is created there.
     */
    fun setAutosnappingSensitivity(sensitivity: Float) {
        autoSnappingController.setSensitivity(sensitivity)
    }

    override fun setCameraModule(cameraModule: CameraModule?) {
        // A null module leaves the camera view's current module unchanged.
        cameraModule?.let { binding.galleroCameraView.setCameraModule(it) }
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Only portrait and landscape lock the camera; other modes leave the orientation as it is,
        // and nothing here unlocks an earlier lock.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> Unit
        }
    }

    override fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * Cancelling the dialog from the OK button fires its cancel listener, so both the OK button
     * and back-press reach viewModel.onErrorDialogClosed.
     */
    private object ErrorDialogButtonListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }

    companion object {
        /**
         * Delay after the camera reports open before focus, flash, shutter sound and the view
         * model notification are applied.
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
        /**
         * Delay after the camera reports open before the shutter listener is set again.
         */
        private const val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L

        /**
         * How long a hint stays visible after its last change.
         */
        private const val HINT_DELAY_MS = 5000L
    }
}
