package data.repository

import app.files.ResultCallback
import app.firestore.Subscription2
import chat.storage.StorageResult
import io.ixvovel.mycrafty.data.model.Invitation

interface InvitationRepository {

    fun fetchInvitation(invitationId: String): Subscription2<Invitation>

    fun clearInvitations()

    /**
     * The callback takes no arguments, so it carries no success or failure.
     */
    fun createInvitation(
        customerId: String,
        email: String,
        role: String,
        description: String,
        language: String,
        callback: () -> Unit
    )

    /**
     * The outcome arrives as a StorageResult; loadInvitation uses a ResultCallback instead.
     */
    fun checkInvitation(code: String, callback: (StorageResult) -> Unit)

    fun deleteInvitation(item: Invitation, callback: () -> Unit)

    fun fetchCompanyInvitations(companyId: String) : Subscription2<Invitation>

    fun sendInvitation(email: String, code: String, callback: (StorageResult) -> Unit)

    fun loadInvitation(code: String, callback: ResultCallback<Invitation>)

}
