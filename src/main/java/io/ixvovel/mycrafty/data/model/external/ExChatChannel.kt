package io.ixvovel.mycrafty.data.model.external

import app.firestore.Entity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.toObject
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

/*
 * Exchat channel data. access lists the chat users who may see the channel; a direct channel
 * names the user it talks to.
 *
 */
data class ExChatChannel(
    val id: String = "",
    val name: String = "",
    val access: List<String> = listOf(),
    val directChannelUserId: String? = null
) : Entity<ExChatChannel> {
    companion object {
        /**
         * Returns null for a null snapshot or when conversion throws; the failure is only logged.
         */
        fun deserializeEntity(snapshot: DocumentSnapshot?): ExChatChannel? {
            snapshot?.run {
                try {
                    return this.toObject<ExChatChannel>()
                } catch (ex: Exception) {
                    Logger2.d(ExChatChannelDeserializeFailure(snapshot?.data, ex))
                }
            }
            return null
        }
    }
}
