/*
 * Hosts the polygon editing screen. It copies the known configuration keys from the launching
 * intent, inflates the layout, checks the license, applies the configuration and attaches the edit
 * view to the view model. Navigation events from the view model end the screen through the cancel,
 * invalid-license or save paths, and a save returns the edited page as the activity result. The
 * injected factory and valdeTo must be set before create runs.
 */
package io.gallero.sdk.ui.view.edit

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import databinding.CroppingLayoutBinding

import io.gallero.sap.ValdeTo
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationHelper
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationParams

import java.io.Serializable
import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base screen for editing the polygon of a [Page].
 */
abstract class BaseCroppingActivity : NFBaseActivity() {

    private lateinit var binding: CroppingLayoutBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var valdeTo: ValdeTo

    /**
     * Created lazily on first access, so factory must already be injected by then.
     */
    private val viewModel: EditPolygonViewModel by viewModels { factory }

    // Configuration are applying in BaseCroppingActivity
    private val configurationHelper = CroppingConfigurationHelper()


    override fun create(savedInstanceState: Bundle?) {

        // Read first so the helper already holds these values when applyConfiguration runs further
        // down.
        val croppingConfiguration = intent.getBundleExtra("CUSTOM_CONFIGURATION")
        // apply the configuration passed with the intent, if any
        if (croppingConfiguration != null) {
            val criticalUIConfiguration = HashMap<String, Serializable>()
            // Only keys named by CroppingConfigurationParams are kept, and unknown keys and null
            // values are dropped.
            CroppingConfigurationParams.values().forEach {
                if (croppingConfiguration.containsKey(it.key)) {
                    croppingConfiguration.getSerializable(it.key)?.let { value ->
                        criticalUIConfiguration[it.key] = value
                    }
                }
            }

            configurationHelper.setConfiguration(criticalUIConfiguration)
        }

        super.onCreate(savedInstanceState)
        binding = CroppingLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Result code 501 is the code that CroppingActivity.ResultContract maps to
        // isLicenseInvalid.
        if (!valdeTo.licenseStatus.isValid) {
            closeEditLicenseInvalid()
        }

        viewModel.navEvents
            .onEach {
                handleNavigation(it)
            }.launchIn(lifecycleScope)

        configurationHelper.applyConfiguration(binding, this)

        binding.editView.attachViewModel(viewModel)

    }

    /**
     * Events of any other type fall through the when and are ignored.
     */
    private fun handleNavigation(event: Event) {
        when (event) {
            is CommonNavigationEvent.Cancel -> {
                cancel()
            }
            is CommonNavigationEvent.InvalidLicense -> {
                cancelWithInvalidLicense()
            }
            is EditPolygonNavigationEvent.Save -> {
                closeEdit(event.page)
            }
        }
    }

    private fun closeEdit(page: Page) {
        val intent = Intent().apply {
            // The key rtuResult is the one ResultContract.parseResult reads back on RESULT_OK.
            putExtra("rtuResult", page as Parcelable)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun closeEditLicenseInvalid() {
        setResult(501)
        finish()
    }
}
