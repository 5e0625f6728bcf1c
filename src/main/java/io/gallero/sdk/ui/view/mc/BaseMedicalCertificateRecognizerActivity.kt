/*
 * Hosts the medical certificate camera screen and returns a recognition result to the caller
 * through the activity result. `create` works in a fixed order. It first collects any custom
 * configuration values from the launching intent and inflates the layout. It then subscribes to
 * the view models' flows, sets up the camera view, and writes default strings into the dialog
 * config and hint values. Only after that does it apply the configuration, so configured values
 * override the defaults. Navigation events from both view models go to one handler, which cancels,
 * asks for camera permission, or finishes with the scanned result.
 */
package io.gallero.sdk.ui.view.mc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.mc.R
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfigurationHelper
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfigurationParams
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateUserGuidanceStrings
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialog
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogConfig
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogInterface
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import medcert.MedCertRecognizer
import app.barcode.BarcodeAutoSnapper
import java.io.Serializable

abstract class BaseMedicalCertificateRecognizerActivity :
    NFBaseActivity(),
    MedicalCertificateErrorDialogInterface {
    /**
     * Stores the values read from the intent in `create`, then applies each configuration param to
     * the view model, camera view, scanner and dialog config.
     */
    private val configurationHelper = MedicalCertificateRecognizerConfigurationHelper()
    private lateinit var medicalCertificateErrorDialogConfig: MedicalCertificateErrorDialogConfig
    private lateinit var mcCameraView: MedicalCertificateCameraView

    /**
     * Must be assigned before `viewModel` or `permissionViewModel` is first read, because the
     * `viewModels` delegates call this factory lazily on first access, which happens early in
     * `create`.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel by viewModels<MedicalCertificateCameraViewModel> { factory }
    private val permissionViewModel by viewModels<PermissionViewModel> { factory }
    /**
     * Null while no dialog is shown, and kept so that repeated `true` emissions do not stack
     * several dialogs.
     */
    private var medicalCertificateErrorDialog: MedicalCertificateErrorDialog? = null

    @Suppress("MagicNumber")
    @SuppressLint("PrivateResource")
    override fun create(savedInstanceState: Bundle?) {
        // Only keys that match a known configuration param are copied, and null values are
        // skipped. Without the extra, the helper keeps whatever configuration it holds by default.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            val configurationMap = HashMap<String, Serializable>()
            MedicalCertificateRecognizerConfigurationParams.values()
                .filter { param -> bundle.containsKey(param.key) }
                .forEach { param ->
                    bundle.getSerializable(param.key)?.let { value -> configurationMap[param.key] = value }
                }

            configurationHelper.setConfiguration(configurationMap)
        }

        setContentView(R.layout.gallero_sdk_activity_mc_camera)
        super.onCreate(savedInstanceState)

        // Both view models send navigation events to the same handler. The collection runs in
        // `lifecycleScope`, so it stops when the activity is destroyed.
        viewModel.navEvents
            .onEach(::handleNavigation)
            .launchIn(lifecycleScope)
        permissionViewModel.navEvents
            .onEach(::handleNavigation)
            .launchIn(lifecycleScope)

        // Mirrors the permission state into the view model. Writing `.value` here relies on
        // `cameraOpened` being mutable in the concrete view model.
        permissionViewModel.cameraPermissionGranted
            .onEach {
                viewModel.cameraOpened.value = it
            }
            .launchIn(lifecycleScope)

        viewModel.showErrorDialog
            .onEach { show ->
                if (show) {
                    val errorDialog = medicalCertificateErrorDialog
                    // A new dialog is created only when none exists or the previous one is no
                    // longer visible. For example, if `true` arrives twice while the dialog is
                    // showing, the second emission is ignored.
                    if (errorDialog == null || !errorDialog.isVisible) {
                        medicalCertificateErrorDialog = MedicalCertificateErrorDialog.newInstance(medicalCertificateErrorDialogConfig)
                        medicalCertificateErrorDialog?.show(
                            supportFragmentManager,
                            "ErrorDialog",
                        )
                    }
                } else {
                    // Clearing the reference lets the next `true` emission build a fresh dialog.
                    medicalCertificateErrorDialog?.dismiss()
                    medicalCertificateErrorDialog = null
                }
            }.launchIn(lifecycleScope)

        mcCameraView = findViewById<MedicalCertificateCameraView>(R.id.mcCameraView)!!.apply {
            initCameraView(cameraUiSettings)
            // Each auto-snap only notifies the view model, and the callback always returns false.
            snappingCallback = BarcodeAutoSnapper.AutoSnappingCallback {
                viewModel.onSnapping()
                false
            }
        }

        // Defaults must be written first, because `applyConfiguration` passes the lateinit dialog
        // config along and may overwrite those defaults. It also needs `mcCameraView` assigned
        // above.
        readDefaultValues()
        applyConfiguration(viewModel.scanner)
        mcCameraView.attachViewModel(viewModel)
        mcCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onPause() {
        // The view model is paused before the superclass handles the pause.
        viewModel.pause()
        super.onPause()
    }

    @Suppress("MagicNumber")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Camera permission request
            2726 -> permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks the permission again on every resume, which also covers a return from the system
        // settings screen.
        permissionViewModel.checkPermission()
    }

    /**
     * Runs when retry is pressed in the error dialog. The view model is reset first, then the
     * camera permission is checked again.
     */
    override fun onRetry() {
        viewModel.onRetryClicked()
        permissionViewModel.checkPermission()
    }

    /**
     * Hands every param to the helper, which decides per param what to change on the targets.
     */
    private fun applyConfiguration(scanner: MedCertRecognizer) {
        MedicalCertificateRecognizerConfigurationParams.values().forEach { param ->
            configurationHelper.applyConfigurationValue(
                param,
                viewModel,
                mcCameraView,
                scanner,
                this@BaseMedicalCertificateRecognizerActivity,
                medicalCertificateErrorDialogConfig,
            )
        }
    }

    private fun readDefaultValues() {
        // Initial dialog text comes from string resources, with black and white as the default
        // colors. Configured values may replace these in `applyConfiguration`.
        medicalCertificateErrorDialogConfig = MedicalCertificateErrorDialogConfig(
            getString(R.string.gallero_sdk_mc_error_title),
            getString(R.string.gallero_sdk_mc_error_message),
            getString(R.string.gallero_sdk_mc_error_button),
            Color.BLACK,
            false,
            Color.WHITE,
        )

        viewModel.hintValues = (
            MedicalCertificateUserGuidanceStrings(
                getString(R.string.gallero_sdk_mc_start_scanning),
                getString(R.string.gallero_sdk_mc_scanning),
                getString(R.string.gallero_sdk_mc_capturing),
                getString(R.string.gallero_sdk_mc_processing),
            )
        )
    }

    private fun Context.getBool(
        @AttrRes booleanAttrRes: Int,
    ): Boolean {
        val resources = resources
        val attrs = obtainStyledAttributes(intArrayOf(booleanAttrRes))
        val blResId =
            try {
                attrs.getResourceId(0, 0)
            } finally {
                attrs.recycle()
            }

        return resources.getBoolean(blResId)
    }

    private fun Context.getColor(
        @AttrRes colorAttrRes: Int,
    ): Int {
        val attrs = obtainStyledAttributes(intArrayOf(colorAttrRes))
        val colorRes =
            try {
                attrs.getResourceId(0, 0)
            } finally {
                attrs.recycle()
            }

        return ContextCompat.getColor(this, colorRes)
    }

    /**
     * Event types not listed here are ignored.
     */
    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
            is MedicalCertificateNavigationEvent.MedicalCertificateScanned ->
                processScannedResult(
                    event.rtuResult,
                )
            else -> {}
        }
    }

    /**
     * The caller receives the wrapped result under the `rtuResult` extra with `RESULT_OK`, and the
     * activity closes right after.
     */
    private fun processScannedResult(rtuResult: ResultWrapper<MedicalCertificateRecognizerResult>) {
        Intent().let {
            it.putExtra("rtuResult", rtuResult)
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }
}
