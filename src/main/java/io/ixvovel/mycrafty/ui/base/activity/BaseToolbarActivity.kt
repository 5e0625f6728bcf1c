package io.ixvovel.mycrafty.ui.base.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.IdRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import analytics.AnalyticsTracker
import app.base.BaseInjectActivity
import app.di.ViewModelFactory
import app.dialog.setThemeFromPreferences
import app.network.NetworkState
import app.ui.binding.BaseContainerToolbarBinding
import de.mycrafty.mycrafty.R
import javax.inject.Inject

/**
 * Base activity container class for fragments which holds a Nav Host for navigation components
 * and a toolbar that is configured by the arguments of the current destination.
 */

abstract class BaseToolbarActivity : BaseInjectActivity() {

    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var factory: ViewModelFactory

    private lateinit var plainContainerViewModel: PlainContainerViewModel
    lateinit var binding: BaseContainerToolbarBinding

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

    // -------------------------------------------------------------------------------------------
    // Internal stuff
    private val destinationListener =
        NavController.OnDestinationChangedListener { _, _, arguments ->
            applyToolbarOptions(arguments)
        }

    /**
     * A missing key or a null bundle means the home button and divider are shown and the title
     * comes from getToolbarTitle. For example, SHOW_HOME_BUTTON_KEY set to false hides the up
     * button and HOME_BUTTON_KEY_RESOURCE is ignored.
     */
    private fun applyToolbarOptions(arguments: Bundle?) {
        binding.toolbarTitle.text = getToolbarTitle(arguments)
        val showHomeButton = arguments == null || arguments.getBoolean("SHOW_HOME_BUTTON_KEY", true)
        var homeDrawable: Drawable? = null
        // Without HOME_BUTTON_KEY_RESOURCE the indicator is not reset, so one set for an earlier
        // destination stays in place.
        if (showHomeButton && arguments != null && arguments.containsKey("HOME_BUTTON_KEY_RESOURCE")) {
            homeDrawable = ResourcesCompat.getDrawable(
                this.resources,
                arguments.getInt("HOME_BUTTON_KEY_RESOURCE"),
                theme
            )
        }
        // If no action bar is set, nothing below runs, the divider included.
        supportActionBar?.let { supportActionBar ->
            homeDrawable?.let { supportActionBar.setHomeAsUpIndicator(it) }
            supportActionBar.setDisplayHomeAsUpEnabled(showHomeButton)
            supportActionBar.setHomeButtonEnabled(showHomeButton)
            if (arguments == null || arguments.getBoolean("SHOW_TOOLBAR_DIVIDER", true)) {
                binding.dividerBottom.isVisible = true
            } else {
                binding.dividerBottom.isGone = true
            }
        }
    }

    fun isOffline(): Boolean {
        return plainContainerViewModel.networkStatus.value == NetworkState.DisconnectedNetworkState
    }

    // -------------------------------------------------------------------------------------------
    // Lifecycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before inflation, so the layout is built
        // with it.
        setThemeFromPreferences()
        // This must come before super.onCreate, which recreates saved fragments through the
        // fragment manager's factory.
        val fragmentFactory: FragmentFactory? = getFragmentFactory()
        if (fragmentFactory != null) {
            supportFragmentManager.fragmentFactory = fragmentFactory
        }
        super.onCreate(savedInstanceState)
        // The default provider factory can build this view model because its constructor takes
        // only the Application.
        plainContainerViewModel = ViewModelProvider(this).get(PlainContainerViewModel::class.java)

        binding = BaseContainerToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The toolbar navigation button behaves like the back button.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Title and subtitle stay empty because the title is shown in toolbarTitle instead.
        supportActionBar?.apply {
            subtitle = null
            title = null
        }

        // After recreation the restored nav host is kept. A new one would replace it and lose its
        // back stack.
        if (supportFragmentManager.primaryNavigationFragment == null) {
            val navHostFragment = NavHostFragment.create(getNavID(), getArgs())
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commit()
        }
    }

    override fun onPause() {
        plainContainerViewModel.networkStatus.removeObservers(this)
        // The destination listener is removed on pause and re-added on resume, so the toolbar
        // follows destination changes only while resumed.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        if (navHostFragment != null && navHostFragment is NavHostFragment) {
            navHostFragment.navController.removeOnDestinationChangedListener(destinationListener)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        plainContainerViewModel.networkStatus.observe(this, ::onNetworkStatusChanged)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        if (navHostFragment != null && navHostFragment is NavHostFragment) {
            // Adding the listener reports the current destination at once, so the toolbar options
            // are reapplied on every resume.
            navHostFragment.navController.addOnDestinationChangedListener(destinationListener)
        }
    }

    /**
     * Only a disconnected state shows the bar, and every other state hides it.
     */
    protected open fun onNetworkStatusChanged(networkStatus: NetworkState) {
        when (networkStatus) {
            is NetworkState.DisconnectedNetworkState -> binding.connectionCheckBar.root.isVisible = true
            else -> binding.connectionCheckBar.root.isGone = true
        }
    }

    /**
     * Sets the fragment factory for this container.
     *
     * Override this method if you want to apply your own fragment factory.
     * *NOTE:* Fragment factories must be set before `super.onCreate(Bundle)` of the activity gets called!
     * @return the fragment factory or `null` if the default factory shall be used.
     */
    protected open fun getFragmentFactory(): FragmentFactory? {
        return null
    }

    /**
     * Returns the title for the toolbar.
     *
     * The default implementation expects that the caller already set either a string to the
     * `TOOLBAR_TITLE_STRING_KEY` argument or a resource ID to the `TOOLBAR_TITLE_REF_KEY` argument.
     * You may override this method to provide a your custom toolbar title. It gets called
     * automatically every time when the destination gets changed.
     *
     * @param arguments arguments provided by the actual destination.
     * @return the stringified toolbar title, or `null` if no title is given
     */
    protected open fun getToolbarTitle(arguments: Bundle?): String? {
        // A non-empty TOOLBAR_TITLE_STRING_KEY wins over TOOLBAR_TITLE_REF_KEY. With "Profile" and
        // a resource ID both set, the title is "Profile". With an empty string the resource is
        // used.
        if (arguments == null) {
            return null
        }
        if (arguments.containsKey("TOOLBAR_TITLE_STRING_KEY") &&
            !TextUtils.isEmpty(arguments.getString("TOOLBAR_TITLE_STRING_KEY"))
        ) {
            return arguments.getString("TOOLBAR_TITLE_STRING_KEY")
        }
        return if (arguments.containsKey("TOOLBAR_TITLE_REF_KEY")) {
            // getString throws Resources.NotFoundException if the stored ID is not a string
            // resource.
            getString(arguments.getInt("TOOLBAR_TITLE_REF_KEY"))
        } else {
            null
        }
    }

    // -------------------------------------------------------------------------------------------
    // Companion

    companion object
}
