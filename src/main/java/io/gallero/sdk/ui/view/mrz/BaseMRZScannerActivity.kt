/*
 * Hosts the MRZ camera screen. It reads optional custom settings from the launching intent,
 * inflates the camera layout and wires the camera and permission view models into the view. It
 * then routes their navigation events to cancel, permission or finish actions. A scan plays the
 * beep first and then returns RESULT_OK with the result under "rtuResult". Camera permission state
 * drives cameraOpened: onStart rechecks permission, and onStop releases the beeper and pauses the
 * camera.
 */
package io.gallero.sdk.ui.view.mrz

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkActivityMrzCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.ScanBeeper
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfigurationHelper
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfigurationParams

import java.io.Serializable

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseMRZScannerActivity : NFBaseActivity() {

    private lateinit var binding: GalleroSdkActivityMrzCameraBinding

    private val mrzCameraViewModel: MrzCameraViewModel by viewModels { factory }

    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private val scanBeeper by lazy { ScanBeeper(this) }

    /**
     * Must be assigned before create runs, because both view models are built lazily from this
     * factory on their first access there, and reading an unset lateinit throws.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val configHelper = MRZScannerConfigurationHelper()

    private fun buildResultIntent(mrzRecognitionResult: MRZRecognitionResult?) =
        Intent().apply { putExtra("rtuResult", mrzRecognitionResult) }

    /**
     * The result is set and the activity finished only inside the beep-complete action, so
     * returning waits until the beeper runs that action.
     */
    private fun finishWithResult(b: MRZRecognitionResult?) {
        scanBeeper.setOnBeepCompleteAction {
            setResult(Activity.RESULT_OK, buildResultIntent(b))
            finish()
        }
        scanBeeper.beep()
    }

    override fun create(bundle: Bundle?) {
        // Only keys that match a known parameter and hold a non-null serializable value are
        // copied; without this bundle, setConfiguration is never called.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.also { bundle ->
            val parameters = hashMapOf<String, Serializable>()
            MRZScannerConfigurationParams.values()
                .filter { parameter -> bundle.containsKey(parameter.key) }
                .forEach { parameter ->
                    bundle.getSerializable(parameter.key)?.also { value ->
                        parameters[parameter.key] = value
                    }
                }
            configHelper.setConfiguration(parameters)
        }

        binding = GalleroSdkActivityMrzCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(bundle)

        binding.mrzCameraView.initCameraView(cameraUiSettings)

        // Each permission value is copied into cameraOpened, so granting or losing the permission
        // opens or closes the camera while lifecycleScope is active.
        permissionViewModel.cameraPermissionGranted
            .onEach { mrzCameraViewModel.cameraOpened.value = it }
            .launchIn(lifecycleScope)

        mrzCameraViewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)

        // Applied after inflation because it receives the binding, and before the beeper reads
        // playSuccessBeep.
        configHelper.applyConfiguration(this, binding, mrzCameraViewModel)

        scanBeeper.setEnabled(configHelper.playSuccessBeep)

        binding.mrzCameraView.attachViewModel(mrzCameraViewModel)
        binding.mrzCameraView.attachPermissionViewModel(permissionViewModel)
    }

    /**
     * Events from both view models come through here; any event not listed is ignored.
     */
    private fun handleNavigation(event: Event) {
        when (event) {
            CommonNavigationEvent.Cancel -> cancel()
            is MrzNavigationEvent.MrzScanned -> finishWithResult(event.mrzRecognitionResult)
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
            else -> Unit
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Request code used when asking for the camera permission
        if (requestCode == 2726) {
            // Other request codes are ignored and nothing else is done with the grant results.
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a permission change made while the activity was stopped is
        // picked up.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        scanBeeper.release()
        mrzCameraViewModel.pause()
        super.onStop()
    }
}
