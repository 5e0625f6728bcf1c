/*
 * Models an invitation to a company or project resource, stored as a document in the "invitations"
 * collection. createInvitation builds an open invitation with a lowercased email and a context map
 * holding the member role. toMap turns an invitation into a field map for writing, and
 * deserializeEntity turns a stored map back into an Invitation, returning null when required
 * fields are missing or have the wrong type. The query helpers all start from the one collection
 * builder. isUsed and pathToValidInvitations both treat open and read as the states in which an
 * invitation is not yet used.
 */
package io.ixvovel.mycrafty.data.model

import android.net.Uri
import androidx.annotation.Keep
import app.files.UuidUtils.generateUUID
import app.firestore.Entity
import app.firestore.Query
import app.firestore.QueryBuilder
import io.ixvovel.mycrafty.utils.logging.InvitationDeserializeFailure
import java.util.Locale
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import android.util.Patterns
import app.firestore.query.Condition
import app.firestore.query.Query.Factory.newBuilder

/**
 * Represents a user invitation.
 */
@Keep
data class Invitation constructor(

    val id: String = "",

    val resourceId: String = "",

    val creatorId: String = "",

    val inviteeEmail: String = "",

    val creationDate: Long = 0,

    @ResourceType
    val resourceType: String = ResourceType.TYPE_COMPANY,

    @InvitationState
    var state: String = InvitationState.STATE_OPEN,

    var context: Map<String, Any>? = null,

    val expirationDate: Long? = null

) : Entity<Invitation> {

    /**
     * The annotation has source retention only, so it marks which String values are meant;
     * deserializeEntity does not check stored values against these constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ResourceType {

        companion object {

            /** Signals a company resource.  */
            const val TYPE_COMPANY = "company"

            /** Signals a project resource.  */
            const val TYPE_PROJECT = "project"
        }
    }

    /**
     * isUsed counts open and read as unused, and counts every other value as used, even strings
     * outside these four.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class InvitationState {

        companion object {

            /** Signals an open invitation.  */
            const val STATE_OPEN = "open"

            /** Signals an invitation that was read.  */
            const val STATE_READ = "read"

            /** Signals an accepted invitation. */
            const val STATE_ACCEPTED = "accepted"

            /** Signals a declined invitation. */
            const val STATE_DECLINED = "declined"
        }
    }

    /**
     * documentPath uses this id as the document key.
     */
    override val entityId: String get() {
        return this.id
    }

    /**
     * Returns null when context is null or has no memberRole entry. A non-String value there makes
     * the cast throw ClassCastException.
     */
    fun getRole(): String? {
        return this.context?.get(FIELD_MEMBER_ROLE) as String?
    }

    override fun collectionPath(): Query<Invitation> {
        return pathToCollection().build()
    }
    override fun documentPath(): Query<Invitation> {
        return pathToDocument(entityId)
    }

    fun isUsed(): Boolean {
        return this.state != InvitationState.STATE_OPEN &&
            this.state != InvitationState.STATE_READ
    }

    /**
     * Times are in epoch seconds. A non-numeric expirationDate query parameter makes toLong throw
     * NumberFormatException.
     */
    fun isInvitationExpired(deepLinkUri: Uri?): Boolean {
        val deepLinkExpiration = deepLinkUri?.getQueryParameter(FIELD_EXPIRATION_DATE)?.toLong()
        val now = System.currentTimeMillis() / 1000

        // The invitation counts as expired only if its own date and the link's date are both past.
        // A null expirationDate counts as 0, which is always past. Example: with expirationDate
        // null and a link parameter of now+3600, the left side is true and the right side is
        // false, so the result is not expired. With neither date present, the result is expired.
        return (this.expirationDate ?: 0L) < now && (deepLinkExpiration == null || deepLinkExpiration < now
            )
    }

    /**
     * Returns null rather than a map when inviteeEmail fails Patterns.EMAIL_ADDRESS. The map never
     * contains expirationDate.
     */
    override fun toMap(): Map<String, Any>? {

        val map = hashMapOf<String, Any>()

        // required email check
        val pattern = Patterns.EMAIL_ADDRESS

        if (!pattern.matcher(this.inviteeEmail).matches()) {
            return null
        }

        // These keys are the same ones deserializeEntity reads back, so both sides must change
        // together.
        map[FIELD_ID] = this.id
        map[FIELD_RESOURCE_TYPE] = this.resourceType
        map[FIELD_RESOURCE_ID] = this.resourceId
        map[FIELD_CREATION_DATE] = this.creationDate
        map[FIELD_CREATOR_ID] = this.creatorId
        map[FIELD_INVITEE_EMAIL] = this.inviteeEmail
        map[FIELD_STATE] = this.state

        // optional
        this.context?.let { map[FIELD_CONTEXT] = this.context!! }

        return map
    }

    /**
     * The field names are shared by toMap, deserializeEntity and the query conditions. Renaming
     * one changes both what is stored and what is queried.
     */
    companion object {
        private const val COLLECTION_INVITATIONS = "invitations"

        private const val FIELD_ID = "id"
        private const val FIELD_RESOURCE_ID = "resourceId"
        private const val FIELD_CREATOR_ID = "creatorId"
        private const val FIELD_INVITEE_EMAIL = "inviteeEmail"
        private const val FIELD_CREATION_DATE = "creationDate"
        private const val FIELD_RESOURCE_TYPE = "resourceType"
        private const val FIELD_STATE = "state"
        private const val FIELD_CONTEXT = "context"
        private const val FIELD_EXPIRATION_DATE = "expirationDate"

        private const val FIELD_MEMBER_ROLE = "memberRole"
        private const val FIELD_JOB_TITLE = "jobTitle"

        /** Creates a new open invitation with a lowercased invitee email. */
        fun createInvitation(
            entityId: String,
            resourceId: String,
            creatorId: String,
            email: String,
            role: String,
            job: String? = null,
            resourceType: String = ResourceType.TYPE_COMPANY
        ): Invitation {

            // memberRole is always present. jobTitle is added only when job is non-null.
            val context = hashMapOf<String, Any>().apply {
                put(FIELD_MEMBER_ROLE, role)
                if (job != null) {
                    put(FIELD_JOB_TITLE, job)
                }
            }

            // Locale.ROOT avoids language-specific case mapping. pathToValidInvitations compares
            // email exactly and does no lowercasing of its own.
            val lowercaseEmail = email.lowercase(Locale.ROOT)

            // creationDate is set in seconds, and expirationDate stays null.
            return Invitation(
                id = entityId,
                resourceId = resourceId,
                creatorId = creatorId,
                inviteeEmail = lowercaseEmail,
                creationDate = (System.currentTimeMillis() / 1000),
                resourceType = resourceType,
                state = InvitationState.STATE_OPEN,
                context = context
            )
        }

        /** Creates a new invitation from the
         * supplied declined invitation. */
        fun createNewInvitationFromDeclinedInvitation(invitation: Invitation): Invitation {

            // The copy keeps resourceId, resourceType, creatorId, inviteeEmail and the same
            // context map reference. The input state is not checked, so any invitation can be
            // copied this way.
            return invitation.copy(

                id = generateUUID(),
                creationDate = (System.currentTimeMillis() / 1000),
                state = InvitationState.STATE_OPEN,
                expirationDate = null
            )
        }

        /** Deserialize a dictionary to an entity. */
        fun deserializeEntity(data: Map<String, Any>?): Invitation? {

            // A missing required field or a wrong type throws inside the block, which is caught,
            // logged and turned into null. A null data map skips the block and also returns null.
            try {
                data?.let {

                    val id: String = data[FIELD_ID] as String
                    val resourceId: String = data[FIELD_RESOURCE_ID] as String
                    val creatorId: String = data[FIELD_CREATOR_ID] as String
                    val inviteeEmail: String = data[FIELD_INVITEE_EMAIL] as String
                    // Any Number is accepted, such as Long, Integer or Double. The !! makes a
                    // missing creationDate fail.
                    val creationDate: Long = (data[FIELD_CREATION_DATE] as Number?)!!.toLong()
                    val resourceType: String = data[FIELD_RESOURCE_TYPE] as String
                    val state: String = data[FIELD_STATE] as String
                    // Because of erasure, this cast checks only that the value is a Map. Wrong key
                    // or value types surface later, when the map is used.
                    val context: Map<String, Any>? = data[FIELD_CONTEXT] as Map<String, Any>?
                    val expirationDate: Long? = (data[FIELD_EXPIRATION_DATE] as Number?)?.toLong() // optional

                    return Invitation(
                        id = id,
                        resourceId = resourceId,
                        resourceType = resourceType,
                        creatorId = creatorId,
                        inviteeEmail = inviteeEmail,
                        creationDate = creationDate,
                        state = state,
                        context = context,
                        expirationDate = expirationDate
                    )
                }
            } catch (ex: Exception) {
                Logger2.instance.d(InvitationDeserializeFailure(data, ex))
            }

            return null
        }

        /**
         * Every path helper below starts from this builder, so the collection name lives in one
         * place.
         */
        fun pathToCollection(): QueryBuilder<Invitation> {

            return newBuilder(Invitation::class.java)
                .path(COLLECTION_INVITATIONS)
        }

        /** Path: invitations/{entityId} */
        fun pathToDocument(entityId: String): Query<Invitation> {
            // The entity id is added as the document segment under the collection.
            return pathToCollection().path(entityId).build()
        }

        /**
         * Path: invitations
         *       .where(resourceId == companyId)
         *       .where(resourceType == company)
         */
        fun pathToCompanyInvitations(companyId: String): Query<Invitation> {
            // The resourceType filter leaves out project invitations that share the same
            // resourceId.
            return pathToCollection()
                .where(Condition.Equal(FIELD_RESOURCE_ID, companyId))
                .where(Condition.Equal(FIELD_RESOURCE_TYPE, ResourceType.TYPE_COMPANY))
                .build()
        }

        /**
         * Path: invitations
         *  .where(inviteeEmail == email)
         *  .where(state == open || state == read)
         */
        fun pathToValidInvitations(email: String): Query<Invitation> {
            // Only open or read invitations match. The email must equal the stored value exactly.
            return pathToCollection()
                .where(Condition.Equal(FIELD_INVITEE_EMAIL, email))
                .where(Condition.In(FIELD_STATE, listOf(
                    InvitationState.STATE_READ,
                    InvitationState.STATE_OPEN
                )))
                .build()
        }
    }
}
