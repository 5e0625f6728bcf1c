package io.ixvovel.mycrafty.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseInjectActivity
import app.di.ViewModelFactory
import app.network.NetworkState
import app.ui.binding.ActivityBaseBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.activity.PlainContainerViewModel
import javax.inject.Inject

/**
 * Base container class for fragments which holds a Nav Host for nav-components.
 */

abstract class ContainerActivity : BaseInjectActivity() {

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * The view model is created on first access through factory, so factory must be injected
     * before plainContainerViewModel is first read.
     */
    private val plainContainerViewModel: PlainContainerViewModel by viewModels { factory }
    lateinit var binding: ActivityBaseBinding

    /**
     * Specifies the navigation ID for the nav host.
     */
    @IdRes
    protected abstract fun getNavID(): Int

    /**
     * Arguments to be passed to the nav graph start destination.
     * @return Bundle with arguments or null if no arguments are required
     */
    protected open fun getArgs(): Bundle? {
        return null
    }

    /**
     * Is called to update state of the connection bar.
     * Override this function if your class derived from this will provide an own connection bar.
     * @param networkStatus the new network status for internet connection
     */
    protected open fun updateConnectionBar(networkStatus: NetworkState) {
        when (networkStatus) {
            is NetworkState.DisconnectedNetworkState -> binding.connectionCheckBar.root.isVisible =
                true
            else -> binding.connectionCheckBar.root.isGone = true
        }
    }

    /**
     * A status that has not been delivered yet is null and counts as online here.
     */
    fun isOffline(): Boolean {
        return plainContainerViewModel.networkStatus.value == NetworkState.DisconnectedNetworkState
    }

    // -------------------------------------------------------------------------------------------
    // Lifecycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager restores the earlier nav host as primary. Creating
        // a new one would replace it and lose its back stack.
        if (supportFragmentManager.primaryNavigationFragment == null) {
            val navHostFragment = NavHostFragment.create(getNavID(), getArgs())
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commit()
        }
    }

    override fun onPause() {
        // This pairs with the observe call in onResume. The bar follows status changes only while
        // resumed, and observers never pile up across pause and resume cycles.
        plainContainerViewModel.networkStatus.removeObservers(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // LiveData hands its latest value to the new observer, so the bar is corrected on every
        // resume.
        plainContainerViewModel.networkStatus.observe(this, this::updateConnectionBar)
    }

    // -------------------------------------------------------------------------------------------
    // Companion

    companion object
}
