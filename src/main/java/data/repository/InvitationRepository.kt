/*
 * Declares invitation operations: fetching one invitation or a company's invitations as
 * Subscriptions, creating, deleting, checking and sending invitations, and loading one by code
 * through a ResultCallback.
 */
package data.repository

import app.files.ResultCallback
import app.firestore.Subscription
import chat.storage.StorageResult
import io.ixvovel.mycrafty.data.model.Invitation

interface InvitationRepository {

    fun fetchInvitation(invitationId: String): Subscription<Invitation>

    fun clearInvitations()

    fun createInvitation(
        companyID: String,
        userId: String,
        email: String,
        name: String?,
        role: String,
        successToast: (() -> Unit)?
    )

    fun checkInvitation(id: String, callback: ((StorageResult) -> Unit)?)

    fun deleteInvitation(invitation: Invitation, successToast: (() -> Unit)?)

    fun fetchCompanyInvitations(companyId: String) : Subscription<Invitation>

    /**
     * callback is nullable, as on checkInvitation; state is a plain String.
     */
    fun sendInvitation(id: String, state: String, callback: ((StorageResult) -> Unit)?)

    fun loadInvitation(code: String, callback: ResultCallback<Invitation>)

}
