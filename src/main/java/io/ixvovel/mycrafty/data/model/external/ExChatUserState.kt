/*
 * Tracks one user's unread channel ids and added organization ids as mutable lists, and rebuilds
 * that state from a Firestore snapshot, returning null when the snapshot is missing or conversion
 * fails.
 */
package io.ixvovel.mycrafty.data.model.external

import app.firestore.Entity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.toObject
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

/*
 * Exchat user state data.
 *
 */
data class ExChatUserState(
    var userId: String = "",
    var unreadChannels: MutableList<String> = mutableListOf(),
    var organizationsAdded: MutableList<String> = mutableListOf()
) : Entity<ExChatUserState> {
    companion object {
        fun deserializeEntity(snapshot: DocumentSnapshot?): ExChatUserState? {
            snapshot?.run {
                try {
                    // toObject fills the no-arg defaults from document fields, so any field absent
                    // from the document keeps its empty value.
                    return this.toObject<ExChatUserState>()
                } catch (ex: Exception) {
                    Logger2.d(ExChatUserStateDeserializeFailure(snapshot?.data, ex))
                }
            }
            return null
        }
    }
}
