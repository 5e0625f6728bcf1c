/*
 * Maps a Firestore chat message document onto ExChatMessage; deserializeEntity returns null for a
 * missing snapshot or one whose fields fail to map, logging that failure with the snapshot's raw
 * data.
 */
package io.ixvovel.mycrafty.data.model.external

import app.firestore.Entity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.toObject
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

/*
 * Exchat message data. timestamp is in milliseconds, like the rows it is stored into.
 *
 */
data class ExChatMessage(
    val id: String = "",
    val sender: String = "",
    val text: String? = null,
    val timestamp: Long = 0,
    val source: String = "",
    val state: String = "",
    val media: MessageMedia? = null
) : Entity<ExChatMessage> {
    companion object {
        fun deserializeEntity(snapshot: DocumentSnapshot?): ExChatMessage? {
            snapshot?.run {
                try {
                    // Every property has a default, so the class gets the no-argument constructor
                    // Firestore's field mapping needs.
                    return this.toObject<ExChatMessage>()
                } catch (ex: Exception) {
                    // The exception is logged and swallowed, so callers only see null.
                    Logger2.d(ExChatMessageDeserializeFailure(snapshot?.data, ex))
                }
            }
            return null
        }
    }
}
