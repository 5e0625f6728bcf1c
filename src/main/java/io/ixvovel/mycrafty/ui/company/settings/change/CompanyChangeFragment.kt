/*
 * Drives the screen for answering a company invitation: once both the current invitation and the
 * profile are known, it finishes a join, exits with an error, accepts automatically or shows a
 * prompt. refreshInvitationState is the single decision point, re-run by both observers. The flags
 * inviteHandled and joinPending make it decide once and then only wait for the profile's company
 * to match the invitation's. Observers are attached in onResume and removed in onPause, and
 * newUser is restored in onViewCreated.
 */
package io.ixvovel.mycrafty.ui.company.settings.change

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import analytics.AnalyticsTracker
import app.analytics.EmployeeInvitationAcceptedEvent
import app.dialog.ToastHelper
import app.dialog.navigateFragment
import app.invitation.viewmodel.InvitationViewModel
import app.ui.binding.AbstractMessageHeaderBinding
import chat.storage.StorageResult
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.Invitation
import io.ixvovel.mycrafty.data.model.profile.Profile
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import io.ixvovel.mycrafty.ui.company.settings.SettingsContainerActivity
import profile.ProfileViewModel

/**
 * Handles the invitation landing flow for adding an employee to a company.
 */
class CompanyChangeFragment : BaseBindingFragment<AbstractMessageHeaderBinding>(R.layout.fragment_company_change) {

    private val profileViewModel: ProfileViewModel by activityViewModels { viewModelFactory }

    private val invitationViewModel: InvitationViewModel by activityViewModels { viewModelFactory }

    /**
     * Must be assigned before submitAcceptance runs, which reads it.
     */
    lateinit var analytics: AnalyticsTracker

    private var newUser: Boolean = false

    /**
     * Once true, refreshInvitationState stops choosing an outcome and only waits for a pending
     * join.
     */
    private var inviteHandled: Boolean = false

    /**
     * Set after a successful acceptance and cleared when the profile's company matches the
     * invitation's, at which point the screen finishes.
     */
    private var joinPending: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either source being true yields true. For example, saved state holding false with an
        // argument holding true still gives true.
        newUser = when {
            savedInstanceState != null && savedInstanceState.getBoolean(EXTRA_NEW_USER) -> true
            arguments != null && this.requireArguments().getBoolean(EXTRA_NEW_USER) -> true
            else -> false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(EXTRA_NEW_USER, newUser)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Observing on resume delivers any current values at once. The matching removal in onPause
        // keeps observers from piling up across resumes.
        invitationViewModel.companyName.observe(viewLifecycleOwner, ::onCompanyNameChanged)
        invitationViewModel.currentInvitation.observe(viewLifecycleOwner, ::onInvitationChanged)
        profileViewModel.profileLiveData.observe(viewLifecycleOwner, ::onProfileChanged)
    }

    override fun onPause() {
        invitationViewModel.companyName.removeObservers(viewLifecycleOwner)
        invitationViewModel.currentInvitation.removeObservers(viewLifecycleOwner)
        profileViewModel.profileLiveData.removeObservers(viewLifecycleOwner)
        super.onPause()
    }

    private fun onShowDetailsClicked() {
        // Swaps the prompt for the progress bar while acceptance runs.
        binding.rootLayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        submitAcceptance()
    }

    private fun onDeclineClicked() {
        invitationViewModel.updateInvitationState("declined")
        (activity as SettingsContainerActivity).finishToHome()
    }

    private fun onCancelClicked() {
        (activity as SettingsContainerActivity).finishToHome()
    }

    private fun onCompanyNameChanged(name: String?) {
        name?.let {
            // Fills the subtitle template with the company name. A null name leaves the text as it
            // was.
            binding.subtitleText.text = getString(R.string.company_change_title, it)
        }
    }

    private fun onInvitationChanged(invitation: Invitation?) {
        // Both observers route into the same check, so whichever of invitation or profile arrives
        // last triggers the decision.
        refreshInvitationState()
    }

    private fun onProfileChanged(profile: Profile?) {
        refreshInvitationState()
    }

