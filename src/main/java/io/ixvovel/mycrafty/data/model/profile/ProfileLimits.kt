package io.ixvovel.mycrafty.data.model.profile

import androidx.annotation.Keep
import app.firestore.Entity
import log.Logger
import com.google.firebase.firestore.i_2
import io.ixvovel.mycrafty.utils.logging.ModelLog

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

        /**
         * Returns null both for a null snapshot and when conversion throws. The failure is only
         * logged, never rethrown, so callers must handle null.
         */
        fun deserializeEntity(snapshot: i_2?): ProfileLimits? {
            snapshot?.let {
                try {
                    return it.e(ProfileLimits::class.java)
                } catch (e: Exception) {
                    Logger.instance.d(ModelLog.ExChatMessageDeserializeFailure(it.data, e))
                }
            }

            return null
        }
    }
}
