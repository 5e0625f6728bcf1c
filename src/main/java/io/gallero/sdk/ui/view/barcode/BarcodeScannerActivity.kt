/*
 * Runs a camera screen that scans a single barcode. onCreate builds the Dagger graph from the SDK
 * component, injects this activity with a fresh BarcodeScanningSession, and then calls
 * performOnCreate. In create, the configuration bundle sent by ResultContract is copied into the
 * configuration helper, the camera view is set up, and each BarcodeScannerConfigurationParams
 * value is applied to it. After that, navigation events from the camera and permission view models
 * drive the screen, and a scanned barcode closes it with RESULT_OK. ResultContract builds the
 * launch intent and turns the returned code and intent back into a Result.
 */
package io.gallero.sdk.ui.view.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerBarcodeCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.TerminateCondition
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Scans one barcode and gives it back.
 */
class BarcodeScannerActivity : BaseBarcodeScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Built lazily, so getComponent and onCreate share one instance per activity. The provider is
     * given the application, not the activity.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSdkProvider(application).sdkComponent)
            .build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun getComponent(): SDKUIComponent = sdkUIComponent

    override fun provideLayoutId(): Int = R.layout.gallero_sdk_activity_barcode_camera

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each onCreate creates a new BarcodeScanningSession, so results pushed into one screen's
        // session do not reach another.
        DaggerBarcodeCameraComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .barcodeModule(BarcodeModule(BarcodeScanningSession()))
            .build()
            .inject(this)
        performOnCreate(savedInstanceState)
    }

    override fun create(savedInstanceState: Bundle?) {
        // Only keys that name a BarcodeScannerConfigurationParams entry are copied. For example, a
        // bundle holding flashEnabled and an unknown key yields a map with flashEnabled alone. A
        // key that is present with a null value fails at the !! operator.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.apply {
            val configuration = HashMap<String, Serializable>()
            BarcodeScannerConfigurationParams.values().filter { containsKey(it.key) }.forEach {
                configuration[it.key] = getSerializable(it.key)!!
            }
            barcodeCameraConfigurationHelper.configuration = configuration
        }

        // The configuration is assigned before super.onCreate runs.
        super.onCreate(savedInstanceState)

        barcodeCameraView = findViewById(R.id.barcodeCameraView)
        barcodeCameraView.initCameraView(cameraUiSettings)

        // Every param is passed to the helper, including params absent from the map.
        BarcodeScannerConfigurationParams.values().forEach {
            barcodeCameraConfigurationHelper.applyConfigurationValue(it, cameraViewModel, barcodeCameraView, this)
        }

        // Both flows feed the same handler. They are collected in lifecycleScope, so collection
        // stops when the activity is destroyed.
        cameraViewModel.navEvents.onEach(::proceedNavEvent).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::proceedNavEvent).launchIn(lifecycleScope)
    }

    private fun proceedNavEvent(event: Event) {
        // when is used as a statement, so an event that matches no branch is ignored.
        when (event) {
            is BarcodeNavigationEvents.BarcodeScanned -> {
                beeper.beep()
                // Only the scanning result goes into the intent; the event's previewFrame is not
                // returned.
                setResult(Activity.RESULT_OK, Intent().putExtra("rtuResult", event.result))
                finish()
            }
            CommonNavigationEvent.Cancel -> onCancelScanning()
            CommonNavigationEvent.InvalidLicense -> onCancelScanningLicenseInvalid()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
            BarcodeNavigationEvents.SnappingTimeOut -> onSnappingTimeout()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for this request code reach the permission view model; any other result
        // goes to super alone.
        if (requestCode == 2726) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    data class Result(
        override val resultCode: Int,
        override val result: BarcodeScanningResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        private val autoCancelledByTimeout: Boolean
    ) : GalleroActivityResult<BarcodeScanningResult>, AutoCancellableResult {
        /**
         * Exposes the private constructor flag through the AutoCancellableResult method.
         */
        override fun isAutoCancelledByTimeout(): Boolean = autoCancelledByTimeout
    }

    class ResultContract : ActivityResultContract<BarcodeScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: BarcodeScannerConfiguration): Intent =
            Intent(context, BarcodeScannerActivity::class.java).apply {
                val configuration = Bundle()
                // Each map entry becomes a bundle entry under its own key, and create reads the
                // bundle back from CUSTOM_CONFIGURATION.
                input.barcodeCameraConfiguration.forEach { configuration.putSerializable(it.key, it.value) }
                putExtra("CUSTOM_CONFIGURATION", configuration)
            }

        /**
         * A barcode is read only for RESULT_OK, while codes 501 and 502 set the license and
         * initialization flags. For example, code 501 with a null intent gives Result(501, null,
         * true, false, false).
         */
        @Suppress("DEPRECATION")
        override fun parseResult(resultCode: Int, intent: Intent?): Result = Result(
            resultCode,
            if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra("rtuResult") else null,
            resultCode == 501,
            resultCode == 502,
            intent?.getBooleanExtra("CANCELLATION_REASON_TIMEOUT", false) ?: false
        )
    }
}