    private fun refreshInvitationState() {
        val invitation = invitationViewModel.currentInvitation.value ?: return
        // Destructuring takes the first, second and fourth components of Invitation and ignores
        // the third.
        val (invitationId, companyId, _, email) = invitation
        // Ignores an invitation whose id differs from the one the view model currently tracks.
        if (invitationId != invitationViewModel.currentInvitationId) return

        // Requested before the profile check, so the name refreshes even while the profile is
        // still loading.
        invitationViewModel.refreshCompanyName()
        val profile = profileViewModel.profileLiveData.value ?: return
        if (inviteHandled) {
            // After acceptance, the profile emission whose company equals companyId finishes the
            // screen once, because joinPending is cleared first.
            if (companyId == profile.company && joinPending) {
                joinPending = false
                (activity as SettingsContainerActivity).finishToHome()
            }
            return
        }

        when {
            // Membership is checked first, so an already joined company completes even if the
            // invitation is expired or used. Expiry is checked before use.
            companyId == profile.company -> completeJoin()
            invitationViewModel.isInvitationExpired() -> showErrorAndExit(R.string.company_change_expired)
            invitationViewModel.isInvitationUsed() -> showErrorAndExit(R.string.company_change_used)
            newUser -> {
                // New users get no prompt when the profile email matches the invitation email and
                // accept automatically; otherwise the prompt is shown.
                if (email == profile.email) submitAcceptance() else showInvitationPrompt()
            }
            else -> showInvitationPrompt()
        }
    }

    private fun completeJoin() {
        // Marking the invitation handled first keeps later emissions from re-entering the
        // decision.
        inviteHandled = true
        registerCompanyProfile()
        (activity as SettingsContainerActivity).finishToHome()
    }

    private fun registerCompanyProfile() {
        // The register event is sent only for new users who have a signed-in Firebase uid.
        if (newUser) {
            FirebaseAuth.getInstance().uid?.let {
                profileViewModel.trackEvent(it, "register", "transactional", "company-invitation")
            }
        }
    }

    private fun showInvitationPrompt() {
        // Showing the prompt marks the invitation "read" and wires the three buttons.
        invitationViewModel.updateInvitationState("read")
        binding.rootLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.apply {
            primaryButton.setOnClickListener {
                onShowDetailsClicked()
            }
            secondaryButton.setOnClickListener {
                onDeclineClicked()
            }
            tertiaryButton.setOnClickListener {
                onCancelClicked()
            }
        }
    }

    private fun showErrorAndExit(message: Int) {
        // Prevents another toast on later emissions.
        inviteHandled = true
        ToastHelper.showErrorToast(context, message)
        // New users go to company setup only when the remote config flag feature_company_init is
        // on; everyone else returns home.
        if (newUser && FirebaseRemoteConfig.getInstance().getBoolean("feature_company_init")) {
            navigateFragment(R.id.actionFallbackToInitCompany)
        } else {
            (activity as SettingsContainerActivity).finishToHome()
        }
    }

    private fun submitAcceptance() {
        // The accepted event is tracked only when the invitation has a role.
        invitationViewModel.currentInvitation.value?.getRole()?.let { role ->
            analytics.track(EmployeeInvitationAcceptedEvent(role))
        }
        // The flag is set and the buttons are disabled before the asynchronous update, so repeated
        // taps cannot submit twice.
        inviteHandled = true
        binding.apply {
            primaryButton.isEnabled = false
            secondaryButton.isEnabled = false
            tertiaryButton.isEnabled = false
        }
        invitationViewModel.updateInvitationState("accepted") { result ->
            when (result) {
                is StorageResult.Success -> {
                    registerCompanyProfile()
                    // Success does not finish the screen. The profile update showing the new
                    // company does that through refreshInvitationState.
                    joinPending = true
                }
                is StorageResult.Failure -> {
                    // Tags in the error message pick the toast. With no message no toast is shown,
                    // but the screen still finishes.
                    result.error?.message?.let {
                        when {
                            it.contains("[unable_to_leave_company]") -> {
                                ToastHelper.showErrorToast(context, R.string.company_change_subscription)
                            }
                            it.contains("[validation_failed]") -> {
                                ToastHelper.showErrorToast(context, R.string.company_change_validation)
                            }
                            else -> {
                                ToastHelper.showErrorToast(context, R.string.general_error_title)
                            }
                        }
                    }
                    (activity as SettingsContainerActivity?)?.finishToHome()
                }
                else -> Unit
            }
        }
    }

    companion object {

        /**
         * The same key is used for both the arguments and the saved state.
         */
        const val EXTRA_NEW_USER = "extra_new_user"
    }
}
