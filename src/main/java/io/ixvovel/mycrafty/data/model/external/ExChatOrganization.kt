package io.ixvovel.mycrafty.data.model.external

import app.firestore.Entity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.toObject
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

/*
 * Exchat organization data. clientId and domain name the organization's own login, if it has
 * one; authenticationType "none" means the chat needs no login.
 *
 */
data class ExChatOrganization(
    val id: String = "",
    val name: String = "",
    val state: String = "",
    val location: ExChatOrganizationLocation? = null,
    val icons: List<ExChatIcon> = listOf(),
    val clientId: String? = null,
    val domain: String? = null,
    val authenticationType: String? = null
) : Entity<ExChatOrganization> {
    companion object {
        /**
         * Returns null for a null snapshot or when conversion throws; the failure is only logged.
         */
        fun deserializeEntity(snapshot: DocumentSnapshot?): ExChatOrganization? {
            snapshot?.run {
                try {
                    return this.toObject<ExChatOrganization>()
                } catch (ex: Exception) {
                    Logger2.d(ExChatOrganizationDeserializeFailure(snapshot?.data, ex))
                }
            }
            return null
        }
    }
}
