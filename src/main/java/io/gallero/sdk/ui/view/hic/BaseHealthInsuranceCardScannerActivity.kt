/*
 * Hosts the card camera screen and wires two view models to the inflated camera view. Optional
 * custom configuration is read from the launching intent and applied to the view. Navigation
 * events from both view models go through one handler, which finishes with a result, cancels, or
 * drives the camera permission flow. Permission state feeds the camera view model and is rechecked
 * on start and after the permission dialog.
 */
package io.gallero.sdk.ui.view.hic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkActivityHicCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfigurationHelper
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfigurationParams
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseHealthInsuranceCardScannerActivity : NFBaseActivity() {
    
    /**
     * Both view models are created lazily through factory, so factory must be assigned before
     * either is first read, which happens in create; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    val healthInsuranceCardCameraViewModel: HealthInsuranceCardCameraViewModel by viewModels { factory }
    
    val permissionViewModel: PermissionViewModel by viewModels { factory }

    val configHelper = HealthInsuranceCardScannerConfigurationHelper()

    //region View binding
    private lateinit var fragmentBinding: GalleroSdkActivityHicCameraBinding
    //endregion

    lateinit var factory: ViewModelProvider.Factory

    /**
     * The launching screen reads the recognition result from this intent under the "rtuResult"
     * extra key.
     */
    private fun buildResultIntent(healthInsuranceCardRecognitionResult: HealthInsuranceCardRecognitionResult) = Intent().apply {
        putExtra("rtuResult", healthInsuranceCardRecognitionResult)
    }

    private fun finishWithResult(result: HealthInsuranceCardRecognitionResult) {
        setResult(Activity.RESULT_OK, buildResultIntent(result))
        finish()
    }

    /**
     * Both view models send their navigation events here; an event that matches no branch is
     * ignored.
     */
    private fun handleNavigation(event: Event) {
        when (event) {
            CommonNavigationEvent.Cancel -> {
                cancel()
            }
            is EhicNavigationEvent.HealthInsuranceCardScanned -> {
                finishWithResult(event.healthInsuranceCardRecognitionResult)
            }
            CommonNavigationEvent.InvalidLicense -> {
                cancelWithInvalidLicense()
            }
            PermissionEvents.RequestCameraPermission -> {
                tryAskCameraPermission()
            }
            PermissionEvents.ShowCameraPermissionSetting -> {
                activateCameraPermission()
            }
        }
    }

    override fun create(savedInstanceState: Bundle?) {
        // Only keys named by a HealthInsuranceCardScannerConfigurationParams value and holding a
        // non-null serializable value are copied. For example, a bundle with one known key and one
        // unknown key gives a one-entry map. With no bundle, setConfiguration is never called.
        val customConfiguration = intent.getBundleExtra("CUSTOM_CONFIGURATION")

        if (customConfiguration != null) {
            val customConfigurationMap: HashMap<String, Serializable> = hashMapOf()
            enumValues<HealthInsuranceCardScannerConfigurationParams>()
                    .filter { customConfiguration.containsKey(it.key) }
                    .forEach { configParam ->
                        val value = customConfiguration.getSerializable(configParam.key)
                        if (value != null) {
                            customConfigurationMap[configParam.key] = value
                        }
                    }
            configHelper.setConfiguration(customConfigurationMap)
        }

        fragmentBinding = GalleroSdkActivityHicCameraBinding.inflate(layoutInflater)
        setContentView(fragmentBinding.root)
        super.onCreate(savedInstanceState)

        fragmentBinding.hicCameraView.initCameraView(cameraUiSettings)

        // Copies each permission change into the camera view model, so cameraOpened follows the
        // granted state.
        permissionViewModel
                .cameraPermissionGranted.onEach {
                    healthInsuranceCardCameraViewModel.cameraOpened.value = it
                }.launchIn(lifecycleScope)

        healthInsuranceCardCameraViewModel.navEvents.onEach {
            handleNavigation(it)
        }.launchIn(lifecycleScope)

        permissionViewModel.navEvents.onEach {
            handleNavigation(it)
        }.launchIn(lifecycleScope)

        // Configuration is applied after the binding and view models exist and before the view
        // models are attached to the camera view.
        configHelper.applyConfigurationValue(this, fragmentBinding, healthInsuranceCardCameraViewModel)

        fragmentBinding.hicCameraView.attachViewModel(healthInsuranceCardCameraViewModel)
        fragmentBinding.hicCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 2726 is the camera permission request code
        if (requestCode == 2726) {
            // Permission is checked again whatever the grant results say; other request codes are
            // ignored.
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, since the permission may have changed while the screen was
        // hidden.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        // The camera view model is paused before the base class stops.
        healthInsuranceCardCameraViewModel.pause()
        super.onStop()
    }
}
