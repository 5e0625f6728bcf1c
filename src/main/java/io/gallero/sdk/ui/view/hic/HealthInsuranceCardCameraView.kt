/*
 * Hosts a camera container and a permission placeholder, feeds camera frames to a health insurance
 * card recognizer, and shows a hint text for each recognition status. attachViewModel wires the
 * scanner's frame handler to the camera container and registers this view as its result handler.
 * It then collects the view model's flows that open or pause the camera, gate new frames and
 * switch the flash. attachPermissionViewModel toggles the placeholder and restarts the preview
 * once permission is granted. Both view models are lateinit, so they must be attached before any
 * click, result or camera-open callback reaches this view, and initCameraView configures the
 * camera type and open callback.
 */
package io.gallero.sdk.ui.view.hic

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.ehic.R
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkHicCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import healthcard.HealthCardFrameHandler
import healthcard.HealthCardRecognizer
import camera2.CameraModule
import camera2.CameraListener
import camera2.PreviewMode
import camera2.Result

class HealthInsuranceCardCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    IHealthInsuranceCardCameraView, HealthCardFrameHandler.HealthCardResultHandler {
    internal val cameraBinding: GalleroSdkHicCameraViewBinding
    internal val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    /**
     * Set only in setHicScanner; the stopNewFrames collector writes to it, so it must exist before
     * subscribeViews runs.
     */
    private lateinit var healthInsuranceCardScannerFrameHandler : HealthCardFrameHandler

    private lateinit var viewModel: IHealthInsuranceCardCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel

    /**
     * Overrides for the hint text per status; while a field is left empty, the matching theme
     * attribute supplies the text instead.
     */
    var detectionStatusFailedDetectionText: String = ""
    var detectionStatusFailedValidationText: String = ""
    var detectionStatusSuccessText: String = ""
    var detectionStatusDefaultText: String = ""

