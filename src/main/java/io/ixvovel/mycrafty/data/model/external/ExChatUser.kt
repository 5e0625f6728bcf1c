/*
 * Models a chat user kept in Firestore and rebuilds it from a snapshot, returning null instead of
 * throwing when that fails.
 */
package io.ixvovel.mycrafty.data.model.external

import app.firestore.Entity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.toObject
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

/*
 * Exchat user data.
 *
 */
data class ExChatUser(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val externalId: String? = null,
    val internalId: String? = null
) : Entity<ExChatUser> {
    companion object {
        /**
         * A null snapshot skips conversion and reaches the final return null.
         */
        fun deserializeEntity(snapshot: DocumentSnapshot?): ExChatUser? {
            snapshot?.run {
                try {
                    return this.toObject<ExChatUser>()
                } catch (ex: Exception) {
                    // Conversion errors are logged with the raw field map and then swallowed.
                    Logger2.d(ExChatUserDeserializeFailure(snapshot?.data, ex))
                }
            }
            return null
        }
    }
}
