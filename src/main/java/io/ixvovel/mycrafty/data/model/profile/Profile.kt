package io.ixvovel.mycrafty.data.model.profile

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.FieldValue

import app.dialog.capitalizeWords

import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import io.ixvovel.mycrafty.utils.logging.*

import app.firestore.Entity
import app.firestore.Query
import app.firestore.QueryBuilder
import app.firestore.query.Query.Factory.newBuilder

import java.util.Date

/**
 * The Profile class that stores all relevant user data. This class is serialized into firebase.
 *
 * @property name Name of the Profile.
 * @property lastname Last name of the Profile.
 * @property email Email of the Profile.
 * @property company Company of the Profile.
 * @property nameLowercase Lowercase Name of the Profile.
 * @property mobile Mobile of the Profile.
 * @property invitedBy User id of the Profile that invited this user.
 * @property referralLink Referral link of the Profile.
 * @property tocVersionAgreed Version number of the terms and conditions that were last agreed to.
 * @property tocDateAgreed The timestamp of when the user last agreed to the terms and conditions.
 * @property lastActive The timestamp of last activity of the user.
 * @property latitude Latitude of the last location where the user was.
 * @property longitude Longitude of the last location where the user was.
 * @property isVerified Flag to indicate if this user entry was verified.
 * @property toc toc object
 * @property notificationTokens Map of registered Notification Tokens.
 */
