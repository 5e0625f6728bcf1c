/*
 * Hosts an organization's screens for the signed-in Firebase user. The organization id comes from
 * the intent, and the shared view models reach the fragments through a custom fragment factory. On
 * resume the activity watches the organization and its channel list to keep the toolbar title
 * current and to open a deep-linked channel. It then asks the view model to check access, which
 * leads to the channel list, an authentication screen or an automatic token request. Observers
 * added in onResume are removed in onPause, so returning to the screen does not stack duplicate
 * observers.
 */
package io.ixvovel.mycrafty.ui.organization

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ui.chat.MessageListViewModel
import com.google.firebase.auth.FirebaseAuth
import app.auth.RemoteConfigValues
import dagger.android.DispatchingAndroidInjector
import de.mycrafty.mycrafty.R
import app.dialog.ToastHelper
import app.dialog.isDebugEnvironment
import app.dialog.navigateIfPossible
import android.injection.DaggerInjector as Injector
import io.ixvovel.mycrafty.data.model.external.ExChatChannel
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import io.ixvovel.mycrafty.ui.base.activity.BaseToolbarActivity
import javax.inject.Inject
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import participants.ParticipantsFragment
import chat.storage.StorageResult

class OrganizationActivity : BaseToolbarActivity() {

    /**
     * Dagger dispatcher returned by androidInjector(), used to inject objects that ask this
     * activity for their injector.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    @Inject
    lateinit var remoteConfigProvider: RemoteConfigValues

    private val organizationViewModel by viewModels<OrganizationViewModel> { factory }

    /**
     * Returns null when the organization id extra or the current Firebase user is missing; outside
     * debug builds the activity also finishes so nothing is shown without them.
     */
    override fun getFragmentFactory(): FragmentFactory? {
            val organizationId = intent.getStringExtra("organizationId")
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            if (organizationId == null || firebaseUser == null) {
                Logger2.e("Firebase user is null, while user is authenticated. Closing the Organization Activity to prevent crash in production")

                if (!isDebugEnvironment()) {
                    finish()
                }
                return null
            }

            // Built with the activity as owner and the same factory, so the chat fragment and this
            // activity share one MessageListViewModel instance.
            val messageListViewModel = ViewModelProvider(this, factory).get(MessageListViewModel::class.java)
            val userId = firebaseUser.uid
            // Subscriptions start before the factory is handed out, so every fragment it creates
            // receives a view model already bound to this organization and user.
            organizationViewModel.initSubscriptions(organizationId, userId)

            return OrganizationFragmentFactory(organizationViewModel, messageListViewModel)
        }

    /**
     * findFragmentById returns the most recently added fragment in the container, so while the
     * participants overlay is added on top of the nav host, it is handled first.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        when (currentFragment) {
            is NavHostFragment -> {
                // popBackStack returns false when the navigation stack has nothing left to pop;
                // then the whole activity closes.
                if (!currentFragment.navController.popBackStack()) {
                    supportFinishAfterTransition()
                }
            }
            is ParticipantsFragment -> {
                val anim = AnimationUtils.loadAnimation(this, R.anim.exit_to_top)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) = Unit
                    override fun onAnimationEnd(animation: Animation) {
                        // Removal waits for the slide-out animation to end so the overlay does not
                        // vanish mid-animation.
                        supportFragmentManager.beginTransaction().remove(currentFragment).commit()
                    }

                    override fun onAnimationRepeat(animation: Animation) = Unit

                })
                currentFragment.view?.startAnimation(anim)
            }
            else -> {
                supportFinishAfterTransition()
            }
        }
    }

    override fun getNavID(): Int = R.navigation.nav_organization

    /**
     * Title priority is the selected channel name, then the name of the subscribed organization
     * entity, then the organizationName extra; with no channel selected and an entity named
     * "Acme", the title is "Acme".
     */
    override fun getToolbarTitle(bundle: Bundle?): String? {
        val currentChannelName = organizationViewModel.currentChannelName
        val organizationName = intent.getStringExtra("organizationName")
        val organization = organizationViewModel.organizationSubscription.entity as ExChatOrganization?
        val organizationTitle = organization?.name
        return currentChannelName
                ?: when {
                    organizationTitle != null -> organizationTitle
                    else -> organizationName
                }
    }

