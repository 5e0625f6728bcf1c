/*
 * Exposes invitation data to the UI as LiveData. Two subscriptions open lazily, the first time
 * their getters are read. One holds the company's invitations keyed by invitee email, for the
 * session's company id. The other holds the single invitation named by the last path segment of
 * the URI passed to setInvitationUri. That URI must be set before currentInvitation is read, or
 * the getter returns empty LiveData and tries again on a later read. Actions read the latest
 * cached values and go through InvitationRepository, and onCleared releases both subscriptions.
 */
package app.invitation.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.company.CompanyRepository
import chat.storage.StorageResult
import app.firestore.Subscription
import app.session.SessionStore
import data.repository.InvitationRepository
import io.ixvovel.mycrafty.data.model.Invitation
import io.ixvovel.mycrafty.data.model.company.Company
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

class InvitationViewModel(
    private val invitationRepository: InvitationRepository,
    private val companyRepository: CompanyRepository,
    private val appSettings: SessionStore
) : ViewModel() {

    /**
     * Stays null until the first successful subscription. Once it is non-null, the getter skips
     * addSource, so each source is attached only once.
     */
    private var companyInvitationsSource: Subscription<Invitation>? = null

    private var currentInvitationSource: Subscription<Invitation>? = null

    private var invitationUri: Uri? = null

    val companyName = MediatorLiveData<String?>()

    private val companyInvitationsData = MediatorLiveData<HashMap<String, Invitation>>()
    private val currentInvitationData = MediatorLiveData<Invitation>()

    val companyInvitations: LiveData<HashMap<String, Invitation>>
        get() {
            // Without a company id nothing subscribes and this field stays null, so a later read
            // tries again.
            if (companyInvitationsSource == null) {
                appSettings.companyId?.let {
                    invitationRepository.fetchCompanyInvitations(it)
                        .apply {
                            // Every list emission rebuilds the whole map, with null entries
                            // dropped first.
                            companyInvitationsData.addSource(entityListLiveData) { list ->
                                loadCompanyInvitations(list?.filterNotNull())
                            }
                        }.also {
                            companyInvitationsSource = it
                        }
                }
            }
            return companyInvitationsData
        }

    val currentInvitation: LiveData<Invitation>
        get() {
            if (currentInvitationSource == null) {
                // For a URI ending in /invite/abc123, the subscription is made for id "abc123".
                invitationUri?.lastPathSegment?.let {
                    invitationRepository.fetchInvitation(it)
                        .apply {
                            currentInvitationData.addSource(entityLiveData) { invitation ->
                                setCurrentInvitation(invitation)
                            }
                        }.also { currentInvitationSource = it }
                } ?: return currentInvitationData
            }
            return currentInvitationData
        }

    val currentInvitationId: String?
        get() = invitationUri?.lastPathSegment

    fun setInvitationUri(uri: Uri?) {
        invitationUri = uri
        // Retrieve the companyName from the invite link
        companyName.value = uri?.getQueryParameter("companyName")
    }

    /**
     * Reports false while no invitation has loaded yet.
     */
    fun isInvitationExpired() = currentInvitationData.value?.isInvitationExpired(invitationUri)
            ?: false

    fun isInvitationUsed() = currentInvitationData.value?.isUsed() ?: false

    fun updateInvitationState(state: String, callback: ((StorageResult) -> Unit)? = null) {
        currentInvitationData.value?.let {
            // An unchanged state sends nothing. The cached object is updated before the request,
            // so repeating the same state later sends nothing, whatever the request's outcome.
            if (it.state != state) {
                it.state = state
                invitationRepository.sendInvitation(it.id, state, callback)
            }
        }
    }

    fun createInvitation(
        userId: String,
        email: String,
        name: String?,
        role: String,
        successToast: () -> Unit
    ) {
        // With no company id this does nothing, and successToast is never called.
        appSettings.companyId?.let {
            invitationRepository.createInvitation(it, userId, email, name, role, successToast)
        }
    }

    fun refreshCompanyName() {
        // Depends on currentInvitation having loaded; until then no company observer is added.
        currentInvitationData.value?.resourceId?.let {
            companyName.addSource(companyRepository.observeCompany(it)) { state ->
                setCompanyNameFromState(state)
            }
        }
    }

    fun markAsOpened(userEmail: String, callback: ((StorageResult) -> Unit)?) {
        // Only the invitation kept for that email in the map is considered.
        companyInvitationsData.value?.get(userEmail)?.let { invitation ->
            if (invitation.state == "read" || invitation.state == "open") {
                invitationRepository.checkInvitation(invitation.id, callback)
            }
        }
    }

    fun declineInvitation(userEmail: String, successToast: (() -> Unit)?) {
        companyInvitationsData.value?.get(userEmail)?.let { invitation ->
            if (invitation.state == "declined") {
                invitationRepository.deleteInvitation(invitation, successToast)
            }
        }
    }

    private fun loadCompanyInvitations(list: List<Invitation>?) {
        val invitationHashMap = HashMap<String, Invitation>()
        list?.forEach { invitation ->
            invitationHashMap.run {
                // Keep the invitation with the later expiration date per invitee
                val existingExpiration = get(invitation.inviteeEmail)?.expirationDate
                val newExpiration = invitation.expirationDate
                // Example: an existing expiration of 100 and a new one of 200 means the new
                // invitation replaces the old. If either value is null, or the two are equal, the
                // first one stays.
                if ((get(invitation.inviteeEmail) == null) ||
                    (existingExpiration != null && newExpiration != null
                            && existingExpiration < newExpiration)
                ) {
                    this[invitation.inviteeEmail] = invitation
                }
            }
        }
        // The previous map is replaced whole, so invitees missing from this emission disappear.
        companyInvitationsData.value = invitationHashMap
    }

    private fun setCurrentInvitation(invitation: Invitation?) {
        currentInvitationData.value = invitation
    }

    private fun setCompanyNameFromState(state: EntityLoadState<Company>) {
        // Only a Single state with a non-null company updates the name. Loading or failed states
        // leave the last name, which may be the one taken from the link.
        when (state) {
            is EntityLoadState.Single<Company> -> {
                state.entity?.let { company ->
                    companyName.value = company.name
                }
            }
            else -> {
            }
        }
    }

    override fun onCleared() {
        // Releasing here ends both repository subscriptions. A subscription that was never opened
        // is null and is skipped.
        currentInvitationSource?.release()
        companyInvitationsSource?.release()
        super.onCleared()
    }

}
