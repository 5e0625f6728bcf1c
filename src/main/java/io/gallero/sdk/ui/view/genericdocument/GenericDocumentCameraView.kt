/*
 * Hosts the camera preview for generic document scanning. It wires button clicks and view-model
 * state flows into the camera container, and passes recognition results back to the view model.
 * attachViewModel must run before any click or delayed camera-open callback fires, because those
 * read the lateinit view model. It installs a frame handler for the view model's recognizer and
 * subscribes to the camera-open, frame-stop and flash flows. Permission state arrives separately
 * through attachPermissionViewModel, and detaching the view from its window pauses the camera.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.UiThread
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import camera2.CameraListener
import camera2.CameraModule
import camera2.PreviewMode
import camera2.Result
import genericdocument.GenericDocumentFrameHandler
import genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.genericdocument.IGenericDocumentCameraView.ViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The wrapper around the [GalleroCameraContainerView] for the generic document scanner.
 */
@Keep
class GenericDocumentCameraView @UiThread @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), IGenericDocumentCameraView, GenericDocumentFrameHandler.ResultHandler {

    /**
     * Set only by attachViewModel; the click listeners, handle and updateFlashState all read it,
     * so any of them running earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cameraViewModel: ViewModel
    private var permissionViewModel: IPermissionViewModel? = null
    /**
     * Replaced on every attachViewModel call, so code that may run before the first one checks
     * isInitialized.
     */
    private lateinit var frameHandler: GenericDocumentFrameHandler

    internal val binding: GalleroSdkGenericDocumentCameraViewBinding =
            GalleroSdkGenericDocumentCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The permission placeholder is part of the main layout, so it is inflated together with it.
     */
    internal val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding = binding.cameraPermissionView

    init {
        binding.cancelView.setOnClickListener { cameraViewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { cameraViewModel.onFlashClicked() }
        permissionBinding.enableCameraBtn.setOnClickListener { cameraViewModel.onActivateCameraPermission() }
        // INVISIBLE rather than GONE keeps the button's space in the layout on devices without a
        // flash.
        binding.flashBtn.visibility =
                if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                    View.VISIBLE
                else
                    View.INVISIBLE
    }

    /**
     * Picks the camera implementation from the settings and starts in FILL_IN;
     * setCameraPreviewMode can change the mode later.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.setCameraType(
                if(cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )
        binding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)
        binding.galleroCameraView.setCameraOpenCallback(object : CameraListener {
            override fun onCameraOpened() {
                // Setup runs on the view's message queue 300 ms after the open report. It mutes
                // the shutter, enables continuous focus and reapplies the view model's current
                // flash flag.
                binding.galleroCameraView.postDelayed(
                        {
                            binding.galleroCameraView.setShutterSound(false)
                            binding.galleroCameraView.continuousFocus()
                            updateFlashState(cameraViewModel.flash.value)
                        },
                        CAMERA_OPENED_DELAY_MILLIS
                )
            }
        })
    }

    internal fun updateFlashState(flashEnabled: Boolean) {
        // Flash changes that arrive while the camera is closed are dropped here; the open callback
        // reapplies the current value once the camera is up.
        if (cameraViewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flashEnabled
            binding.galleroCameraView.useFlash(flashEnabled)
        }
    }

    internal fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
            // The preview is restarted because granting permission alone does not start it.
            binding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: ViewModel) {
        cameraViewModel = viewModel
        // The frame handler is created before subscribing, so the stopNewFrames collector finds an
        // initialized handler.
        setDocumentRecognizer(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        closeCamera()
    }

    /**
     * Every result, including a license failure, goes to the view model, and false is returned in
     * all cases.
     */
    override fun handle(result: Result<GenericDocumentRecognitionResult, GalleroLicenseException>): Boolean {
        cameraViewModel.documentScanned(result)
        return false
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode makes no lock call, so the existing orientation behaviour stays as it is.
        when(cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    private fun closeCamera() {
        binding.galleroCameraView.onPause()
    }

    private fun setDocumentRecognizer(recognizer: GenericDocumentRecognizer) {
        // The previous handler loses its result handlers and is detached before a new one is
        // attached. Only one handler then feeds this view, so a repeated attachViewModel does not
        // double-report results.
        if (::frameHandler.isInitialized) {
            frameHandler.clearResultHandlers()
            binding.galleroCameraView.removeFrameHandler(frameHandler)
        }

        frameHandler =
                GenericDocumentFrameHandler.attach(binding.galleroCameraView, recognizer)
        frameHandler.addResultHandler(this)
    }

    /**
     * With no view-tree lifecycle owner this returns null and nothing is collected. Otherwise
     * collection lasts as long as the owner's lifecycleScope.
     */
    private fun subscribePermissionViewModel(model: IPermissionViewModel) = findViewTreeLifecycleOwner()
            ?.lifecycleScope?.let { scope ->
                model.cameraPermissionGranted
                        .onEach { updateCameraPermissionView(it) }
                        .launchIn(scope)
            }

    private fun subscribeViews(model: ViewModel) = findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
        model.cameraOpened
                .onEach {
                    // cameraOpened drives the container directly: true resumes the camera and
                    // false pauses it.
                    if (it) {
                        binding.galleroCameraView.onResume()
                    } else {
                        binding.galleroCameraView.onPause()
                    }
                }.launchIn(scope)

        model.stopNewFrames
                .onEach {
                    // For example, stopNewFrames emitting true sets isEnabled to false, so
                    // incoming frames stop being processed while the preview keeps running.
                    if (::frameHandler.isInitialized) {
                        frameHandler.isEnabled = !it
                    }
                }
                .launchIn(scope)

        // Each flash emission goes through updateFlashState, so it has no effect while
        // cameraOpened is false.
        model.flash
                .onEach { updateFlashState(it) }
                .launchIn(scope)
    }

    companion object {
        // Delay before the camera is configured once it reports being opened
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }
}
