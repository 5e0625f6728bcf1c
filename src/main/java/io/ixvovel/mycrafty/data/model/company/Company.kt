/*
 * Models a company as a Firestore document that can also be passed between Android components as a
 * Parcelable. The companion object maps between the entity and plain maps: it deserializes
 * documents, builds collection and document paths, and builds partial "changed" maps for
 * single-field writes. The instance methods produce full, update and diff maps for writes and
 * answer membership questions from the `members` map. `writeToParcel` and
 * `CREATOR.createFromParcel` must read and write fields in exactly the same order, with an int
 * flag before every nullable map or object.
 */
package io.ixvovel.mycrafty.data.model.company

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.firestore.Entity
import app.firestore.Query

import app.firestore.query.Query.Factory.newBuilder

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.FieldValue

import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.profile.TocStatus
import io.ixvovel.mycrafty.utils.logging.CompanyDeserializeFailure

import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

/**
 * Every property has a default, so Kotlin generates a no-argument constructor. `members` is keyed
 * as read from the document, while `toMap` re-keys members by contact email. `membersAlphabetical`
 * and `tags` hold only String-to-Long entries after deserialization.
 */
@Keep
data class Company constructor(
    val id: String = "",
    var name: String = "",
    var phone: String? = null,
    var email: String? = null,
    var street: String? = null,
    var zipcode: String? = null,
    var city: String? = null,
    var country: String? = null,
    var trade: String? = null,
    var members: Map<String, Contact>? = HashMap(0),
    var membersAlphabetical: Map<String, Long>? = HashMap(0),
    val tags: Map<String, Long>? = HashMap(0),
    val additionalInformation: AdditionalInformation? = null,
    val toc: CompanyToc? = null
) : Entity<Company>, Parcelable {

    /**
     * Holds the Firestore field names, path builders, deserialization, factories, the Parcelable
     * creator and partial-update map builders shared by all instances.
     */
    companion object {
        //
        // Fields
        //

        private const val COLLECTION_COMPANY = "companies"

        /**
         * These keys must match between `deserializeEntity`, `toMap`, `toUpdateMap`, `toDiffMap`
         * and the `getChanged*` builders. Renaming one without the others makes reads and writes
         * disagree.
         */
        private const val FIELD_ID = "id"
        private const val FIELD_NAME = "name"
        private const val FIELD_PHONE = "phone"
        private const val FIELD_EMAIL = "email"
        private const val FIELD_STREET = "street"
        private const val FIELD_ZIP = "zipcode"
        private const val FIELD_CITY = "city"
        private const val FIELD_COUNTRY = "country"
        private const val FIELD_TRADE = "trade"
        private const val FIELD_MEMBERS = "members"
        private const val FIELD_MEMBERS_ALPHABETICAL = "membersAlphabetical"
        private const val FIELD_TAGS = "tags"
        private const val FIELD_ADDITIONAL_INFORMATION = "additionalInformation"
        private const val FIELD_TOC = "toc"

        //
        // Paths
        //

        fun pathToCollection() = newBuilder(Company::class.java).path(COLLECTION_COMPANY)

        /**
         * Appends the given id to the "companies" collection builder and builds a query for that
         * single document.
         */
        fun pathToDocument(entityId: String): Query<Company> {
            return pathToCollection().path(entityId).build()
        }

        //
        // Deserialize from map
        //

        fun deserializeEntity(data: Map<String, Any?>?): Company? {
            // Stays null unless every cast and nested deserialization succeeds, so a caller gets
            // either a complete company or null.
            var company: Company? = null

            // A null map, such as a missing document, returns null without logging.
            if (null != data) {
                // Unchecked casts: a missing or null "id" or "name" fails the `as String` cast, as
                // does a wrong type in any field. The exception is caught below and the whole
                // company is discarded rather than partly filled.
                try {
                    company = Company(
                        data[FIELD_ID] as String,
                        data[FIELD_NAME] as String,
                        data[FIELD_PHONE] as String?,
                        data[FIELD_EMAIL] as String?,
                        data[FIELD_STREET] as String?,
                        data[FIELD_ZIP] as String?,
                        data[FIELD_CITY] as String?,
                        data[FIELD_COUNTRY] as String?,
                        data[FIELD_TRADE] as String?,
                        Contact.deserializeMapOfEntities(data[FIELD_MEMBERS] as Map<String, Map<String, Any?>?>?),
                        mapToLong(data[FIELD_MEMBERS_ALPHABETICAL] as Map<*, *>?),
                        mapToLong(data[FIELD_TAGS] as Map<*, *>?),
                        AdditionalInformation.deserializeEntity(data[FIELD_ADDITIONAL_INFORMATION] as Map<String, Any>?),
                        CompanyToc.deserializeEntity(data[FIELD_TOC] as Map<String, Any>?)
                    )
                } catch (ex: Exception) {
                    // Logs the raw map together with the exception at debug level. The method then
                    // returns the still-null company.
                    Logger2.debug(CompanyDeserializeFailure(data, ex))
                }
            }

            return company
        }

        // keeps only entries with a String key and a Long value
        private fun mapToLong(data: Map<*, *>?): Map<String, Long>? {
            // Null stays null so the constructor receives no map instead of an empty one.
            return if (null == data) {
                null
            } else {
                // Drops any entry whose key is not a String or whose value is not a Long. For
                // example, {"a"→3L, "b"→"x", 5→2L} becomes {"a"→3}, and an Int value would also be
                // dropped.
                data.filter { it.key is String && it.value is Long }.mapKeys { it.key as String }
                    .mapValues { it.value as Long }
            }
        }

        //
        // Factories
        //

        fun createCompany(
            name: String,
            city: String? = null,
            country: String? = null,
            zipcode: String? = null,
            street: String? = null,
            email: String? = null,
            phone: String? = null,
            trade: String? = null
        ): Company {
            // Leaves `id` at its default empty string, so `toMap` returns null for the result
            // until a company with a real id is built.
            return Company(
                name = name,
                phone = phone,
                email = email,
                street = street,
                zipcode = zipcode,
                city = city,
                country = country,
                trade = trade
            )
        }

        /**
         * `copy` is shallow: the maps and `toc` are shared with the original, and only
         * `additionalInformation` is replaced by whatever `AdditionalInformation.clone` returns.
         * Null in gives null out.
         */
        fun clone(company: Company?): Company? {
            return company?.copy(
                additionalInformation = AdditionalInformation.clone(company.additionalInformation)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Company> = object : Parcelable.Creator<Company> {

            // Reads values in the exact order `writeToParcel` writes them. Changing the order on
            // one side only corrupts every later field.
            override fun createFromParcel(parcel: Parcel): Company {
                // `id` and `name` are written from non-null properties, so these casts expect a
                // non-null string.
                val id = parcel.readString() as String
                val name = parcel.readString() as String
                val phone = parcel.readString()
                val email = parcel.readString()
                val street = parcel.readString()
                val zipcode = parcel.readString()
                val city = parcel.readString()
                val country = parcel.readString()
                val trade = parcel.readString()

                // For each nullable map, the writer first sends 0 for null, or 1 followed by the
                // entry count and the entries.
                val members: Map<String, Contact>?
                if (0 == parcel.readInt()) {
                    members = null
                } else {
                    val capacity = parcel.readInt()
                    // `LinkedHashMap` keeps entries in the order they were written, so iteration
                    // order survives the round trip.
                    val mutableMap = LinkedHashMap<String, Contact>(capacity)
                    // Each entry is a key string followed by a Contact written by
                    // `Contact.writeToParcel`, so it must be read back with `Contact.CREATOR`.
                    repeat(capacity) {
                        mutableMap[parcel.readString() as String] =
                            Contact.CREATOR.createFromParcel(parcel)
                    }
                    members = mutableMap
                }

                // Same layout as `tags`: a flag, a count, then key/Long pairs.
                val membersAlphabetical: Map<String, Long>?
                if (0 == parcel.readInt()) {
                    membersAlphabetical = null
                } else {
                    val capacity = parcel.readInt()
                    val mutableMap = LinkedHashMap<String, Long>(capacity)
                    repeat(capacity) {
                        mutableMap[parcel.readString() as String] = parcel.readLong()
                    }
                    membersAlphabetical = mutableMap
                }

                val tags: Map<String, Long>?
                if (0 == parcel.readInt()) {
                    tags = null
                } else {
                    val capacity = parcel.readInt()
                    val mutableMap = LinkedHashMap<String, Long>(capacity)
                    repeat(capacity) {
                        mutableMap[parcel.readString() as String] = parcel.readLong()
                    }
                    tags = mutableMap
                }

                // For the two nested objects, a flag of 1 means the object's own `writeToParcel`
                // output follows directly.
                val additionalInformation: AdditionalInformation?
                if (0 == parcel.readInt()) {
                    additionalInformation = null
                } else {
                    additionalInformation = AdditionalInformation.CREATOR.createFromParcel(parcel)
                }

                val toc: CompanyToc?
                if (0 == parcel.readInt()) {
                    toc = null
                } else {
                    toc = CompanyToc.CREATOR.createFromParcel(parcel)
                }

                return Company(
                    id,
                    name,
                    phone,
                    email,
                    street,
                    zipcode,
                    city,
                    country,
                    trade,
                    members,
                    membersAlphabetical,
                    tags,
                    additionalInformation,
                    toc
                )
            }

            // Required by `Parcelable.Creator` to build typed arrays of companies.
            override fun newArray(size: Int): Array<Company?> {
                return arrayOfNulls(size)
            }
        }

        //
        // Changed map
        //

        fun getChangedNameMap(name: String?): Map<String, Any>? {
            // Both null and "" give null, so the caller writes nothing rather than clearing the
            // name.
            return if (name.isNullOrEmpty()) {
                null
            } else {
                return mapOf(Pair(FIELD_NAME, name!!))
            }
        }

        /**
         * An empty map still produces an update that sets "tags" to {}; only null is skipped.
         */
        fun getChangedTagsMap(tags: Map<String, Long>?): Map<String, Any>? {
            return tags?.let {
                mapOf(Pair(FIELD_TAGS, it))
            }
        }

        /**
         * Unlike the name builder, an empty trade string is passed through and written as "".
         */
        fun getChangedTradeMap(trade: String?): Map<String, Any>? {
            return trade?.let {
                mapOf(Pair(FIELD_TRADE, it))
            }
        }

        /**
         * Builds one update holding both member fields, so the two maps are written together.
         */
        fun getChangedMemberMap(
            members: Map<String, Contact>?,
            membersAlphabetical: Map<String, Long>?
        ): Map<String, Any>? {

            // Returns null if either map is null or empty, so members are never written without
            // their alphabetical index or the other way round.
            if (members.isNullOrEmpty() || membersAlphabetical.isNullOrEmpty()) {
                return null
            }

            val membersMap = HashMap<String, Any>()
            // Re-keys every member by email, as `toMap` does. A member whose `toMap` returns null
            // is left out.
            members?.values?.iterator()?.forEach { member ->
                val memberMap = member.toMap()
                if (null != memberMap) {
                    membersMap[member.email] = memberMap
                }
            }

            return mapOf(
                Pair(FIELD_MEMBERS, membersMap),
                Pair(FIELD_MEMBERS_ALPHABETICAL, membersAlphabetical as Any)
            )
        }

        /**
         * Returns null both for a missing object and for one whose map is null or empty. This
         * keeps an empty "additionalInformation" field from being written.
         */
        fun getChangedAdditionalInformation(additionalInformation: AdditionalInformation?): Map<String, Any>? {
            return if (null == additionalInformation) {
                null
            } else {
                val additionalInformationMap = additionalInformation.toMap()
                if (additionalInformationMap.isNullOrEmpty()) {
                    null
                } else {
                    mapOf(Pair(FIELD_ADDITIONAL_INFORMATION, additionalInformationMap))
                }
            }
        }
    }

    /**
     * The instance path methods delegate to the companion builders, using `id` for the document
     * path.
     */
    override fun collectionPath(): Query<Company> {
        return pathToCollection().build()
    }

    override fun documentPath(): Query<Company> {
        return pathToDocument(id)
    }

    override val entityId: String get() {
        return id
    }

    @Exclude
    fun getMember(userId: String?): Contact? {
        // Searches members by `Contact.id`, not by map key. The first match wins, and null comes
        // back when no member matches or `members` is null.
        return members?.values?.firstOrNull { it.id == userId }
    }

    @Exclude
    fun getUserRole(userId: String?): String? {
        return getMember(userId)?.roleOrDefault
    }

    /**
     * True only when `uid` is an accepted owner and exactly one accepted owner exists. For
     * example, with two accepted owners the result is false. The role check does not look at any
     * other role.
     */
    @Exclude
    fun isLastOwnerOrSupervisor(uid: String?): Boolean {
        val isLastOwner = members
            ?.values
            ?.filter { invitedMember -> "OWNER" == invitedMember.roleOrDefault && "ACCEPTED" == invitedMember.inviteState }
            ?.size == 1
        return isOwner(uid) && isLastOwner
    }

    @Exclude
    fun isOwner(userId: String?): Boolean {
        // A null `members` map counts as not an owner.
        return members?.values?.any { invitedUser ->
            invitedUser.id == userId
                && "ACCEPTED" == invitedUser.inviteState
                && "OWNER" == invitedUser.roleOrDefault
        } ?: false
    }

    @Exclude
    fun isTocAccepted(): Boolean {
        // Compares the stored status with the status string of `TocStatus.Accepted`. A missing toc
        // counts as not accepted.
        return null != toc && TocStatus.Accepted.status == toc.status
    }

    @Exclude
    fun isUserInvitedToThisCompany(email: String): Boolean {
        // Looks the member up by map key, here the email. If there is no such member,
        // `inviteState` is null and the nullable `equals` returns false. The comparison is
        // case-sensitive because `ignoreCase` is false.
        return members?.get(email)?.inviteState.equals("INVITED", false)
    }

    /**
     * Builds the full document for a create or set write.
     */
    override fun toMap(): Map<String, Any>? {
        // Returns null when id or name is empty. Such a company is never written in full, as
        // happens with one made by `createCompany`.
        if (id.isEmpty() || name.isEmpty()) {
            return null
        }

        val m = HashMap<String, Any>()
        m[FIELD_ID] = id
        m[FIELD_NAME] = name

        // Null optional fields are left out of the map rather than stored as null.
        phone?.let { m[FIELD_PHONE] = phone!! }
        email?.let { m[FIELD_EMAIL] = email!! }
        street?.let { m[FIELD_STREET] = street!! }
        zipcode?.let { m[FIELD_ZIP] = zipcode!! }
        city?.let { m[FIELD_CITY] = city!! }
        country?.let { m[FIELD_COUNTRY] = country!! }
        trade?.let { m[FIELD_TRADE] = trade!! }

        // An empty members map is left out, just like a null one.
        if (null != members && members!!.isNotEmpty()) {
            val membersMap = HashMap<String, Any>()

            // Same email re-keying as `getChangedMemberMap`, so stored members are keyed by email
            // whatever key they had in memory.
            members?.values?.iterator()?.forEach { member ->
                val memberMap = member.toMap()
                if (null != memberMap) {
                    membersMap[member.email] = memberMap
                }
            }

            m[FIELD_MEMBERS] = membersMap
        }

        if (null != membersAlphabetical && membersAlphabetical!!.isNotEmpty()) {
            m[FIELD_MEMBERS_ALPHABETICAL] = membersAlphabetical!!
        }

        if (null != tags && tags.isNotEmpty()) {
            m[FIELD_TAGS] = tags
        }

        additionalInformation?.let { information ->
            information.toMap()?.let {
                m[FIELD_ADDITIONAL_INFORMATION] = it
            }
        }

        // The toc is written inline as a map with the keys version, status, setAt and setBy.
        toc?.let { m[FIELD_TOC] = mapOf("version" to it.version, "status" to it.status, "setAt" to it.setAt, "setBy" to it.setBy) }

        return if (m.isEmpty()) null else m
    }

    /**
     * Builds an update of the editable contact fields. `members`, `tags`, `additionalInformation`
     * and `toc` are never touched here.
     */
    override fun toUpdateMap(): Map<String, Any>? {
        val m = HashMap<String, Any>()
        // Without a name, no update is built at all.
        if (name.isEmpty()) {
            return null
        }
        m[FIELD_NAME] = name

        m[FIELD_PHONE] = notNullOrEmptyValueElseDelete(phone)
        m[FIELD_PHONE] = phone.let { if (it.isNullOrEmpty()) FieldValue.delete() else it }
        // A null or empty value becomes `FieldValue.delete()`, which removes the field in the
        // stored document. A cleared input therefore erases the stored value instead of leaving it
        // as is.
        m[FIELD_EMAIL] = email.let { if (it.isNullOrEmpty()) FieldValue.delete() else it }
        m[FIELD_STREET] = street.let { if (it.isNullOrEmpty()) FieldValue.delete() else it }
        m[FIELD_ZIP] = zipcode.let { if (it.isNullOrEmpty()) FieldValue.delete() else it }
        m[FIELD_CITY] = city.let { if (it.isNullOrEmpty()) FieldValue.delete() else it }
        m[FIELD_COUNTRY] = country.let { if (it.isNullOrEmpty()) FieldValue.delete() else it }
        m[FIELD_TRADE] = trade.let { if (it.isNullOrEmpty()) FieldValue.delete() else it }

        return if (m.isEmpty()) null else m
    }

    /**
     * Writes only the fields for which a comparison helper returns a non-null value. `oldEntity`
     * may be null, in which case each helper gets null as the old value.
     */
    override fun toDiffMap(oldEntity: Company?): Map<String, Any>? {
        val m = HashMap<String, Any>()

        notEqualDeletableValueOrNull(name, oldEntity?.name)?.let { m[FIELD_NAME] = it }
        notEqualDeletableValueOrNull(phone, oldEntity?.phone)?.let { m[FIELD_PHONE] = it }
        notEqualDeletableValueOrNull(email, oldEntity?.email)?.let { m[FIELD_EMAIL] = it }
        notEqualDeletableValueOrNull(street, oldEntity?.street)?.let { m[FIELD_STREET] = it }
        notEqualDeletableValueOrNull(zipcode, oldEntity?.zipcode)?.let { m[FIELD_ZIP] = it }
        notEqualDeletableValueOrNull(city, oldEntity?.city)?.let { m[FIELD_CITY] = it }
        notEqualDeletableValueOrNull(country, oldEntity?.country)?.let { m[FIELD_COUNTRY] = it }
        notEqualValueOrNull(trade, oldEntity?.trade)?.let { m[FIELD_TRADE] = it }

        // Null means nothing differs, so the caller can skip the write.
        return if (m.isEmpty()) null else m
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the parcel layout that `CREATOR.createFromParcel` reads. Both
     * must change together.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(id)
        p.writeString(name)

        // `writeString` accepts null, and `readString` returns it as null on the other side.
        p.writeString(phone)
        p.writeString(email)
        p.writeString(street)
        p.writeString(zipcode)
        p.writeString(city)
        p.writeString(country)
        p.writeString(trade)

        // A 0/1 flag comes before each nullable map so the reader can tell null apart from an
        // empty map. An empty map is written as 1 followed by a count of 0.
        if (null == members) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(members!!.size)
            members!!.entries.iterator().forEach { member ->
                p.writeString(member.key)
                // Each contact is written inline after its key, with no flag, so a null contact
                // value cannot be represented.
                member.value.writeToParcel(p, flags)
            }
        }

        if (null == membersAlphabetical) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(membersAlphabetical!!.size)
            membersAlphabetical!!.entries.iterator().forEach { member ->
                p.writeString(member.key)
                p.writeLong(member.value)
            }
        }

        if (null == tags) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(tags.size)
            tags.forEach { tag ->
                p.writeString(tag.key)
                p.writeLong(tag.value)
            }
        }

        // The nested objects write their own fields after the flag. Their read order is defined by
        // their own CREATORs.
        if (null == additionalInformation) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            additionalInformation.writeToParcel(p, flags)
        }

        if (null == toc) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            toc.writeToParcel(p, flags)
        }

    }
}
