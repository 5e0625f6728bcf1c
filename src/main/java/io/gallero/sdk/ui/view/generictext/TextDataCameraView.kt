package io.gallero.sdk.ui.view.generictext

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import camera2.CameraListener
import camera2.CameraModule
import camera2.FrameHandler
import camera2.PreviewMode
import camera2.Result
import app.generictext.GenericTextFrameHandler
import app.generictext.TextFilterStrategy
import app.generictext.TextRecognizer
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.generictext.databinding.GalleroSdkGenericTextCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.interactor.ShakePauseController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TextDataCameraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), ITextDataCameraView, GenericTextFrameHandler.ResultHandler  {

    private lateinit var viewModel: ITextDataCameraView.ViewModel
    internal var binding: GalleroSdkGenericTextCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    private lateinit var permissionViewModel: IPermissionViewModel
    private val pauseController: ShakePauseController = ShakePauseController(context)

    private lateinit var genericTextRecognizer: TextRecognizer
    private lateinit var frameHandler: GenericTextFrameHandler

    init {

        binding = GalleroSdkGenericTextCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView

        binding.cancelView.setOnClickListener {
            // The viewModel is lateinit, so a click before attachViewModel throws.
            viewModel.onCancelClicked()
        }

        binding.flashBtn.setOnClickListener {
            viewModel.onFlashClicked()
        }

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        // These finder settings apply only until the first step is configured, and
        // configureScannerForStep replaces them.
        binding.finderOverlay.setZoomLevel(DEFAULT_ZOOM_LEVEL)
        binding.finderOverlay.setFixedFinderHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_FINDER_HEIGHT, resources.displayMetrics
            ).toInt()
        )
        binding.finderOverlay.setRequiredAspectRatios(listOf(DEFAULT_ASPECT_RATIO))
        // INVISIBLE rather than GONE keeps the button's space in the layout on devices without a
        // flash.
        binding.flashBtn.visibility = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            VISIBLE
        } else {
            INVISIBLE
        }
    }

    private fun setGenericTextRecognizer(genericTextRecognizer: TextRecognizer) {
        this.genericTextRecognizer = genericTextRecognizer
        this.frameHandler = GenericTextFrameHandler.create(binding.galleroCameraView, genericTextRecognizer)
        this.frameHandler.addResultHandler(this)
    }

    private fun subscribePermissionViewModel(permissionViewModel: IPermissionViewModel) {
        // If no lifecycle owner is found in the view tree, nothing is subscribed, so permission
        // changes are never shown.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { lifecycleScope ->
            permissionViewModel.cameraPermissionGranted.onEach { updateCameraPermissionView(it) }
                .launchIn(lifecycleScope)
        }
    }

    private fun subscribeViews(viewModel: ITextDataCameraView.ViewModel) {
        // If no lifecycle owner is found, no flows are collected. The camera then never opens, and
        // steps are never applied.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { lifecycleScope ->
            viewModel.cameraOpened.onEach { cameraOpened ->
                if (cameraOpened) {
                    binding.galleroCameraView.onResume()
                } else {
                    binding.galleroCameraView.onPause()
                }
            }.launchIn(lifecycleScope)

            viewModel.flash.onEach { updateFlashState(it) }.launchIn(lifecycleScope)
            // While stopNewFrames is true, the recognition frame handler is disabled.
            viewModel.stopNewFrames.onEach { frameHandler.isEnabled = !it }.launchIn(lifecycleScope)
            viewModel.currentStep.onEach { configureScannerForStep(it) }.launchIn(lifecycleScope)
        }
    }

    private fun updateCameraPermissionView(value: Boolean) {
        if (value) {
            permissionBinding.cameraPermissionView.visibility = GONE
            // The preview is restarted once permission is granted, since the camera could not
            // start while permission was missing.
            binding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }

    private fun updateFlashState(value: Boolean) {
        // A flash change while the camera is closed is ignored here. The current value is applied
        // again once the camera has opened.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = value
            binding.galleroCameraView.useFlash(value)
        }
    }


    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: ITextDataCameraView.ViewModel) {
        this.viewModel = viewModel
        // The recognizer and frame handler must be set before subscribing. The currentStep and
        // stopNewFrames collectors use these lateinit fields and would throw if they were still
        // uninitialized.
        setGenericTextRecognizer(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /*
     * Configure the current step of the workflow for the text data scanner.
     * Specify what text the scanner needs to look for depending on the current step (pattern and its validation).
     * Specify whether to look for subsequence or not (applicable for patterns only).
     * Define a cleaning callback method allowing you clean up the raw recognized texts.
     * Define the symbols that need to be recognized.
     * Specify the time period that is needed for the device (and the camera view) to get stable before beginning the text recognition process.
     * Specify any additional text description that may guide the user for this current step.
     * Apply the preferred visual zoom factor to the camera preview.
     * Specify the text row height of this scanning step.
     * Specify the preferred aspect ratio of the finder for this specific step
     */
    fun configureScannerForStep(step: TextDataScannerStep) {
        genericTextRecognizer.apply {
            matchSubstringForPattern = step.shouldMatchSubstring
            setPatternValidator(
                step.pattern,
                step.validationCallback
            )
            setCleaner(step.cleanRecognitionResultCallback)
            allowedSymbols = step.allowedSymbols
            textFilterStrategy = step.textFilterStrategy

            // A delay of -1 falls back to a per-strategy default: 1000 ms of stillness for every
            // strategy except Document, and 0 ms for Document. For example, LcdDotMatrixDisplay
            // with -1 waits 1000 ms. Any other value, including 0, is used exactly as given.
            val significantShakeDelay = when (step.significantShakeDelay) {
                -1L -> {
                    // if the delay is set to -1 it is not specified by the user,
                    // so the default value applies
                    if (step.textFilterStrategy != TextFilterStrategy.Document){
                        DEFAULT_SHAKE_DELAY_LICENSE_PLATE_LCD
                    } else {
                        0L
                    }
                }
                else -> {
                    step.significantShakeDelay
                }
            }
            pauseController.delayAfterMove = significantShakeDelay
            binding.finderDescription.text = step.guidanceText
            binding.finderOverlay.setZoomLevel(step.preferredZoom)

            // A height of -1f falls back to 70 dp for LCD and license plate strategies and to 40
            // dp for all others. Any other value is taken as dp.
            val defaultHeight = if (step.unzoomedFinderHeight == -1f) {
                when (step.textFilterStrategy) {
                    TextFilterStrategy.LcdDotMatrixDisplay -> DEFAULT_FINDER_LCD_HEIGHT
                    TextFilterStrategy.LicensePlateClassic -> DEFAULT_FINDER_LCD_HEIGHT
                    TextFilterStrategy.LicensePlateML -> DEFAULT_FINDER_LCD_HEIGHT
                    else -> DEFAULT_FINDER_HEIGHT
                }
            } else {
                step.unzoomedFinderHeight
            }

            // This converts dp to pixels, and toInt truncates. For example, 70 dp at density 2.625
            // is 183.75, which becomes 183 px.
            val resultHeight = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultHeight, resources.displayMetrics)
                .toInt()

            binding.finderOverlay.setFixedFinderHeight(resultHeight)

            // Each step sets exactly one required aspect ratio, replacing the previous list.
            binding.finderOverlay.setRequiredAspectRatios(listOf(step.aspectRatio))
        }

    }

    override fun handle(result: Result<GenericTextRecognitionResult, GalleroLicenseException>): Boolean {
        // Results that arrive while the shake pause controller is holding recognition are dropped.
        // They do not reach the view model and do not update the word boxes.
        if (pauseController.check()) {
            viewModel.genericTextScanned(result)
            if (result is Result.Success) {
                if (result.value.validationSuccessful) {
                    // After one validated result this handler stops receiving frames. Frames
                    // resume only when something sets enabled again, such as stopNewFrames
                    // emitting false.
                    frameHandler.isEnabled = false
                }
                // The word boxes are redrawn through the view's message queue, so the overlay is
                // updated on the UI thread whichever thread delivers the result.
                post {
                    binding.wordboxPreview.updateWordBoxes(result.value.wordBoxes)
                }
            }
        }
        // This always returns false, whether or not the result was used.
        return false
    }

    /**
     * Initialize the camera view specifying the desired camera API and attaching the handlers
     * to be notified when the camera is opened and when the camera frames arrive.
     * <p>
     * The camera opened event triggers the delayed call of camera interaction settings methods
     * (shutter sound off, continuous focus and the current flash state).
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) = with(binding) {

        galleroCameraView.setCameraType(
            if (cameraUiSettings.useCameraX)
                GalleroCameraContainerView.CameraType.CAMERA_X
            else
                GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )

        galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)

        galleroCameraView.setCameraOpenCallback(object : CameraListener {
            override fun onCameraOpened() {
                // The settings are applied 300 ms after the camera opens. The frame listener is
                // also added only then, so frames before that point do not update the overlay's
                // frame size.
                galleroCameraView.postDelayed({
                    galleroCameraView.setShutterSound(false)
                    galleroCameraView.continuousFocus()
                    updateFlashState(viewModel.flash.value)
                    galleroCameraView.addFrameHandler(object : FrameHandler {
                        override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
                            // The word box overlay receives each preview frame's size and
                            // orientation. Boxes are drawn relative to the frame in which they
                            // were recognized.
                            binding.wordboxPreview.setFrameWidth(previewFrame.width)
                            binding.wordboxPreview.setFrameHeight(previewFrame.height)
                            binding.wordboxPreview.setFrameOrientation(previewFrame.frameOrientation)
                            return false
                        }
                    })
                }, CAMERA_OPENED_DELAY_MILLIS)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pauseController.onResume()
    }

    override fun onDetachedFromWindow() {
        // The camera is paused before the superclass detach runs.
        binding.galleroCameraView.onPause()
        pauseController.onPause()
        super.onDetachedFromWindow()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other orientation mode leaves the camera's orientation lock unchanged.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {
            }
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }


    companion object {
        /**
         * A gap between the camera opening and the camera interaction settings methods
         * (shutter sound, continuous auto-focus, flash state).
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L

        /**
         * Zoom level of the finder overlay used before a step is configured.
         */
        private const val DEFAULT_ZOOM_LEVEL = 1.4f

        /**
         * The default aspect ratio of the finder overlay view.
         */
        private val DEFAULT_ASPECT_RATIO = FinderAspectRatio(4.0, 1.0)

        /**
         * The default fixed finder height in dp.
         */
        private const val DEFAULT_FINDER_HEIGHT = 40f

        /**
         * A default delay that the device needs to stay still before recognition,
         * applied to every text filter strategy except Document.
         */
        private const val DEFAULT_SHAKE_DELAY_LICENSE_PLATE_LCD: Long = 1000

        /**
         * The default fixed finder height in dp for LCD and license plate strategies.
         */
        private const val DEFAULT_FINDER_LCD_HEIGHT = 70f
    }
}