    init {
        // Inflated with attachToParent true, so the layout becomes a child of this FrameLayout;
        // the permission placeholder is a nested binding inside it.
        cameraBinding = GalleroSdkHicCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = cameraBinding.cameraPermissionView

        // These listeners read lateinit view models, so a click before the matching attach call
        // throws UninitializedPropertyAccessException.
        cameraBinding.cancelView.setOnClickListener {
            viewModel.onCancelClicked()
        }

        cameraBinding.flashBtn.setOnClickListener {
            viewModel.onFlashClicked()
        }
        val hasFlashFeature =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        // INVISIBLE rather than GONE keeps the button's space in the layout on devices without a
        // flash.
        cameraBinding.flashBtn.visibility = if (hasFlashFeature) VISIBLE else INVISIBLE

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }
    }

    private fun closeCamera() {
        // Only pauses the camera container; it is also resumed or paused by the cameraOpened flow.
        cameraBinding.galleroCameraView.onPause()
    }

    private fun setHicScanner(scanner: HealthCardRecognizer) {
        // The factory attaches a frame handler to the camera container; adding this view as
        // handler routes every result to handle().
        healthInsuranceCardScannerFrameHandler = healthcard.HealthCardFrameHandler.FACTORY.attach(cameraBinding.galleroCameraView, scanner)
        healthInsuranceCardScannerFrameHandler.addHandler(this)
    }


    /**
     * A null status leaves the hint unchanged; otherwise an explicit text wins, and if it is empty
     * the resource id is read from the theme attribute, with the TypedArray recycled in finally
     * even if reading fails.
     */
    private fun showCurrentDetectionStatus(status: HealthInsuranceCardDetectionStatus?) {
        status?.let {
            when (status) {
                HealthInsuranceCardDetectionStatus.FAILED_DETECTION -> {
                    if (detectionStatusFailedDetectionText != "")
                        cameraBinding.finderDescription.setText(detectionStatusFailedDetectionText)
                    else {
                        val a =
                            context.obtainStyledAttributes(intArrayOf(R.attr.hic_detection_status_failed_detection_text))
                        cameraBinding.finderDescription.setText(
                            try {
                                // Index 0 is the single attribute requested above; 0 is the
                                // fallback when the theme does not define it.
                                a.getResourceId(0, 0)
                            } finally {
                                a.recycle()
                            }
                        )
                    }
                }

                HealthInsuranceCardDetectionStatus.INCOMPLETE_VALIDATION -> {
                    if (detectionStatusFailedValidationText != "")
                        cameraBinding.finderDescription.setText(detectionStatusFailedValidationText)
                    else {
                        val a =
                            context.obtainStyledAttributes(intArrayOf(R.attr.hic_detection_status_failed_validation_text))
                        cameraBinding.finderDescription.setText(
                            try {
                                a.getResourceId(0, 0)
                            } finally {
                                a.recycle()
                            }
                        )
                    }
                }

                HealthInsuranceCardDetectionStatus.SUCCESS -> {
                    if (detectionStatusSuccessText != "")
                        cameraBinding.finderDescription.setText(detectionStatusSuccessText)
                    else {
                        val a =
                            context.obtainStyledAttributes(intArrayOf(R.attr.hic_detection_status_success_text))
                        cameraBinding.finderDescription.setText(
                            try {
                                a.getResourceId(0, 0)
                            } finally {
                                a.recycle()
                            }
                        )
                    }
                }

                else -> {
                    // Any other status uses the default text or the hic_finder_description
                    // attribute.
                    if (detectionStatusDefaultText != "")
                        cameraBinding.finderDescription.setText(detectionStatusDefaultText)
                    else {
                        val a = context.obtainStyledAttributes(intArrayOf(R.attr.hic_finder_description))
                        cameraBinding.finderDescription.setText(
                            try {
                                a.getResourceId(0, 0)
                            } finally {
                                a.recycle()
                            }
                        )
                    }
                }
            }
        }
    }


    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // Subscribes only if the view already has a view tree lifecycle owner; otherwise no
        // collection starts. Collection runs in that owner's lifecycleScope.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.cameraPermissionGranted
                .onEach { granted ->
                    updateCameraPermissionView(granted)
                }
                .launchIn(scope)
        }
    }

    private fun subscribeViews(viewModel: IHealthInsuranceCardCameraView.ViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.cameraOpened
                .onEach { isCameraOpened ->
                    if (isCameraOpened) cameraBinding.galleroCameraView.onResume()
                    else cameraBinding.galleroCameraView.onPause()
                }.launchIn(scope)

            // True disables the frame handler so the scanner receives no further frames; false
            // re-enables it.
            viewModel.stopNewFrames
                .onEach {
                    // Start/stop new frames callbacks from camera view to Gallero scanner FrameHandler:
                    healthInsuranceCardScannerFrameHandler.isEnabled = !it
                }
                .launchIn(scope)

            viewModel.flash
                .onEach { updateFlashState(it) }
                .launchIn(scope)
        }
    }

    private fun updateCameraPermissionView(granted: Boolean) {
        if (granted) {
            permissionBinding.root.visibility = View.GONE
            // The preview is restarted because it could not run before permission was granted.
            cameraBinding.galleroCameraView.restartPreview()
        } else {
            permissionBinding.root.visibility = View.VISIBLE
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // Flash changes while the camera is closed are not applied here; onCameraOpened reapplies
        // the current flash value.
        if (viewModel.cameraOpened.value) {
            cameraBinding.flashBtn.setChecked(flash)
            cameraBinding.galleroCameraView.useFlash(flash)
        }
    }

    /**
     * The permission view model is stored before subscribing so the enable button listener can use
     * it.
     */
    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: IHealthInsuranceCardCameraView.ViewModel) {
        this.viewModel = viewModel
        // The scanner is attached before subscribeViews because the stopNewFrames collector writes
        // to the frame handler.
        setHicScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /**
     * UI updates are posted to finderDescription's queue so they run on the UI thread. A Success
     * with a null value and any Failure both pass null, which leaves the hint unchanged. Every
     * result, success or failure, is still forwarded to the view model.
     */
    override fun handle(result: Result<HealthInsuranceCardRecognitionResult?, GalleroLicenseException>): Boolean {
        if (result is Result.Success) {
            cameraBinding.finderDescription.post {
                showCurrentDetectionStatus(result.value?.status)
            }
        } else if (result is Result.Failure) {
            cameraBinding.finderDescription.post {
                showCurrentDetectionStatus(null)
            }
        }
        viewModel.healthInsuranceCardScanned(result)
        return false
    }

    /**
     * Portrait and landscape lock the camera orientation; any other mode makes no call and leaves
     * orientation as it was.
     */
    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
          cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    /**
     * initCameraView sets FILL_IN, so a mode set here before it is overwritten and one set after
     * it takes effect.
     */
    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // useCameraX selects the CameraX implementation; otherwise the CWAC camera type is used.
        cameraBinding.galleroCameraView.setCameraType(
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X
            else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )
        cameraBinding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)
        cameraBinding.galleroCameraView.setCameraOpenCallback(object : CameraListener {
            override fun onCameraOpened() {
                // After the camera reports open, settings wait CAMERA_OPENED_DELAY_MILLIS before
                // being applied: shutter sound off, the view model's current flash value, then
                // continuous focus. This needs viewModel already attached.
                cameraBinding.galleroCameraView.postDelayed({
                    cameraBinding.galleroCameraView.setShutterSound(false)
                    updateFlashState(viewModel.flash.value)
                    cameraBinding.galleroCameraView.continuousFocus()
                }, CAMERA_OPENED_DELAY_MILLIS)
            }
        })
    }

    /**
     * Leaving the window pauses the camera so it does not stay open for a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        closeCamera()
    }

    companion object {
        /**
         * 300 ms between the camera-open callback and applying shutter, flash and focus settings.
         */
        private const val CAMERA_OPENED_DELAY_MILLIS = 300L
    }
}
