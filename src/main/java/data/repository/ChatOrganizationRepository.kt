/*
 * Declares chat organization operations: observing one organization as a Subscription, creating
 * one with a StorageResult callback and uploading its icon, plus a mutable isUserActive flag.
 */
package data.repository

import android.content.Context
import app.firestore.Subscription
import chat.storage.StorageResult
import io.ixvovel.mycrafty.data.model.external.ExChatIcon
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import java.io.File

interface ChatOrganizationRepository {

    /**
     * Observes a single chat organization by id.
     */
    fun observeOrganization(
        organizationId: String
    ): Subscription<ExChatOrganization>

    fun createOrganization(
        name: String,
        userId: String,
        callback: (StorageResult) -> Unit
    )

    /**
     * The callback has the same File, Double, Long shape as ChatUserRepository.downloadIcon.
     */
    fun uploadOrganizationIcon(
        context: Context,
        icon: ExChatIcon,
        callback: (File, Double, Long) -> Unit
    )

    var isUserActive: Boolean
}
