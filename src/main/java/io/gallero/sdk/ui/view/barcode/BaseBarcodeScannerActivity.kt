package io.gallero.sdk.ui.view.barcode

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.utils.ScanBeeper
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeCameraConfigurationHelper
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base activity for showing Gallero Barcode Scanner Camera View with permission handling.
 */
abstract class BaseBarcodeScannerActivity : NFBaseActivity() {

    /**
     * Subclasses must implement this method to return a layout resource ID.
     */
    abstract fun provideLayoutId(): Int

    /**
     * Reference to an instance of [BarcodeCameraView].
     */
    lateinit var barcodeCameraView: BarcodeCameraView

    /**
     * Reference to an instance of [BarcodeCameraConfigurationHelper] that can be used to customize the use-case and
     * access/edit the configuration accordingly.
     */
    protected val barcodeCameraConfigurationHelper = BarcodeCameraConfigurationHelper()

    /**
     * Reference to an instance of [PermissionViewModel] that can be used to request user permission to the platform
     * camera.
     */
    protected val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Reference to an instance of [ScanBeeper].
     */
    protected val beeper = ScanBeeper(this)

    /**
     * Factory used to create the view models of this activity.
     */
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, so factory must be assigned before onResume or onPause first
     * reads this property.
     */
    protected val cameraViewModel: BarcodeCameraViewModel by viewModels { factory }

    private var cameraPermissionJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated here; subclasses must assign barcodeCameraView after this call
        // and before onResume.
        setContentView(provideLayoutId())
        // The beeper follows this activity's lifecycle once registered as an observer.
        lifecycle.addObserver(beeper)
    }

    override fun onPause() {
        // The camera view model is paused before the base class handles onPause.
        cameraViewModel.pause()
        cameraPermissionJob?.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Permission view model is attached before the camera view model, and both are attached
        // again on every resume.
        barcodeCameraView.attachPermissionViewModel(permissionViewModel)
        barcodeCameraView.attachViewModel(cameraViewModel)

        if (barcodeCameraConfigurationHelper.isPlaySuccessBeep()) {
            beeper.setEnabled()
        }

        // Camera opening follows the permission state: granted opens it, denied keeps it closed.
        cameraPermissionJob = permissionViewModel.cameraPermissionGranted
            .onEach {
                cameraViewModel.cameraOpened.value = it
            }
            .launchIn(lifecycleScope)

        // Runs after the collector above is launched, so the permission result reaches
        // cameraOpened.
        permissionViewModel.checkPermission()
    }

    /**
     * User cancelled the activity
     */
    fun onCancelScanning() {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun onCancelScanningLicenseInvalid() {
        // Result code 501 lets the caller tell an invalid license apart from a user cancel, which
        // uses RESULT_CANCELED.
        setResult(501)
        finish()
    }

    /**
     * User cancelled the activity on snapping timeout.
     */
    fun onSnappingTimeout() {
        val resultData = Intent()
        // The result code stays RESULT_CANCELED; this extra is what separates a timeout from a
        // user cancel.
        resultData.putExtra("CANCELLATION_REASON_TIMEOUT", true)
        setResult(RESULT_CANCELED, resultData)
        finish()
    }

    interface AutoCancellableResult {

        fun isAutoCancelledByTimeout(): Boolean
    }
}
