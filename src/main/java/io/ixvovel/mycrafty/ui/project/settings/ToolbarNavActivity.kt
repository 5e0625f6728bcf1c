/*
 * Provides a base activity that hosts a navigation graph under a shared toolbar and shows a
 * connection bar while offline. Subclasses supply the graph through getNavID and optional start
 * arguments through getArgs. Each destination change rewrites the toolbar from that destination's
 * arguments. The network observer and destination listener are added in onResume and removed in
 * onPause, so they run only in the foreground and are never registered twice.
 */
package io.ixvovel.mycrafty.ui.project.settings

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment

import app.base.BaseInjectActivity
import app.di.ViewModelFactory
import app.network.NetworkState
import app.network.NetworkState.DisconnectedNetworkState
import app.ui.binding.BaseContainerToolbarBinding

import de.mycrafty.mycrafty.R

import io.ixvovel.mycrafty.ui.base.activity.PlainContainerViewModel

import javax.inject.Inject

abstract class ToolbarNavActivity : BaseInjectActivity() {

    @Inject
    lateinit var factory: ViewModelFactory

    private lateinit var plainContainerViewModel: PlainContainerViewModel

    lateinit var binding : BaseContainerToolbarBinding

    /**
     * Held in one field so that onPause removes the same instance that onResume added.
     */
    private val navDestinationListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        handleDestinationChanged(this, controller, destination, arguments)
    }

    companion object {
        private fun handleDestinationChanged(activity: ToolbarNavActivity, controller: NavController, destination: NavDestination, arguments: Bundle?) {
            activity.updateToolbar(arguments)
        }

        private fun handleNavigationClick(activity: ToolbarNavActivity, view: View) {
            activity.onBackPressed()
        }
    }

    fun isOffline() : Boolean {
        // Returns false until the status LiveData holds a value, since null never equals
        // DisconnectedNetworkState.
        return plainContainerViewModel.networkStatus.getValue() == DisconnectedNetworkState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the default provider rather than the injected factory.
        plainContainerViewModel = ViewModelProvider(this).get(PlainContainerViewModel::class.java)

        val mBinding = BaseContainerToolbarBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setSupportActionBar(mBinding.toolbar)
        mBinding.toolbar.setNavigationOnClickListener {
            handleNavigationClick(this, it)
        }
        binding = mBinding
        // The action bar's own title and subtitle are cleared; visible title text goes to
        // binding.toolbarTitle in updateToolbar.
        supportActionBar?.let { actionBar ->
            actionBar.subtitle = null
            actionBar.title = null
        }
        // After a configuration change the fragment manager restores the existing NavHostFragment
        // as primary, so a new one is created only on a fresh start; getArgs becomes the start
        // destination's arguments.
        if (supportFragmentManager.primaryNavigationFragment == null) {
            val navHostFragment: NavHostFragment = NavHostFragment.create(
                getNavID(),
                getArgs()
            )

            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commit()
        }
    }

    override fun onPause() {
        plainContainerViewModel.networkStatus.removeObservers(this)
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.let { navHostFragment ->
            if (navHostFragment is NavHostFragment)
                navHostFragment.navController.removeOnDestinationChangedListener(navDestinationListener)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        plainContainerViewModel.networkStatus.observe(this, this::onNetworkStatusChanged)
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.let { fragment ->
            if (fragment is NavHostFragment)
                fragment.navController.addOnDestinationChangedListener(navDestinationListener)
        }
    }

    protected open fun resolveToolbarTitle(arguments: Bundle?): String? {
        if (arguments == null) {
            return null
        }
        // A non-empty string title wins over a resource id; an empty string falls through to the
        // resource key, and with neither key the title is null.
        if (arguments.containsKey("TOOLBAR_TITLE_STRING_KEY") && !TextUtils.isEmpty(arguments.getString("TOOLBAR_TITLE_STRING_KEY")))
            return arguments.getString("TOOLBAR_TITLE_STRING_KEY")

        return if (arguments.containsKey("TOOLBAR_TITLE_REF_KEY")) getString(arguments.getInt("TOOLBAR_TITLE_REF_KEY")) else null
    }

    private fun updateToolbar(arguments: Bundle?) {
        val toolbarString: String? = resolveToolbarTitle(arguments)
        binding.toolbarTitle.text = toolbarString
        // A null bundle or a missing key shows the home button; only an explicit false hides it.
        val showHomeButton = arguments == null || arguments.getBoolean("SHOW_HOME_BUTTON_KEY", true)
        var homeButtonDrawable: Drawable? = null

        // A custom icon is loaded only when the button is shown and the bundle names a drawable;
        // otherwise the current indicator stays.
        if (showHomeButton && arguments != null && arguments.containsKey("HOME_BUTTON_KEY_RESOURCE")) {
            homeButtonDrawable = ResourcesCompat.getDrawable(resources, arguments.getInt("HOME_BUTTON_KEY_RESOURCE"), theme)
        }

        supportActionBar?.apply {
            homeButtonDrawable?.let {
                setHomeAsUpIndicator(it)
            }
            setDisplayHomeAsUpEnabled(showHomeButton)
            setHomeButtonEnabled(showHomeButton)
            // Set inside the action bar block, so the divider is left unchanged when there is no
            // support action bar; it defaults to visible.
            if (arguments == null || arguments.getBoolean("SHOW_TOOLBAR_DIVIDER", true)) {
                binding.dividerBottom.visibility = View.VISIBLE
            } else {
                binding.dividerBottom.visibility = View.GONE
            }
        }
    }

    protected open fun getArgs(): Bundle? {
        return null
    }

    protected abstract fun getNavID() : Int

    /**
     * The default shows the connection bar only for DisconnectedNetworkState and hides it for
     * every other state.
     */
    protected open fun onNetworkStatusChanged(networkStatus: NetworkState) {
        if (networkStatus is DisconnectedNetworkState) {
            binding.connectionCheckBar.root.visibility = View.VISIBLE
        } else {
            binding.connectionCheckBar.root.visibility = View.GONE
        }
    }
}
