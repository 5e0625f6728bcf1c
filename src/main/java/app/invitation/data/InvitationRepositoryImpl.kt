/*
 * Wraps a document store repository and a backend request handler behind InvitationRepository.
 * Reads and live subscriptions go through domainRepository, using paths built by Invitation. State
 * changes and reminders are sent as ApiRequest objects through functionRepository. loadInvitation
 * keeps an in-memory list of ids it has already delivered, so repeated calls report each
 * invitation at most once until clearInvitations empties that list.
 */
package app.invitation.data

import app.backend.ApiRequest
import app.backend.ApiRequestHandler
import app.files.ResultCallback
import app.firestore.Repository
import app.firestore.Subscription
import chat.storage.StorageResult
import data.repository.InvitationRepository
import io.ixvovel.mycrafty.data.model.Invitation
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import java.util.UUID
import java.util.concurrent.TimeUnit

class InvitationRepositoryImpl(
    private val domainRepository: Repository,
    private val functionRepository: ApiRequestHandler
) : InvitationRepository {

    /**
     * Ids of the invitations that were already handed to a callback.
     */
    private val checkedInvitations: ArrayList<String> by lazy {
        ArrayList<String>()
    }

    override fun fetchInvitation(invitationId: String): Subscription<Invitation> =
        domainRepository.subscribeEntity(Invitation.pathToDocument(invitationId))

    /**
     * The callback may run many times: once for every unexpired, not yet delivered invitation in
     * each EntityLoadState.Multiple result. Any other load state, including a failed read,
     * produces no callback.
     */
    override fun loadInvitation(email: String, callback: ResultCallback<Invitation>) {
        domainRepository.readAll(Invitation.pathToValidInvitations(email)) { state ->
            if (state is EntityLoadState.Multiple) {
                // Expiry is compared in whole seconds, with a strict greater-than. At 5_250 ms the
                // current time is 5 seconds, so an expirationDate of 5 counts as expired. A null
                // expirationDate never expires.
                for (invitation in state.entityList) {
                    // Skip invitations already handed out and expired ones
                    if (!checkedInvitations.contains(invitation.id)
                        && (invitation.expirationDate == null
                                || invitation.expirationDate
                                > TimeUnit.SECONDS.convert(
                            System.currentTimeMillis(),
                            TimeUnit.MILLISECONDS
                        ))
                    ) {
                        // Remember that we checked this invitation
                        checkedInvitations.add(invitation.id)

                        callback.onResult(invitation)
                    }
                }
            }
        }
    }

    /**
     * After clearing, the next loadInvitation delivers invitations that were already seen again.
     */
    override fun clearInvitations() = checkedInvitations.clear()

    override fun sendInvitation(id: String, state: String, callback: ((StorageResult) -> Unit)?) {
        // The id and state go out as a SetInvitationStateRequest. A null callback is passed
        // through unchanged.
        functionRepository.handleRequest(ApiRequest.SetInvitationStateRequest(id, state), callback)
    }

    override fun createInvitation(
        companyID: String,
        userId: String,
        email: String,
        name: String?,
        role: String,
        successToast: (() -> Unit)?
    ) {
        // Generate a unique ID for the invitation
        val id = UUID.randomUUID().toString()

        val invitation = Invitation.createInvitation(id, companyID, userId, email, role, name)

        // successToast is invoked only for an EntityLoadState.Failed result. Every other state is
        // ignored.
        domainRepository.createEntity(invitation) { state ->
            if (state is EntityLoadState.Failed) {
                successToast?.invoke()
            }
        }
    }

    override fun deleteInvitation(
        invitation: Invitation, successToast: (() -> Unit)?
    ) {
        // Nothing is removed here. A new entity derived from the declined invitation is written
        // through createEntity, and successToast is invoked only on a Failed state.
        domainRepository.createEntity(
            Invitation.createNewInvitationFromDeclinedInvitation(invitation)
        ) { state ->
            if (state is EntityLoadState.Failed) {
                successToast?.invoke()
            }
        }
    }

    override fun fetchCompanyInvitations(companyId: String): Subscription<Invitation> =
        domainRepository.subscribeAllEntities(Invitation.pathToCompanyInvitations(companyId))

    override fun checkInvitation(id: String, callback: ((StorageResult) -> Unit)?) {
        // Sends a RemindInvitationRequest for the given id.
        functionRepository.handleRequest(ApiRequest.RemindInvitationRequest(id), callback)
    }

}
