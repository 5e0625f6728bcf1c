/*
 * Defines the Firestore-mapped Project record, which can also represent a folder, and carries it
 * between Android components as a Parcelable. Firestore fills the constructor properties from a
 * document and ignores unknown fields. The @Exclude helpers compute derived values, such as the
 * display initial, address, location and color tag, without writing them back. Role checks find
 * the user among the member contacts by the contact's id and compare the role string against fixed
 * names. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order,
 * with a presence flag before each nullable number and a count before each list and map.
 */
package io.ixvovel.mycrafty.data.model.project

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.emoji.text.EmojiCompat
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import de.mycrafty.mycrafty.R
import app.firestore.Entity
import io.ixvovel.mycrafty.data.model.Contact

/**
 * Every property has a default except id, name and company, which must always be supplied. The
 * members* maps hold one value per user. setLastEditedDate writes membersLastEdited under the
 * given uuid, and isArchived looks up membersCreatedArchived by user id. These maps and
 * unreadCounts are mutable, so callers can update them in place.
 */
@IgnoreExtraProperties
@Keep
data class Project(
        var id: String,
        var name: String,
        var company: String,
        var creator: String? = null,
        var colorTag: String? = null,
        var startDate: Long? = null,
        var endDate: Long? = null,
        var street: String? = null,
        var zipcode: String? = null,
        var city: String? = null,
        var country: String? = null,
        var creationDate: Long = 0,
        var lastOpenedDate: Long = 0,
        var lastEditedDate: Long = 0,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var billingName: String? = null,
        var billingEmail: String? = null,
        var billingStreet: String? = null,
        var billingZipcode: String? = null,
        var billingCity: String? = null,
        var billingCountry: String? = null,
        var projectType: String? = null,
        var parentProject: String? = null,
        var noteContent: String? = null,
        var noteAuthor: String? = null,
        var noteTimestamp: Long? = null,
        var orderNumber: String? = null,
        var statusId: String? = null,
        var projects: MutableList<String> = mutableListOf(),
        var contacts: MutableList<ProjectContact> = mutableListOf(),
        var members: HashMap<String, Contact> = HashMap(),
        var membersCreated: MutableMap<String, Long> = HashMap(),
        var membersCreatedArchived: MutableMap<String, Long> = HashMap(),
        var membersLastOpened: MutableMap<String, Long> = HashMap(),
        var membersLastEdited: MutableMap<String, Long> = HashMap(),
        var membersLastOpenedArchived: MutableMap<String, Long> = HashMap(),
        var membersLastEditedArchived: MutableMap<String, Long> = HashMap(),
        var membersAlphabetical: MutableMap<String, String> = HashMap(),
        var membersAlphabeticalArchived: MutableMap<String, String> = HashMap(),
        var unreadCounts: MutableMap<String, Long> = HashMap()
) : Entity<Project>, Parcelable {

    // This marker annotation is retained only in source, so it has no effect at runtime. Its
    // constants are plain Ints passed around as order values.
    @Retention(AnnotationRetention.SOURCE)
    annotation class ProjectOrderType {
        companion object {
            /**
             * Sorted ascending.
             * ABCD
             */
            const val ORDER_ASCENDING = 10

            /**
             * Sorted descending.
             * DCBA
             */
            const val ORDER_DESCENDING = 11
        }
    }

    // This annotation is also source-only. The five sort constants run from 0 to 4, which keeps
    // them distinct from the order constants that start at 10.
    @Retention(AnnotationRetention.SOURCE)
    annotation class ProjectSortType {
        companion object {
            /**
             * Sort by Creation Date.
             */
            const val SORT_CREATION = 0

            /**
             * Sort by Opened Date.
             */
            const val SORT_OPENED = 1

            /**
             * Sort by Edited Date.
             */
            const val SORT_EDITED = 2

            /**
             * Sort by Number.
             */
            const val SORT_NUMBER = 3

            /**
             * Sort by Alphabet.
             */
            const val SORT_ALPHABETICAL = 4
        }
    }

    // Each tag pairs the id string stored in the colorTag property with a hex value and two color
    // resource ids, one for the fill and one for the border.
    enum class ColorTag(val id: String,
                        val hex: String,
                        @ColorRes val color: Int,
                        @ColorRes val borderColor: Int) {
        RED("COLOR1", "#D12C3F", R.color.tag_red, R.color.tag_red_border),
        ORANGE("COLOR2", "#EA6418", R.color.tag_orange, R.color.tag_orange_border),
        YELLOW("COLOR3", "#F7EA34", R.color.tag_yellow, R.color.tag_yellow_border),
        GREEN("COLOR4", "#7DD322", R.color.tag_green, R.color.tag_green_border),
        PURPLE("COLOR5", "#C53DE0", R.color.tag_purple, R.color.tag_purple_border),
        BLUE("COLOR6", "#4A90E2", R.color.tag_blue, R.color.tag_blue_border),
        TEAL("COLOR7", "#44D7B6", R.color.tag_teal, R.color.tag_teal_border),
        PINK("COLOR8", "#DF398E", R.color.tag_pink, R.color.tag_pink_border),
        DIRTY_GREEN("COLOR9", "#B1C790", R.color.tag_dirty_green, R.color.tag_dirty_green_border),
        ROYAL_BLUE("COLOR10", "#201BDD", R.color.tag_royal_blue, R.color.tag_royal_blue_border);

        /**
         * findColorById falls back to default, so a missing or unknown stored id still yields a
         * tag. "COLOR6" gives BLUE, while null or "COLOR11" gives GREEN.
         */
        companion object Companion {
            @JvmStatic
            val default get() = GREEN

            /**
             * TextUtils.equals treats two nulls as equal, but every entry id is non-null. A null
             * argument therefore never matches and falls through to the default.
             */
            @JvmStatic
            fun findColorById(id: String?) = values().firstOrNull { TextUtils.equals(it.id, id) }
                    ?: default
        }
    }

    // key repeats the constant's name, and isFolder compares projectType against toString(), which
    // for this enum yields the same text.
    enum class TYPE(val key:String) {
        PROJECT("PROJECT"), FOLDER("FOLDER")
    }


    // Satisfies Entity by exposing the document id as the entity's identity.
    override val entityId: String
        get() = id


    // Two projects are equal when their ids match, even if every other field differs. An edited
    // copy of a loaded project therefore still compares equal to the original.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check rejects null and any other type before the cast below.
        if (other == null || Project::class.java != other.javaClass) return false
        other as Project
        return id == other.id
    }

    // Consistent with equals, which compares the id only
    override fun hashCode(): Int = id.hashCode()

    // @Exclude keeps Firestore from treating this helper's result as a stored field, and the same
    // holds for the other annotated helpers below.
    @Exclude
    fun extractIdentifier(): String {
        // Returns the initial shown for the project: "?" for an empty name, otherwise the first
        // character, or the first two chars when EmojiCompat reports them as one emoji glyph. For
        // "Baustelle" the result is "B". EmojiCompat must already be initialized, because get() is
        // called for every non-empty name.
        return if (TextUtils.isEmpty(name)) {
            "?"
        } else {
            // Check for 2 character emoji
            if (EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED
                    && name.length > 1 && EmojiCompat.get().hasEmojiGlyph(name.subSequence(0, 2))) {
                // Only the first two chars are processed, and toString() returns them as plain
                // text.
                EmojiCompat.get().process(name.subSequence(0, 2)).toString()
            } else name[0].toString()
        }
    }

    // Builds an Android Location from the two stored coordinate properties on each call, so a
    // change to either one shows up in the next result.
    @Exclude
    fun getLocation(): Location? {
        // Requires both latitude and longitude to be set; if either is null, returns null.
        val lat = this.latitude ?: return null
        val lng = this.longitude ?: return null
        // The provider string only labels the returned Location; no location provider is queried.
        val location = Location("mycrafty")
        location.apply {
            this.latitude = lat
            this.longitude = lng
        }
        return location
    }

    @Exclude
    fun getAddress(): String {
        // Street and city are joined with ", " only when both are non-empty. Street "Main St 5"
        // with no city gives "Main St 5", both give "Main St 5, Berlin", and neither gives an
        // empty string. Zipcode and country are not included.
        return (if (TextUtils.isEmpty(street)) "" else street) +
                (if (TextUtils.isEmpty(street) || TextUtils.isEmpty(city)) "" else ", ") +
                if (TextUtils.isEmpty(city)) "" else city
    }

    // Grants this check to the owner, supervisor and external supervisor roles. A user who is not
    // a member has a null role and gets false.
    @Exclude
    fun userIsOwnerOrSupervisorOrExternalSupervisor(userId: String?): Boolean {
        val role = getContactRole(userId)
        return ("OWNER" == role
                || "SUPERVISOR" == role
                || "EXTERNAL_SUPERVISOR" == role)
    }

    // Uses the same lookup as the check above, but excludes external supervisors.
    @Exclude
    fun userIsOwnerOrSupervisor(userId: String?): Boolean {
        val role = getContactRole(userId)
        return ("OWNER" == role
                || "SUPERVISOR" == role)
    }

    // True for both external roles, so an external supervisor also passes the first role check
    // above.
    @Exclude
    fun userIsExternal(userId: String?): Boolean {
        val role = getContactRole(userId)
        return ("EXTERNAL" == role
                || "EXTERNAL_SUPERVISOR" == role)
    }

    // Matches on each contact's id rather than on the members map key, and returns the first match
    // in the map's iteration order. roleOrDefault supplies the value that the role checks compare.
    @Exclude
    private fun getContactRole(userId: String?): String? =
            members.values.firstOrNull { userId == it.id }?.roleOrDefault

    // Uses the same id match as getContactRole but returns the whole contact, or null when no
    // member has that id.
    @Exclude
    fun getContact(userId: String?): Contact? = members.values.firstOrNull { userId == it.id }

    // A project whose projectType is null, or anything other than FOLDER, is treated as a plain
    // project.
    @Exclude
    fun isFolder(): Boolean {
        return projectType == TYPE.FOLDER.toString()
    }

    // Never returns null, because findColorById falls back to the default tag.
    @Exclude
    fun getColorTagEnum()
            = ColorTag.findColorById(colorTag)

    // Keeps the shared lastEditedDate and this user's entry in membersLastEdited in step. It
    // overloads the generated property setter by taking the extra uuid key.
    fun setLastEditedDate(lastEditedDate: Long, uuid: String) {
        this.lastEditedDate = lastEditedDate
        this.membersLastEdited[uuid] = lastEditedDate
    }

    // Only membersCreatedArchived is consulted, and a null userId finds no key there, so the
    // result is false.
    fun isArchived(userId: String?): Boolean {
        return membersCreatedArchived.containsKey(userId)
    }

    // Repeats the role match of userIsOwnerOrSupervisorOrExternalSupervisor inline, so the two
    // must change together to keep edit rights consistent.
    fun isUserAllowedToEditProject(userId: String?): Boolean {
        val role = members.values.firstOrNull { it.id == userId }?.roleOrDefault
        return ("OWNER" == role
                || "SUPERVISOR" == role
                || "EXTERNAL_SUPERVISOR" == role)
    }

    // Matches userIsOwnerOrSupervisor: external supervisors may edit the project but not archive
    // it for everyone.
    fun isUserAllowedToArchiveProjectForAll(userId: String?): Boolean {
        val role = members.values.firstOrNull { it.id == userId }?.roleOrDefault
        return ("OWNER" == role
                || "SUPERVISOR" == role)
    }

    // No file descriptors are written, so no special content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // The field order here is the wire format that createFromParcel reads back. Adding, removing
    // or reordering a field needs the same change there, or every later field is read from the
    // wrong position.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so nullable strings need no presence flag.
        out.writeString(id)
        out.writeString(name)
        out.writeString(company)
        out.writeString(creator)
        out.writeString(colorTag)
        // Nullable numbers are written as a flag followed by the value. A null startDate writes
        // only 0, while a startDate of 42 writes 1 and then 42. The same pattern covers endDate,
        // latitude, longitude and noteTimestamp.
        if (startDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(startDate!!)
        }
        if (endDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(endDate!!)
        }
        out.writeString(street)
        out.writeString(zipcode)
        out.writeString(city)
        out.writeString(country)
        // These timestamps are non-null and default to 0, so they are written without a flag.
        out.writeLong(creationDate)
        out.writeLong(lastOpenedDate)
        out.writeLong(lastEditedDate)
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude!!)
        }
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude!!)
        }
        out.writeString(billingName)
        out.writeString(billingEmail)
        out.writeString(billingStreet)
        out.writeString(billingZipcode)
        out.writeString(billingCity)
        out.writeString(billingCountry)
        out.writeString(projectType)
        out.writeString(parentProject)
        out.writeString(noteContent)
        out.writeString(noteAuthor)
        if (noteTimestamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(noteTimestamp!!)
        }
        out.writeString(orderNumber)
        out.writeString(statusId)
        // writeStringList records the list's length itself. The lists and maps below are instead
        // written as an explicit count followed by their entries.
        out.writeStringList(projects)
        // Each contact writes its own fields inline, so ProjectContact's reader must consume
        // exactly what its writer produces.
        out.writeInt(contacts.size)
        for (contact in contacts) {
            contact.writeToParcel(out, flags)
        }
        // Maps are flattened to a count and key/value pairs in iteration order. A members map with
        // two entries writes 2, then a key and a contact twice.
        out.writeInt(members.size)
        for ((key, value) in members) {
            out.writeString(key)
            value.writeToParcel(out, flags)
        }
        out.writeInt(membersCreated.size)
        for ((key, value) in membersCreated) {
            out.writeString(key)
            out.writeLong(value)
        }
        out.writeInt(membersCreatedArchived.size)
        for ((key, value) in membersCreatedArchived) {
            out.writeString(key)
            out.writeLong(value)
        }
        out.writeInt(membersLastOpened.size)
        for ((key, value) in membersLastOpened) {
            out.writeString(key)
            out.writeLong(value)
        }
        out.writeInt(membersLastEdited.size)
        for ((key, value) in membersLastEdited) {
            out.writeString(key)
            out.writeLong(value)
        }
        out.writeInt(membersLastOpenedArchived.size)
        for ((key, value) in membersLastOpenedArchived) {
            out.writeString(key)
            out.writeLong(value)
        }
        out.writeInt(membersLastEditedArchived.size)
        for ((key, value) in membersLastEditedArchived) {
            out.writeString(key)
            out.writeLong(value)
        }
        // The name maps hold string values, so their reader uses readString instead of readLong.
        out.writeInt(membersAlphabetical.size)
        for ((key, value) in membersAlphabetical) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeInt(membersAlphabeticalArchived.size)
        for ((key, value) in membersAlphabeticalArchived) {
            out.writeString(key)
            out.writeString(value)
        }
        // unreadCounts comes last, so it is the final field the reader consumes.
        out.writeInt(unreadCounts.size)
        for ((key, value) in unreadCounts) {
            out.writeString(key)
            out.writeLong(value)
        }
    }

    // Named CREATOR so that the Parcelable framework finds it as the static CREATOR field.
    companion object CREATOR : Parcelable.Creator<Project> {
        /**
         * Reads the fields back in exactly the order writeToParcel wrote them. id, name and
         * company are asserted non-null, so a parcel carrying null in any of them throws a
         * NullPointerException.
         */
        override fun createFromParcel(`in`: Parcel): Project {
            val id: String? = `in`.readString()
            val name: String? = `in`.readString()
            val company: String? = `in`.readString()
            val creator: String? = `in`.readString()
            val colorTag: String? = `in`.readString()
            var startDate: Long? = null
            // A nonzero flag means a value follows. Zero leaves the field null, and nothing more
            // is read for it.
            if (`in`.readInt() != 0) {
                startDate = `in`.readLong()
            }
            var endDate: Long? = null
            if (`in`.readInt() != 0) {
                endDate = `in`.readLong()
            }
            val street: String? = `in`.readString()
            val zipcode: String? = `in`.readString()
            val city: String? = `in`.readString()
            val country: String? = `in`.readString()
            val creationDate: Long = `in`.readLong()
            val lastOpenedDate: Long = `in`.readLong()
            val lastEditedDate: Long = `in`.readLong()
            var latitude: Double? = null
            if (`in`.readInt() != 0) {
                latitude = `in`.readDouble()
            }
            var longitude: Double? = null
            if (`in`.readInt() != 0) {
                longitude = `in`.readDouble()
            }
            val billingName: String? = `in`.readString()
            val billingEmail: String? = `in`.readString()
            val billingStreet: String? = `in`.readString()
            val billingZipcode: String? = `in`.readString()
            val billingCity: String? = `in`.readString()
            val billingCountry: String? = `in`.readString()
            val projectType: String? = `in`.readString()
            val parentProject: String? = `in`.readString()
            val noteContent: String? = `in`.readString()
            val noteAuthor: String? = `in`.readString()
            var noteTimestamp: Long? = null
            if (`in`.readInt() != 0) {
                noteTimestamp = `in`.readLong()
            }
            val orderNumber: String? = `in`.readString()
            val statusId: String? = `in`.readString()
            // createStringArrayList yields null only when a null list was written. projects is a
            // non-null property, so the assertion holds for parcels from writeToParcel.
            val projects = `in`.createStringArrayList()!!
            val contactsSize = `in`.readInt()
            val contacts = mutableListOf<ProjectContact>()
            for (i in 0 until contactsSize) {
                val contact = ProjectContact.CREATOR.createFromParcel(`in`)
                contacts.add(contact)
            }
            val memberSize = `in`.readInt()
            // members is rebuilt as a HashMap to match the property's type, while the other maps
            // come back as whatever mutableMapOf returns.
            val members = HashMap<String, Contact>()
            for (i in 0 until memberSize) {
                val key: String? = `in`.readString()
                val value: Contact = Contact.CREATOR.createFromParcel(`in`)
                // Keys were written from non-null map keys, so this assertion fails only on a
                // parcel that writeToParcel did not produce.
                members[key!!] = value
            }
            val membersCreatedSize = `in`.readInt()
            val membersCreated = mutableMapOf<String, Long>()
            for (i in 0 until membersCreatedSize) {
                val key: String? = `in`.readString()
                // readLong returns a primitive, so value is never null here.
                val value: Long? = `in`.readLong()
                membersCreated[key!!] = value!!
            }
            val membersCreatedArchivedSize = `in`.readInt()
            val membersCreatedArchived = mutableMapOf<String, Long>()
            for (i in 0 until membersCreatedArchivedSize) {
                val key: String? = `in`.readString()
                val value: Long? = `in`.readLong()
                membersCreatedArchived[key!!] = value!!
            }
            val membersLastOpenedSize = `in`.readInt()
            val membersLastOpened = mutableMapOf<String, Long>()
            for (i in 0 until membersLastOpenedSize) {
                val key: String? = `in`.readString()
                val value: Long? = `in`.readLong()
                membersLastOpened[key!!] = value!!
            }
            val membersLastEditedSize = `in`.readInt()
            val membersLastEdited = mutableMapOf<String, Long>()
            for (i in 0 until membersLastEditedSize) {
                val key: String? = `in`.readString()
                val value: Long? = `in`.readLong()
                membersLastEdited[key!!] = value!!
            }
            val membersLastOpenedArchivedSize = `in`.readInt()
            val membersLastOpenedArchived = mutableMapOf<String, Long>()
            for (i in 0 until membersLastOpenedArchivedSize) {
                val key: String? = `in`.readString()
                val value: Long? = `in`.readLong()
                membersLastOpenedArchived[key!!] = value!!
            }
            val membersLastEditedArchivedSize = `in`.readInt()
            val membersLastEditedArchived = mutableMapOf<String, Long>()
            for (i in 0 until membersLastEditedArchivedSize) {
                val key: String? = `in`.readString()
                val value: Long? = `in`.readLong()
                membersLastEditedArchived[key!!] = value!!
            }
            val membersAlphabeticalSize = `in`.readInt()
            val membersAlphabetical = mutableMapOf<String, String>()
            for (i in 0 until membersAlphabeticalSize) {
                val key: String? = `in`.readString()
                val value: String? = `in`.readString()
                membersAlphabetical[key!!] = value!!
            }
            val membersAlphabeticalArchivedSize = `in`.readInt()
            val membersAlphabeticalArchived = mutableMapOf<String, String>()
            for (i in 0 until membersAlphabeticalArchivedSize) {
                val key: String? = `in`.readString()
                val value: String? = `in`.readString()
                membersAlphabeticalArchived[key!!] = value!!
            }
            val unreadCountsSize = `in`.readInt()
            val unreadCounts = mutableMapOf<String, Long>()
            for (i in 0 until unreadCountsSize) {
                val key: String? = `in`.readString()
                val value: Long? = `in`.readLong()
                unreadCounts[key!!] = value!!
            }
            // Every constructor argument is passed by position, so this order must match the
            // property list at the top of the class.
            return Project(id!!, name!!, company!!, creator, colorTag, startDate, endDate, street, zipcode, city, country,
                    creationDate, lastOpenedDate, lastEditedDate, latitude, longitude, billingName, billingEmail, billingStreet,
                    billingZipcode, billingCity, billingCountry, projectType, parentProject, noteContent, noteAuthor, noteTimestamp,
                    orderNumber, statusId, projects, contacts, members, membersCreated, membersCreatedArchived, membersLastOpened,
                    membersLastEdited, membersLastOpenedArchived, membersLastEditedArchived, membersAlphabetical, membersAlphabeticalArchived, unreadCounts)
        }

        /**
         * Parcelable.Creator requires this for typed arrays, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<Project?> {
            return arrayOfNulls(size)
        }
    }

}