    /**
     * Injection happens before super.onCreate so injected fields, including the factory used by
     * getFragmentFactory, are set before base setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Cancels the notification whose id is the organization id's hashCode, which only works if
        // the notification was posted under that same id.
        NotificationManagerCompat.from(this).cancel(organizationViewModel.organizationId.hashCode())
        organizationViewModel.organizationSubscription.entityLiveData.observe(this) { updateTitle(it) }
        organizationViewModel.channels.observe(this) { openDeepLinkedChannel(it) }
        observeAuthState()
    }

    override fun onPause() {
        organizationViewModel.organizationSubscription.entityLiveData.removeObservers(this)
        organizationViewModel.channels.removeObservers(this)
        super.onPause()
    }

    /**
     * Runs on every channel list update. It removes the channelId extra before searching, so a
     * deep link is consumed at most once even when no channel matches.
     */
    private fun openDeepLinkedChannel(channels: List<ExChatChannel>?) {
        channels ?: return

        val deepLinkedChannelId = intent.getStringExtra("channelId") ?: return
        intent.removeExtra("channelId")

        val deepLinkedChannel = channels.stream().filter { channel -> isChannelMatch(deepLinkedChannelId, channel) }.findAny().orElse(null)

        // Navigation only happens while the nav host is the primary navigation fragment. The chat
        // action is chosen from the launch URI: with both organizationId and channelId query
        // parameters it uses actionDeepToChat, otherwise actionDeepToChatWithStack.
        if (deepLinkedChannel != null && supportFragmentManager.primaryNavigationFragment is NavHostFragment) {
            organizationViewModel.setCurrentChannel(deepLinkedChannel.id)
            val deepLink = if (intent.data != null && intent.data?.getQueryParameter("organizationId") != null && intent.data?.getQueryParameter("channelId") != null) {
                R.id.actionDeepToChat
            } else {
                R.id.actionDeepToChatWithStack
            }
            navigateIfPossible(deepLink)
        }

    }

    /**
     * TextUtils.equals is null-safe and treats two null ids as equal.
     */
    private fun isChannelMatch(deepLinkedChannelId: String, channel: ExChatChannel): Boolean {
        return TextUtils.equals(channel.id, deepLinkedChannelId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_member -> {
                // The class's toString() serves as the tag when adding and when looking up, so
                // both must use the same string.
                val isParticipantsFragmentVisible = supportFragmentManager.findFragmentByTag(ParticipantsFragment::class.java.toString()) != null
                if (!isParticipantsFragmentVisible) {
                    supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_top, R.anim.enter_from_top)
                            .add(R.id.nav_host_fragment, ParticipantsFragment::class.java, null, ParticipantsFragment::class.java.toString())
                            .commit()
                    true
                } else {
                    // If the overlay is already shown, the tap is passed to the default handling
                    // instead of adding a second copy.
                    super.onOptionsItemSelected(item)
                }
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun observeAuthState() {

        organizationViewModel.checkAccess { handleAuthState(it) }
    }

    /**
     * When the user has access, the view model starts observing channels, which feeds
     * openDeepLinkedChannel. A pending channelId skips the channel-list navigation so the deep
     * link decides the destination.
     */
    private fun handleAuthState(userAuthState: Boolean) {
        if (userAuthState) {
            if (intent.getStringExtra("channelId") == null) {
                navigateIfPossible(R.id.actionStartChanneList)
            }
            organizationViewModel.observeChannels()
        } else {

            // Any authentication type other than "none" shows the authentication screen. With
            // "none", a token is requested directly; success opens the channel list, failure shows
            // a toast and closes, and other results are ignored.
            if ("none" != organizationViewModel.organizationAuthenticationType) {
                if (supportFragmentManager.primaryNavigationFragment is NavHostFragment) navigateIfPossible(R.id.actionStartAuthentication)
            } else {
                organizationViewModel.requestAccessToken("") {
                    when (it) {
                        is StorageResult.Success -> {
                            navigateIfPossible(R.id.actionStartChanneList)
                        }
                        is StorageResult.Failure -> {
                            ToastHelper.showErrorToast(applicationContext, R.string.partners_toast_auth_failed)
                            supportFinishAfterTransition()
                        }
                        else -> Unit
                    }
                }
            }

        }
    }

    /**
     * Sets the title only while no channel is selected, keeping the same priority as
     * getToolbarTitle.
     */
    private fun updateTitle(organization: ExChatOrganization?) {
        organization?.let {
            if (organizationViewModel.currentChannelName == null) {
                binding.toolbarTitle.text = it.name
            }
        }
    }

    companion object
}
