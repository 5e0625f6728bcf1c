/*
 * Models one tracking record stored at profiles/{profileId}/trackers/{type}, so each profile holds
 * at most one document per type. profileId is excluded from the Firestore fields and is set by
 * neither the constructor nor deserializeEntity. Callers must assign it before calling toMap,
 * collectionPath or documentPath.
 */
package io.ixvovel.mycrafty.data.model.profile

import androidx.annotation.Keep
import app.firestore.Entity
import app.firestore.Query
import app.firestore.QueryBuilder
import io.ixvovel.mycrafty.utils.logging.Logger
import app.firestore.query.Query.Factory.newBuilder
import com.google.firebase.firestore.Exclude
import io.ixvovel.mycrafty.utils.logging.*

@Keep
data class ProfileTracker(
    var provider: String = Provider.ADJUST,
    var type: String = Type.REGISTER,
    var name: String = ""
) :
    Entity<ProfileTracker> {

    // Using type as the id ties the document name to the type, which matches the last segment
    // pathToDocument appends.
    override val entityId: String
        get() = type

    @Exclude
    var profileId = String()

    // Without a profile id there is nothing to write
    override fun toMap(): Map<String, Any>? {
        return when (profileId.isEmpty()) {
            true -> null
            false -> mapOf(
                FIELD_PROVIDER to provider,
                FIELD_NAME to name,
                FIELD_TYPE to type
            )
        }
    }

    // These source-only annotation classes act as namespaces. Their companion constants list the
    // provider, type and name strings, but nothing checks the fields against them at runtime.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Provider {
        companion object {
            const val ADJUST = "adjust"
            const val TRANSACTIONAL = "transactional"
            const val WEB = "web"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        companion object {
            const val REGISTER = "register"
            const val LAST = "last"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Name {
        companion object {
            const val COMP_INVITATION = "company-invitation"
            const val ORGANIC = "organic"
        }
    }

    override fun collectionPath(): Query<ProfileTracker> {
        return pathToCollection(profileId)
            .build()
    }

    // With profileId "p1" and type "last", this resolves to profiles/p1/trackers/last.
    override fun documentPath(): Query<ProfileTracker> {
        return pathToDocument(profileId, type)
    }

    companion object {
        private const val COLLECTION_PROFILES = "profiles"
        private const val COLLECTION_TRACKERS = "trackers"
        private const val FIELD_PROVIDER = "provider"
        private const val FIELD_TYPE = "type"
        private const val FIELD_NAME = "name"

        /**
         * All three fields must be present as strings, or a cast throws and null is returned. The
         * result's profileId stays empty until the caller sets it.
         */
        fun deserializeEntity(data: Map<String, Any>?): ProfileTracker? {
            data?.let {
                try {
                    val provider = it[FIELD_PROVIDER] as String
                    val type = it[FIELD_TYPE] as String
                    val name = it[FIELD_NAME] as String

                    return ProfileTracker(provider, type, name)
                } catch (e: Exception) {
                    Logger.instance.d(ProfileTrackerDeserializeFailure(it, e))
                }
            }

            return null
        }

        /**
         * Returns the builder unbuilt so pathToDocument can append the type segment before build.
         */
        fun pathToCollection(profileId: String): QueryBuilder<ProfileTracker> {
            return newBuilder(ProfileTracker::class.java)
                .path(COLLECTION_PROFILES)
                .path(profileId)
                .path(COLLECTION_TRACKERS)
        }

        fun pathToDocument(profileId: String, type: String): Query<ProfileTracker> {
            return pathToCollection(profileId)
                .path(type)
                .build()
        }
    }
}
