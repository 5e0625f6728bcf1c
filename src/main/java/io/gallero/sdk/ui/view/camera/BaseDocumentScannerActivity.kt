/*
 * Runs a document-scanning camera screen and passes its navigation events to subclass or
 * base-activity actions. On creation it reads an optional custom configuration bundle from the
 * intent and inflates the camera layout. It then starts collecting the permission and camera view
 * models' flows in lifecycleScope and applies the configuration before attaching both view models
 * to the camera view. Lifecycle callbacks, back presses and key presses are forwarded to the view
 * models. The view models answer through navigation events that proceedNavigationEvent turns into
 * cancel, close or permission actions.
 */
package io.gallero.sdk.ui.view.camera

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationHelper
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.Serializable
import java.util.HashMap
import javax.inject.Inject

abstract class BaseDocumentScannerActivity : NFBaseActivity() {

    private lateinit var binding: DocumentScannerCameraBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Both view models are created lazily through the injected factory, so factory must be set
     * before either is first read in create.
     */
    val cameraViewModel: DocumentScannerCameraViewModel by viewModels { factory }
    val permissionViewModel: PermissionViewModel by viewModels { factory }

    private val configurationHelper: DocumentScannerConfigurationHelper =
        DocumentScannerConfigurationHelper()

    protected override val terminateCondition: TerminateCondition =
        GalleroSdkTerminateCondition()

    /**
     * Called when the camera view model emits CloseSnapping; the subclass decides how to deliver
     * the snapped pages and end the screen.
     */
    abstract fun closeSnapping(closeSnapping: DocumentScannerNavigationEvent.CloseSnapping)

    protected override fun create(savedInstanceState: Bundle?) {
        // Only keys that match a DocumentScannerConfigurationParams entry are copied, so unknown
        // keys in the bundle are ignored. With no bundle, setConfiguration is never called.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { customConfig ->
            val cameraConfig: MutableMap<String, Serializable> =
                HashMap()
            val configParams = DocumentScannerConfigurationParams.values()
            configParams.filter { configParam ->
                customConfig.containsKey(configParam.key)
            }.forEach { configParam ->
                cameraConfig[configParam.key] =
                    customConfig.getSerializable(configParam.key)!!
            }
            configurationHelper.setConfiguration(cameraConfig)
        }

        binding =
            DocumentScannerCameraBinding.inflate(layoutInflater)
                .also { setContentView(it.root) }
        // The base onCreate runs only after the layout is set as content, so binding is ready
        // before the rest of the setup.
        super.onCreate(savedInstanceState)

        binding.cameraView.initCameraView(cameraUiSettings)

        // Trigger initializing camera if camera permission granted
        permissionViewModel
            .cameraPermissionGranted
            .onEach {
                // Each emitted permission state is mirrored into cameraOpened, so a grant opens
                // the camera and a revocation marks it closed.
                cameraViewModel.cameraOpened.value = it
            }
            .launchIn(lifecycleScope)

        // Handle navigation events from the permission viewmodel
        permissionViewModel
            .navEvents
            .onEach { navEvent ->
                proceedNavigationEvent(navEvent)
            }
            .launchIn(lifecycleScope)

        // Handle navigation events from the camera viewmodel
        cameraViewModel
            .navEvents
            .onEach { navEvent ->
                proceedNavigationEvent(navEvent)
            }
            .launchIn(lifecycleScope)


        // Applied after the event collectors are started and before the view models are attached
        // to the camera view.
        configurationHelper.applyConfiguration(
            activity = this,
            cameraBinding = binding,
            cameraViewModel = cameraViewModel
        )

        binding.cameraView.attachPermissionViewModel(permissionViewModel)
        binding.cameraView.attachViewModel(cameraViewModel)
    }

    override fun finishCurrentState() {
        // The state change is handed to the camera view model, which answers with a navigation
        // event instead of acting here.
        cameraViewModel.onFinishCurrentState()
    }

    override fun onBackPressed() {
        // Back does not finish the activity directly; the view model decides, typically through a
        // Cancel event.
        cameraViewModel.onCancelClicked()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Keys the view model consumes stop here; all others keep the default handling.
        if (cameraViewModel.onKeyEvent(keyCode)) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code of the camera permission request
        if (requestCode == 2726) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a permission changed in system settings while the screen was
        // hidden is noticed on return.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        super.onStop()

        // Pauses the camera whenever the screen is no longer visible; nothing in this class
        // resumes it, so resuming rests with the view model.
        cameraViewModel.pause()
    }

    private fun proceedNavigationEvent(navEvent: Event) {
        // Events outside these five cases fall through and are ignored.
        when (navEvent) {
            CommonNavigationEvent.Cancel -> {
                cancel()
            }
            is DocumentScannerNavigationEvent.CloseSnapping -> {
                closeSnapping(navEvent)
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
}
