/*
 * Holds a profile's feature flags, each false by default, and reads them from a Firestore snapshot
 * through the mapper's toObject. A null snapshot yields null, and a mapping exception is logged at
 * debug level and also yields null, so callers handle only one failure value.
 */
package io.ixvovel.mycrafty.data.model.profile

import androidx.annotation.Keep
import app.firestore.Entity
import io.ixvovel.mycrafty.utils.logging.Logger
import com.google.firebase.firestore.DocumentSnapshot
import io.ixvovel.mycrafty.utils.logging.*

@Keep
data class ProfileLimits(
    val profileId: String? = null,
    val tagging: Boolean = false,
    val companyTemplates: Boolean = false,
    val recurringTasks: Boolean = false,
    val fillableForms: Boolean = false,
    val signatureInForms: Boolean = false
) : Entity<ProfileLimits> {

    companion object {

        fun deserializeEntity(snapshot: DocumentSnapshot?): ProfileLimits? {
            snapshot?.let {
                try {
                    return it.toObject(ProfileLimits::class.java)
                } catch (e: Exception) {
                    Logger.instance.d(ExChatMessageDeserializeFailure(it.data, e))
                }
            }

            return null
        }
    }
}
