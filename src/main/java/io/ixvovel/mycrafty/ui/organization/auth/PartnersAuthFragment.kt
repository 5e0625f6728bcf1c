/*
 * Runs an interactive login for the currently selected organization, swaps the resulting identity
 * token for an access token, then starts channel observation and moves on to the channel list. The
 * action button's listener, set in onResume, calls startAuthentication. That method disables the
 * button, builds a login flow from the organization's clientId and domain, and passes the returned
 * idToken to requestAccessToken. Most outcomes re-enable the button so the user can retry: a
 * missing organization, a missing builder, a login error, or any token result.
 */
package io.ixvovel.mycrafty.ui.organization.auth

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import auth.callback.AuthCallback
import com.auth0.android.authentication.AuthenticationException
import de.mycrafty.mycrafty.R
import app.dialog.ToastHelper
import io.ixvovel.mycrafty.ui.base.BindingFragment
import io.ixvovel.mycrafty.ui.organization.OrganizationViewModel
import auth.model.Credentials
import chat.storage.StorageResult
import app.ui.binding.ContentCardBindingBase

class PartnersAuthFragment(val organizationViewModel: OrganizationViewModel) : BindingFragment<ContentCardBindingBase>(R.layout.fragment_partner_auth) {

    /**
     * Called when the token request fails. It re-enables the button and shows a generic error. The
     * binding must still exist when this callback arrives.
     */
    private fun showAuthError() {
        binding!!.actionButton.isEnabled = true
        ToastHelper.showErrorToast(activity, R.string.general_error_title)
    }

    /**
     * Channel observation starts before navigating. The navigate call runs only if the current
     * destination defines the action, so it is skipped instead of throwing when the graph sits
     * elsewhere.
     */
    private fun onAuthSucceeded() {
        organizationViewModel.observeChannels()
        ToastHelper.showSuccessToast(activity, R.string.partners_toast_auth_succeeded)
        val currentNavHost = activity?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)
        if (currentNavHost != null && currentNavHost is NavHostFragment) {
            val navController = currentNavHost.navController
            if (navController.currentDestination?.getAction(R.id.actionStartChanneListAfterAuthentication) != null) {
                navController.navigate(R.id.actionStartChanneListAfterAuthentication)
            }
        }
    }


    /**
     * Disabling the tapped view first stops a second tap from starting a parallel login while this
     * one is in progress.
     */
    private fun startAuthentication(view: View) {
        view.isEnabled = false
        activity?.let { activity ->
            val currentOrganization = organizationViewModel.organizationSubscription.entityLiveData.value
            if (currentOrganization == null) view.isEnabled = true
            currentOrganization?.let { organization ->
                val loginBuilder = organizationViewModel.createLoginBuilder(organization.clientId, organization.domain)
                if (loginBuilder == null) view.isEnabled = true
                loginBuilder?.start(activity, object : AuthCallback<Credentials, AuthenticationException> {
                    override fun onError(error: AuthenticationException) {
                        ToastHelper.showErrorToast(context, R.string.general_error_title)
                        view.isEnabled = true
                    }

                    override fun onSuccess(result: Credentials) {
                        // The token exchange reports back through a callback. The button is
                        // re-enabled for any state, but only Success or Failure trigger further
                        // UI.
                        organizationViewModel.requestAccessToken(result.idToken) { callState ->
                            view.isEnabled = true
                            if (callState is StorageResult.Success) {
                                onAuthSucceeded()
                            } else if (callState is StorageResult.Failure) {
                                showAuthError()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * The listener is assigned on every resume, and each assignment replaces the previous one.
     */
    override fun onResume() {
        super.onResume()
        binding!!.actionButton.setOnClickListener {
            startAuthentication(it)
        }

    }

}
