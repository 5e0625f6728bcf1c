/*
 * Hosts a camera screen that scans text data and hands the scanned step result back to the calling
 * activity. On create it copies any custom configuration found in the launching intent into the
 * configuration helper, binds the camera view, and stops early if the view model is not
 * initialized. Otherwise it routes flows from both view models into handleNavigation, applies
 * every configuration parameter, and attaches both view models to the camera view. Navigation
 * events either end the activity (cancel, invalid license, scanned result) or start camera
 * permission prompts. Each start rechecks the permission, and each stop pauses the view model.
 */
package io.gallero.sdk.ui.view.generictext

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.ui.generictext.databinding.GalleroSdkActivityGenericTextCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfigurationHelper
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfigurationParams
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import logging.LoggerFactory

/**
 * Base implementation of a TextDataScanner. The scanned step result is returned through
 * @see finishWithResult
 */
abstract class BaseTextDataScannerActivity : NFBaseActivity() {

    private lateinit var binding: GalleroSdkActivityGenericTextCameraBinding

    /**
     * Must be assigned before viewModel or permissionViewModel is first read, because both lazy
     * delegates read it then; in create that first read is the isInitialized check.
     */
    lateinit var factory: ViewModelProvider.Factory
    protected val viewModel by viewModels<TextDataScannerCameraViewModel> { factory }
    private val permissionViewModel by viewModels<PermissionViewModel> { factory }

    private lateinit var genericTextCameraView: TextDataCameraView

    private val configurationHelper = TextDataScannerConfigurationHelper()

    /**
     * Passes every configuration parameter, in declaration order, to the helper together with the
     * view model, the camera view and the model's scanner, so genericTextCameraView must already
     * be assigned.
     */
    private fun applyConfiguration(model: TextDataScannerCameraViewModel) {
        TextDataScannerConfigurationParams.values().forEach { param ->
            configurationHelper.applyConfigurationValue(
                value = param,
                viewModel = model,
                view = genericTextCameraView,
                genericTextRecognizer = model.scanner,
                context = this
            )
        }
    }

    private fun buildResultIntent(result: TextDataScannerStepResult) = Intent().apply {
        // The result is wrapped in a one-element array, so the caller reads an array under this
        // key rather than a single object.
        putExtra("rtuResult", arrayOf(result))
    }

    /**
     * Both viewModel and permissionViewModel send their events here; any other event type is
     * ignored.
     */
    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is TextDataScannerNavigationEvent.TextDataScannerStepScanned -> finishWithResult(event.stepResult)
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()

            else -> {}
        }
    }

    fun finishWithResult(result: TextDataScannerStepResult) {
        val intent = buildResultIntent(result)
        // The result is set before finish so that it reaches the caller.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.getBundleExtra("CUSTOM_CONFIGURATION")

        // A map entry is made only for a parameter whose key is in the bundle and whose value is
        // non-null; with no bundle, setConfiguration is never called.
        extras?.let {
            val map = HashMap<String, Any>()
            TextDataScannerConfigurationParams.values().filter { param ->
                extras.containsKey(param.key)
            }.forEach { param ->
                val value = extras.getSerializable(param.key)

                if (value != null) {
                    map[param.key] = value
                }
            }
            configurationHelper.setConfiguration(map)
        }

        // Layout and camera view are set up before the check below, so an uninitialized scan still
        // shows its content before it finishes.
        binding = GalleroSdkActivityGenericTextCameraBinding.inflate(layoutInflater)
        genericTextCameraView = binding.genericTextCameraView
        genericTextCameraView.initCameraView(cameraUiSettings)
        setContentView(binding.root)

        // Finishing here skips all flow collection and configuration, so no navigation event is
        // ever handled.
        if (!viewModel.isInitialized) {
            LoggerFactory.getLogger().logError(TAG, ERROR_NOT_INITIALIZED)
            finish()
            return
        }

        // These collections run in lifecycleScope, so they stop when the activity is destroyed.
        permissionViewModel.cameraPermissionGranted
            .onEach { isPermissionGranted ->
                viewModel.cameraOpened.value = isPermissionGranted
            }.launchIn(lifecycleScope)

        viewModel.navEvents
            .onEach { event ->
                handleNavigation(event)
            }.launchIn(lifecycleScope)

        permissionViewModel.navEvents
            .onEach { event ->
                handleNavigation(event)
            }.launchIn(lifecycleScope)

        applyConfiguration(viewModel)
        genericTextCameraView.attachViewModel(viewModel)
        genericTextCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this request code reaches the permission view model; any other code is handled only
        // by super.
        when (requestCode) {
            // camera permission request
            2726 -> {
                permissionViewModel.cameraPermissionChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The check runs on every start, so a permission granted while the activity was stopped is
        // picked up.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        // The view model is paused before the base class stops.
        viewModel.pause()
        super.onStop()
    }

    companion object {
        private const val TAG = "TextDataScanner"

        private const val ERROR_NOT_INITIALIZED = "TextData scanning was not initialized: steps are empty!"
    }
}
