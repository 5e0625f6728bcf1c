/*
 * Hosts the generic document scanning screen. It reads optional configuration values from the
 * launching intent, inflates a layout holding a camera view and a field list view, and wires them
 * to three view models built by a factory that a subclass supplies. Navigation events from all
 * three view models are collected on the lifecycle scope and passed to one dispatcher, which
 * finishes with a result, cancels or handles camera permission. Camera permission state flows from
 * the permission view model into the camera view model; permission is rechecked on every start,
 * and the camera is paused on every stop.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkActivityGenericDocumentCameraBinding
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentConfigurationHelper
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfigurationParams
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base implementation of basic GenericDocument Recognition Activity functions.
 */
abstract class BaseGenericDocumentRecognizerActivity: NFBaseActivity() {

    lateinit var cameraView: GenericDocumentCameraView
    lateinit var fieldListView: GenericDocumentFieldListView
    private val configurationHelper = GenericDocumentConfigurationHelper()
    /**
     * Must be assigned before any view model below is first read, because the viewModels delegates
     * read it lazily and create reads them while collecting their flows.
     */
    lateinit var factory: ViewModelProvider.Factory

    val cameraViewModel: GenericDocumentCameraViewModel by viewModels { factory }
    val fieldListViewModel: GenericDocumentFieldListViewModel by viewModels { factory }
    val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Goes through every configuration parameter and lets the helper apply the value stored by
     * setConfiguration. It needs cameraView and fieldListView, so it can only run after create has
     * bound the layout.
     */
    private fun applyConfiguration() {
        for (configKey in GenericDocumentRecognizerConfigurationParams.values()) {
            configurationHelper.applyConfigurationValue(
                configKey,
                cameraViewModel,
                cameraView,
                fieldListView,
                this
            )
        }
    }

    private fun buildResultIntent(resultDocumentIds: List<ResultWrapper<GenericDocument>>): Intent {
        val resultIntent = Intent()
        // The list is copied into an ArrayList so that putExtra takes it as a Serializable extra
        // under the key "rtuResult".
        resultIntent.putExtra("rtuResult", ArrayList(resultDocumentIds))
        return resultIntent
    }

    private fun proceedNavEvent(option: Event) {
        // The when has no else branch, so an event matching none of these cases is ignored.
        when (option) {
            is GenericDocumentNavigationEvent.DocumentScanningFinished -> finishWithResult(option.resultDocumentIds)
            CommonNavigationEvent.Cancel -> cancel()
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    private fun setConfiguration(
        configuration: Map<String, Any>
    ) {
        this.configurationHelper.setConfiguration(configuration)
    }

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set configuration from bundle
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            val configuration = hashMapOf<String, Any>()

            // Only parameters whose key is present in the bundle are read, and a key holding a
            // null value is skipped. The map therefore holds only non-null values. With no bundle
            // at all, setConfiguration is never called.
            val possibleIntentKeys = GenericDocumentRecognizerConfigurationParams.values()
                .filter {
                    bundle.containsKey(it.key)
                }

            for (entry in possibleIntentKeys) {
                bundle.getSerializable(entry.key)?.let {
                    configuration[entry.key] = it
                }
            }

            setConfiguration(configuration)
        }

        val binding = GalleroSdkActivityGenericDocumentCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        cameraView = binding.genericDocumentCameraView
        fieldListView = binding.genericDocumentListView

        cameraView.initCameraView(cameraUiSettings)

        // Each permission update is written to both camera view model flags, so a grant sets both
        // true and a denial sets both false.
        permissionViewModel.cameraPermissionGranted.onEach {
            cameraViewModel.onPermissionGranted.value = it
            cameraViewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        permissionViewModel.navEvents.onEach {
            proceedNavEvent(it)
        }.launchIn(lifecycleScope)
        cameraViewModel.navEvents.onEach {
            proceedNavEvent(it)
        }.launchIn(lifecycleScope)
        fieldListViewModel.navEvents.onEach {
            proceedNavEvent(it)
        }.launchIn(lifecycleScope)

        // Configuration is applied after the flows are collected and before the views are attached
        // to their view models.
        applyConfiguration()

        cameraView.attachPermissionViewModel(permissionViewModel)
        cameraView.attachViewModel(cameraViewModel)
        fieldListView.attachViewModel(fieldListViewModel)
    }

    fun finishWithResult(resultDocumentIds: List<ResultWrapper<GenericDocument>>) {
        setResult(Activity.RESULT_OK, buildResultIntent(resultDocumentIds))
        finish()
    }

    override fun onBackPressed() {
        // The field list view gets the first chance to handle back; the default handling runs only
        // when it returns false.
        if (!fieldListView.onBackPressed())
            super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // camera permission request code
        if (requestCode == 2726) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Checking on each start picks up any permission change made while the activity was
        // stopped.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        super.onStop()
        cameraViewModel.pause()
    }
}
