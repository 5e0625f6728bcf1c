/*
 * Represents a user's presence, with one of the three status constants, optional text and an
 * optional expiry, and rebuilds it from a Firestore snapshot; a null snapshot or a mapping error
 * yields null.
 */
package io.ixvovel.mycrafty.data.model.external

import com.google.firebase.firestore.DocumentSnapshot
import app.firestore.Entity
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

const val IDLE = "idle"
const val ONLINE = "online"
const val OFFLINE = "offline"

data class UserStatus(
        var userId: String = "",
        var type: String = OFFLINE,
        var text: String? = null,
        var expiresAt: Long? = null) : Entity<UserStatus> {

    companion object {
        fun deserializeEntity(documentSnapshot: DocumentSnapshot?): UserStatus? {
            return documentSnapshot?.let {
                try {
                    // All constructor parameters have defaults, which gives Firestore's mapper the
                    // no-argument constructor it needs.
                    it.toObject(UserStatus::class.java)
                } catch (e: Exception) {
                    Logger2.d(UserStatusDeserializeFailure(it.data, e))
                    null
                }
            }
        }
    }
}
