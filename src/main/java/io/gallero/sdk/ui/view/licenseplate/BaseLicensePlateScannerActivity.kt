/*
 * Hosts a camera screen that scans license plates, asks the user to confirm each scan, and returns
 * the confirmed result to the caller. On creation it copies optional settings from the launching
 * intent into the configuration helper, inflates the layout, and routes navigation events from
 * both view models into one handler. It then builds the dialog config from theme attributes and
 * applies every configuration parameter before attaching the view models to the camera view. A
 * scan event marks confirmation pending and shows the dialog: confirming sets the result and
 * finishes, while rejecting restarts scanning. Permission is rechecked on each resume, and its
 * granted state drives cameraOpened.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfigurationHelper
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfigurationParams
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateConfirmationDialog
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateConfirmationDialogInterface
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateDialogConfig
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseLicensePlateScannerActivity : NFBaseActivity(), LicensePlateConfirmationDialogInterface {

    /**
     * Must be assigned before viewModel or permissionViewModel is first read, since both lazy
     * delegates call it; in create that first read is the navEvents subscription.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val configurationHelper = LicensePlateScannerConfigurationHelper()

    private lateinit var licensePlateCameraView: LicensePlateCameraView

    private val viewModel by viewModels<LicensePlateScannerCameraViewModel>() { factory }

    private val permissionViewModel by viewModels<PermissionViewModel>() { factory }

    /**
     * Assigned in create before applyConfiguration passes it to the helper; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var confirmationDialogConfig : LicensePlateDialogConfig

    private fun applyConfiguration(scanner: LicensePlateScanner) {
        // Calls the helper once per enum value in declaration order, each time with the same view,
        // view model, scanner and dialog config.
        LicensePlateScannerConfigurationParams.values().forEach { param ->
            configurationHelper.applyConfigurationValue(
                value = param,
                viewModel = viewModel,
                view = licensePlateCameraView,
                licensePlateScanner = scanner,
                confirmationDialogConfig = confirmationDialogConfig,
                context = this
            )
        }
    }

    /**
     * The confirmed result is put under the "rtuResult" extra of an otherwise empty intent.
     */
    private fun buildResultIntent(result: LicensePlateScannerResult) = Intent().putExtra("rtuResult", result)

    // Resolves the theme attribute to a resource id and reads the boolean behind it
    private fun getBool(context: Context, booleanAttr: Int): Boolean {
        val resources = context.resources
        val attribute = context.obtainStyledAttributes(intArrayOf(booleanAttr))
        val resourceId =
            try {
                // If the theme does not set the attribute this yields 0, and the resource lookup
                // after it throws Resources.NotFoundException.
                attribute.getResourceId(0, 0)
            } finally {
                // Recycling in finally returns the TypedArray even when the read throws.
                attribute.recycle()
            }
        return resources.getBoolean(resourceId)
    }

    // Resolves the theme attribute to a resource id and reads the color behind it
    private fun getColor(context: Context, colorAttr: Int): Int {
        val attribute = context.obtainStyledAttributes(intArrayOf(colorAttr))
        val resourceId =
            try {
                attribute.getResourceId(0, 0)
            } finally {
                attribute.recycle()
            }
        return ContextCompat.getColor(context, resourceId)
    }

    private fun handleNavigation(event: Event) {
        // Used as a statement, so events of any other type fall through and are ignored.
        when (event) {
            is CommonNavigationEvent.Cancel                -> cancel()
            is CommonNavigationEvent.InvalidLicense        -> cancelWithInvalidLicense()
            is PermissionEvents.RequestCameraPermission    -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
            is LicensePlateNavigationEvent.LicensePlateScanned -> processScannedResult(event.rtuResult)
        }
    }

    private fun processScannedResult(result: LicensePlateScannerResult) {
        // Posts the work so the dialog's fragment transaction runs on the main thread whatever
        // thread delivers the event.
        this.runOnUiThread{
            // Marks confirmation pending before the dialog appears; onLicensePlateConfirmed or
            // onLicensePlateRejected later ends that state.
            viewModel.onResultConfirmationPending()
            LicensePlateConfirmationDialog.newInstance(
                confirmationDialogConfig,
                result
            ).show(supportFragmentManager, CONFIRMATION_DIALOG_TAG)
        }
    }

    override fun create(bundle: Bundle?) {
        val creationIntent = this.intent

        val extraConfiguration = creationIntent.getBundleExtra("CUSTOM_CONFIGURATION")
        // Keeps only known parameter keys whose serializable value is non-null; a bundle with two
        // known keys and one unknown key gives a two-entry map. Without the extra, the helper's
        // configuration is left unchanged.
        extraConfiguration?.let { extraConf ->
            configurationHelper.configuration = LicensePlateScannerConfigurationParams
                .values()
                .filter { extraConf.containsKey(it.key) }
                .mapNotNull { param ->
                    extraConf.getSerializable(param.key)?.let { param.key to it }
                }
                .toMap()
        }

        // Set before super.onCreate, and the findViewById call below depends on this layout.
        setContentView(R.layout.gallero_sdk_activity_license_plate_camera)

        super.onCreate(bundle)

        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)

        // Every emitted permission state is copied into cameraOpened, so a denied permission sets
        // it false.
        permissionViewModel.cameraPermissionGranted.onEach {
            viewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        licensePlateCameraView = findViewById<LicensePlateCameraView>(R.id.licensePlateCameraView)!!
        licensePlateCameraView.initCameraView(cameraUiSettings)

        this.confirmationDialogConfig = LicensePlateDialogConfig(
            getString(R.string.license_plate_confirmation_dialog_title),
            getString(R.string.license_plate_confirmation_dialog_message),
            getString(R.string.license_plate_confirmation_dialog_confirm),
            getString(R.string.license_plate_confirmation_dialog_retry),
            getColor(this, R.attr.license_plate_confirmation_dialog_accent_color),
            getBool(this, R.attr.license_plate_confirmation_dialog_confirm_button_filled),
            getColor(this, R.attr.license_plate_confirmation_dialog_confirm_button_filled_text_color)
        )

        // Runs after the camera view is found and the dialog config is built, because both are
        // passed to the helper, and before the view models are attached.
        applyConfiguration(viewModel.scanner)

        licensePlateCameraView.attachViewModel(viewModel)
        licensePlateCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onLicensePlateConfirmed(result: LicensePlateScannerResult) {
        this.setResult(Activity.RESULT_OK, buildResultIntent(result))
        this.finish()
    }

    override fun onLicensePlateRejected() {
        // The activity stays open and scanning resumes instead of finishing.
        viewModel.onRestartScanning()
    }

    override fun onPause() {
        viewModel.pause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this request code triggers a permission update; other results go to super alone.
        if (requestCode == 2726) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a permission granted in system settings is picked up when
        // the user returns.
        permissionViewModel.checkPermission()
    }

    private companion object {
        /**
         * Tag under which the confirmation dialog is added to the fragment manager.
         */
        private const val CONFIRMATION_DIALOG_TAG = "LicensePlateConfirmationFragmentTAG"
    }
}