@Keep
data class Profile(
    val name: String = "",
    val lastname: String = "",
    val email: String = "",
    val company: String? = null,
    val nameLowercase: String? = null,
    val mobile: String? = null,
    val invitedBy: String? = null,
    val referralLink: String? = null,
    val tocVersionAgreed: Int? = null,
    val tocDateAgreed: Long? = null,
    val lastActive: Long? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val isVerified: Boolean? = null,
    val toc: ProfileToc? = null,
    val notificationTokens: Map<String, String>? = null,
) : Entity<Profile>, Parcelable {

    companion object {
        private const val COLLECTION_PROFILE = "profiles"
        private const val FIELD_NAME = "name"
        private const val FIELD_LAST_NAME = "lastname"
        private const val FIELD_EMAIL = "email"
        private const val FIELD_COMPANY = "company"
        private const val FIELD_NAME_LOWER_CASE = "nameLowercase"
        private const val FIELD_MOBILE = "mobile"
        private const val FIELD_INVITED_BY = "invitedBy"
        private const val FIELD_REFERRAL_LINK = "referralLink"
        private const val FIELD_TOC_VERSION_AGREED = "tocVersionAgreed"
        private const val FIELD_TOC_DATE_AGREED = "tocDateAgreed"
        private const val FIELD_LAST_ACTIVE = "lastActive"
        private const val FIELD_LATITUDE = "latitude"
        private const val FIELD_LONGITUDE = "longitude"
        private const val FIELD_IS_VERIFIED = "isVerified"
        private const val FIELD_TOC = "toc"
        private const val FIELD_TOKENS = "notificationTokens"

        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Profile {
                // Fields must be read in exactly the order writeToParcel writes them. The three
                // required strings are always written non-null, so the non-null assertion holds
                // for parcels produced by this class.
                val name = parcel.readString()!!
                val lastname = parcel.readString()!!
                val email = parcel.readString()!!
                val company = parcel.readString()
                val nameLowercase = parcel.readString()
                val mobile = parcel.readString()
                val invitedBy = parcel.readString()
                val referralLink = parcel.readString()

                // Each nullable primitive is preceded by an int presence flag: 0 means null and
                // nothing follows, anything else means the value follows.
                val tocVersionAgreed = if (parcel.readInt() == 0) null else parcel.readInt()
                val tocDateAgreed = if (parcel.readInt() == 0) null else parcel.readLong()
                val lastActive = if (parcel.readInt() == 0) null else parcel.readLong()

                val latitude = if (parcel.readInt() == 0) null else parcel.readDouble()
                val longitude = if (parcel.readInt() == 0) null else parcel.readDouble()

                // Encoded as a presence flag followed by 1 or 0 for the value itself.
                val isVerified = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // The flag is checked first so ProfileToc.CREATOR only consumes bytes when
                // writeToParcel actually wrote a ProfileToc.
                val toc = if (parcel.readInt() == 0) null else ProfileToc.CREATOR.createFromParcel(parcel)

                val tokens = if (parcel.readInt() == 0) {
                    null
                } else {
                    // A size follows the presence flag, then that many key/value string pairs.
                    // LinkedHashMap keeps the pairs in the order they were written.
                    val size = parcel.readInt()
                    LinkedHashMap<String?, String?>(size).also { tokens ->
                        repeat(size) {
                            tokens[parcel.readString()] = parcel.readString()
                        }
                    }
                }

                return Profile(
                    name = name, lastname = lastname, email = email, company = company,
                    nameLowercase = nameLowercase, mobile = mobile, invitedBy = invitedBy,
                    referralLink = referralLink,
                    tocVersionAgreed = tocVersionAgreed,
                    tocDateAgreed = tocDateAgreed, lastActive = lastActive,
                    latitude = latitude, longitude = longitude,
                    isVerified = isVerified, toc = toc, notificationTokens = tokens as Map<String, String>?
                ).also { it.id = parcel.readString() ?: "" }
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }

        }


        /**
         * Timestamps are in seconds, not milliseconds; 12_345 ms becomes 12. One value is shared
         * by the toc entry and tocDateAgreed so both always match.
         */
        fun getTocUpdateMap(version: Int, status: String): Map<String, Any> = (System.currentTimeMillis() / 1000).let {
            mapOf(
                FIELD_TOC to ProfileToc.getTocUpdateMap(version, status, it),
                FIELD_TOC_DATE_AGREED to it,
                FIELD_TOC_VERSION_AGREED to version
            )
        }

        fun getLastActiveUpdateMap(): Map<String, Any> = (System.currentTimeMillis() / 1000).let {
            mapOf(
                FIELD_LAST_ACTIVE to it
            )
        }

        fun getLocationUpdateMap(latitude: Double, longitude: Double): Map<String, Any> {
            return mapOf(
                FIELD_LATITUDE to latitude,
                FIELD_LONGITUDE to longitude
            )
        }

        /**
         * A null mobile maps to FieldValue.delete(), so the stored field is removed rather than
         * set to null.
         */
        fun getProfileEditMap(lastName: String, name: String, mobile: String?): Map<String, Any> {
            return mapOf(
                FIELD_LAST_NAME to lastName,
                FIELD_NAME to name,
                FIELD_MOBILE to (mobile ?: FieldValue.delete())
            )
        }

        fun pathToCollection(): QueryBuilder<Profile> =
            newBuilder(Profile::class.java)
                .path(COLLECTION_PROFILE)

        fun pathToDocument(entityId: String): Query<Profile> =
            pathToCollection().path(entityId).build()

        fun deserializeEntity(data: Map<String, Any?>?): Profile? {
            // A missing document yields null without logging, while a malformed one is logged.
            data ?: return null
            var mapped: Profile? = null

            // A missing or wrongly typed required field throws on the cast. The error is logged
            // and null is returned instead of a partial Profile.
            try {
                mapped = Profile(
                    name = data[FIELD_NAME] as String,
                    lastname = data[FIELD_LAST_NAME] as String,
                    email = data[FIELD_EMAIL] as String,
                    company = data[FIELD_COMPANY] as String?,
                    nameLowercase = data[FIELD_NAME_LOWER_CASE] as String?,
                    mobile = data[FIELD_MOBILE] as String?,
                    invitedBy = data[FIELD_INVITED_BY] as String?,
                    referralLink = data[FIELD_REFERRAL_LINK] as String?,
                    tocVersionAgreed = (data[FIELD_TOC_VERSION_AGREED] as Number?)?.toInt(),
                    tocDateAgreed = (data[FIELD_TOC_DATE_AGREED] as Number?)?.toLong(),
                    lastActive = (data[FIELD_LAST_ACTIVE] as Number?)?.toLong(),
                    latitude = (data[FIELD_LATITUDE] as Number?)?.toDouble(),
                    longitude = (data[FIELD_LONGITUDE] as Number?)?.toDouble(),
                    isVerified = data[FIELD_IS_VERIFIED] as Boolean?,
                    toc = ProfileToc.deserializeEntity(data[FIELD_TOC] as Map<String, Any>?),
                    notificationTokens = data[FIELD_TOKENS] as Map<String, String>?
                )
            } catch (e: Exception) {
                // mapped stays null here, so callers must handle a null result for both missing
                // and malformed data.
                Logger2.log(ProfileDeserializeFailure(data, e))
            }

            return mapped
        }

        /**
         * Create a new Profile Object.
         *
         * @param firstname Firstname of the Profile.
         * @param lastname Lastname of the Profile.
         * @param email Email address of the Profile.
         * @param invitedBy User id of who invited this user.
         * @param version Version number of the terms and conditions that were agreed to.
         * @param status Status stored in the terms and conditions entry.
         * @param isVerified Flag to indicate if this user entry was verified.
         * @return Returns a new Profile object.
         */
        fun createProfile(
            firstname: String,
            lastname: String,
            email: String,
            invitedBy: String?,
            version: Int,
            status: String,
            isVerified: Boolean
        ): Profile {
            // Epoch seconds, matching the unit used by the update maps. The same value sets the
            // toc timestamp and lastActive.
            val createdAt = Date().time / 1000
            val profileToc = ProfileToc(
                version, status, createdAt
            )
            return Profile(
                name = firstname,
                lastname = lastname,
                email = email,
                nameLowercase = firstname.lowercase(),
                invitedBy = invitedBy,
                lastActive = createdAt,
                isVerified = isVerified,
                toc = profileToc
            )
        }
    }


    /**
     * The unique id of the Entity of this Profile.
     */
    @Exclude
    var id: String = ""

    /**
     * The documentId as the key of this Profile
     */
    override val entityId: String
        get() = this.id

    /**
     * The username computed from the Profile lastname and firstname.
     */
    @get:Exclude
    val userName: String
        get() = with(StringBuilder()) {
            // Trims every char up to and including the space, control characters too. Lastname "
            // doe " with name "jane" gives "doe, jane" before capitalizeWords.
            append(lastname.trim { it <= ' ' })

            // The separator is only added when the trimmed lastname is non-empty, so a blank
            // lastname yields just the name.
            if (this.isNotEmpty()) {
                append(", ")
            }
            append(name.trim { it <= ' ' })

            this.toString().capitalizeWords()
        }

    /**
     * Returns the Firestore collection path for this Entity.
     */
    override fun collectionPath(): Query<Profile> = pathToCollection().build()

    /**
     * Returns the Firestore document path for this Entity.
     */
    override fun documentPath(): Query<Profile> = pathToDocument(entityId)

    /**
     * Creates a map to save this Entity to Firestore.
     */
    override fun toMap(): Map<String, Any?>? {
        val map = hashMapOf<String, Any>()

        // Without an id the document path cannot be built, so null signals that nothing can be
        // saved.
        if (this.id.isEmpty()) {
            return null
        }

        // REQUIRED FIELDS
        map[FIELD_NAME] = this.name
        map[FIELD_LAST_NAME] = this.lastname
        map[FIELD_EMAIL] = this.email

        // OPTIONAL FIELDS
        this.company?.let { map[FIELD_COMPANY] = it }
        this.nameLowercase?.let { map[FIELD_NAME_LOWER_CASE] = it }
        // Null optionals are left out of the map, so the written document simply lacks those
        // fields.
        this.mobile?.let { map[FIELD_MOBILE] = it }
        this.invitedBy?.let { map[FIELD_INVITED_BY] = it }
        this.referralLink?.let { map[FIELD_REFERRAL_LINK] = it }
        this.tocVersionAgreed?.let { map[FIELD_TOC_VERSION_AGREED] = it }
        this.tocDateAgreed?.let { map[FIELD_TOC_DATE_AGREED] = it }
        this.lastActive?.let { map[FIELD_LAST_ACTIVE] = it }
        this.latitude?.let { map[FIELD_LATITUDE] = it }
        this.longitude?.let { map[FIELD_LONGITUDE] = it }
        this.isVerified?.let { map[FIELD_IS_VERIFIED] = it }
        this.toc?.let {
            map[FIELD_TOC] = it.toMap()
        }

        return map
    }

    /**
     * Create a map to update this Entity.
     */
    override fun toUpdateMap(): Map<String, Any>? {
        val map = hashMapOf<String, Any>()

        // Same rule as toMap: an empty id yields null.
        if (this.id.isEmpty()) {
            return null
        }

        // REQUIRED FIELDS
        map[FIELD_NAME] = this.name
        map[FIELD_LAST_NAME] = this.lastname
        // Derived from name on every update rather than taken from the nameLowercase property, so
        // it follows the edited name.
        map[FIELD_NAME_LOWER_CASE] = this.name.lowercase()
        // OPTIONAL FIELDS
        map[FIELD_MOBILE] = this.mobile ?: FieldValue.delete()
        // Unlike the other optionals, a null referralLink or mobile deletes the stored field;
        // nulls further down leave existing values untouched.
        map[FIELD_REFERRAL_LINK] = this.referralLink ?: FieldValue.delete()
        this.tocVersionAgreed?.let { map[FIELD_TOC_VERSION_AGREED] = it }
        this.tocDateAgreed?.let { map[FIELD_TOC_DATE_AGREED] = it }
        this.lastActive?.let { map[FIELD_LAST_ACTIVE] = it }
        this.latitude?.let { map[FIELD_LATITUDE] = it }
        this.longitude?.let { map[FIELD_LONGITUDE] = it }
        this.isVerified?.let { map[FIELD_IS_VERIFIED] = it }
        this.toc?.let {
            map[FIELD_TOC] = it.toMap()
        }

        return map
    }

    /**
     * Creates the map of changes to send to Firestore; this returns the full update map.
     */
    override fun toDiffMap(oldEntity: Profile?): Map<String, Any?>? = toUpdateMap()

    /**
     * Needed for Parceable...
     */
    override fun describeContents(): Int = 0

    /**
     * Needed for Parceable...
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order and the presence flags must mirror createFromParcel exactly. Adding or
        // reordering a field here without matching the reader misaligns every later read.
        out.writeString(name)
        out.writeString(lastname)
        out.writeString(email)
        out.writeString(company)
        out.writeString(nameLowercase)
        out.writeString(mobile)
        out.writeString(invitedBy)
        out.writeString(referralLink)

        // Flag 0 marks null; flag 1 is followed by the value.
        if (tocVersionAgreed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tocVersionAgreed)
        }

        if (tocDateAgreed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(tocDateAgreed)
        }

        if (lastActive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(lastActive)
        }

        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude)
        }

        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude)
        }

        if (isVerified == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int after its presence flag, so three states survive the
            // parcel: null, true and false.
            out.writeInt(if (isVerified) 1 else 0)
        }

        if (toc == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its own fields inline, and ProfileToc.CREATOR must read
            // them back in the same order.
            toc.writeToParcel(out, flags)
        }

        // Flag, then the map size, then key and value for each entry. The reader uses the size to
        // know how many pairs to consume.
        if (notificationTokens == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(notificationTokens.size)
            notificationTokens.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }

        out.writeString(id)
    }
}
