/*
 * Holds one member's contact details and turns them into display text, a string-keyed map for
 * storage and an Android `Parcel`. `fullName`, `initials`, `roleStringResId` and `searchString`
 * are worked out from the fields on every read and are never stored. `toMap` and
 * `deserializeMapOfEntities` use the same `FIELD_*` keys, so a map written by one can be read back
 * by the other. `writeToParcel` and `CREATOR` must read and write the eleven fields in the same
 * order.
 */
package io.ixvovel.mycrafty.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import de.mycrafty.mycrafty.R
import app.dialog.capitalizeWords
import app.firestore.MapConvertible
import io.ixvovel.mycrafty.utils.logging.MemberDeserializeFailure
import java.util.Locale
import io.ixvovel.mycrafty.utils.logging.Logger
import android.util.Patterns

@Keep
data class Contact(
    val email: String = "",
    private val memberId: String? = null,
    var name: String? = null,
    var lastname: String? = null,
    var mobile: String? = null,
    var jobTitle: String? = null,
    var function: String? = null,
    var role: String? = null,
    var inviteState: String? = null,
    val company: String? = null,
    var note: String? = null
) : MapConvertible, Parcelable {

  /**
   * Gives "" instead of null when there is no `memberId`.
   */
  val id: String get() = memberId ?: ""

  /**
   * Builds "lastname, name", trimming characters up to space from each part, then applies
   * `capitalizeWords`; for example lastname " doe " and name "jane" give "doe, jane" before
   * capitalizing.
   */
  @get:Exclude
  val fullName: String get() {

    val sb = StringBuilder()

    lastname?.apply {
      sb.append(this.trim { it <= ' ' })
    }

    name?.apply {
      // The comma is added only if the lastname part is not empty, so a contact with only a name
      // gets no leading ", ".
      if (sb.toString().isNotEmpty()) sb.append(", ")
      sb.append(this.trim { it <= ' ' })
    }

    return sb.toString().trim().capitalizeWords()
  }

  /**
   * Takes the first letter of the first two non-empty words of `fullName`, so "Doe, Jane" gives
   * "DJ". With no name it uses the first two characters of the email, and an email shorter than
   * two characters gives "".
   */
  @get:Exclude
  val initials: String get() {

    var initials = StringBuilder()

    if (fullName.isNotEmpty()) {
      for (s in fullName.split(" ")) {
        if (initials.length == 2) {
          // We have two initials. That's enough.
          break
        }
        if (s.isNotEmpty()) {
          initials.append(s.uppercase(Locale.ROOT)[0])
        }
      }
    } else if (email.length >= 2) {
      initials = StringBuilder(email.substring(0, 2).uppercase(Locale.ROOT))
    }

    return initials.toString()
  }

  val roleOrDefault get() = role ?: MemberRole.EXTERNAL

  /**
   * Only OWNER, SUPERVISOR and EMPLOYEE have their own label. EXTERNAL, EXTERNAL_SUPERVISOR, null
   * and any other value fall back to the unknown label.
   */
  @get:Exclude
  val roleStringResId: Int get() {
    return when (role) {
      MemberRole.OWNER -> R.string.fragment_add_employee_role_owner
      MemberRole.SUPERVISOR -> R.string.fragment_add_employee_role_supervisor
      MemberRole.EMPLOYEE -> R.string.fragment_add_employee_role_employee
      else -> R.string.fragment_add_employee_role_unknown
    }
  }

  val searchString: String get() {
    // Joins first name then last name, the reverse of `fullName`, and lowercases with the device
    // locale; both names null gives "".
    return "${name ?: ""} ${lastname ?: ""}".trim().lowercase(Locale.getDefault())
  }

  override fun toMap(): Map<String, Any>? {

    // A contact whose email fails Android's email pattern produces no map at all, so
    // `getMembersAsMap` leaves it out.
    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      return null
    }

    val map = HashMap<String, Any>()

    map[FIELD_EMAIL] = email

    // Null text fields are written as "", so these keys are present in every map returned.
    map[FIELD_FIRST_NAME] = name ?: ""
    map[FIELD_LAST_NAME] = lastname ?: ""
    map[FIELD_MOBILE] = mobile ?: ""
    map[FIELD_JOB_TITLE] = jobTitle ?: ""
    map[FIELD_FUNCTION] = function ?: ""
    map[FIELD_COMPANY] = company ?: ""
    map[FIELD_NOTE] = note ?: ""

    // `role`, `inviteState` and `id` are added only when they are non-null, so readers must accept
    // them missing.
    role?.apply {
      map[FIELD_ROLE] = this
    }
    inviteState?.apply {
      map[FIELD_INVITE_STATE] = this
    }
    memberId?.apply {
      map[FIELD_ID] = this
    }

    if (map.isEmpty()) return null

    // Return null when the map contains only empty values
    map.forEach {
      // Returns the map as soon as any value is a non-string or a non-empty string.
      if (it.value !is String || (it.value as String).isNotEmpty()) {
        return map
      }
    }

    return null
  }

  /**
   * Role values are plain strings, and this source-only annotation just groups the allowed
   * constants.
   */
  @Retention(AnnotationRetention.SOURCE)
  annotation class MemberRole {
    companion object {
      const val OWNER = "OWNER"
      const val SUPERVISOR = "SUPERVISOR"
      const val EMPLOYEE = "EMPLOYEE"
      const val EXTERNAL_SUPERVISOR = "EXTERNAL_SUPERVISOR"
      const val EXTERNAL = "EXTERNAL"
    }
  }

  @Retention(AnnotationRetention.SOURCE)
  annotation class InviteState {
    companion object {
      const val INVITED = "INVITED"
      const val ACCEPTED = "ACCEPTED"
      const val DECLINED = "DECLINED"
    }
  }

  companion object {

    /**
     * These keys are shared by `toMap` and `deserializeMapOfEntities`, so renaming one changes
     * both the written and the read format.
     */
    private const val FIELD_EMAIL = "email"
    private const val FIELD_ID = "id"
    private const val FIELD_FIRST_NAME = "name"
    private const val FIELD_LAST_NAME = "lastname"
    private const val FIELD_MOBILE = "mobile"
    private const val FIELD_JOB_TITLE = "jobTitle"
    private const val FIELD_FUNCTION = "function"
    private const val FIELD_COMPANY = "company"
    private const val FIELD_NOTE = "note"
    private const val FIELD_ROLE = "role"
    private const val FIELD_INVITE_STATE = "inviteState"

    fun clone(member: Contact): Contact {
      return member.copy()
    }

    /**
     * Keys the result by each contact's email, not by the key of the input map. Two contacts with
     * the same email leave only the one iterated last.
     */
    fun getMembersAsMap(members: Map<String, Contact>): Any {
      val map = HashMap<String, Any>()
      var entity: Map<String, Any>
      for (member in members.values) {
        entity = member.toMap() ?: continue
        map[member.email] = entity
      }
      return map
    }

    @JvmOverloads
    fun createContact(
      email: String,
      id: String? = null,
      name: String? = null,
      lastName: String? = null,
      inviteState: String? = null,
      role: String? = null,
      mobile: String? = null,
      jobTitle: String? = null
    ): Contact {
      // The positional arguments land on `email`, `memberId`, `name`, `lastname`, `mobile` and
      // `jobTitle`. `function`, `company` and `note` stay null.
      return Contact(
          email,
          id,
          name,
          lastName,
          mobile,
          jobTitle,
          role = role,
          inviteState = inviteState)
    }

    /**
     * Keys the result by the input map's keys. Null entries are skipped, and an entry whose email
     * is missing or any field is not a String throws on the cast, is logged and is left out.
     */
    fun deserializeMapOfEntities(data: Map<String, Map<String, Any?>?>?): HashMap<String, Contact>? {

      val members = HashMap<String, Contact>()

      if (data != null) {
        for ((id, value) in data) {
          if (value != null) {
            try {
              members[id] =
                  Contact(
                      email = value[FIELD_EMAIL] as String,
                      memberId = value[FIELD_ID] as String?,
                      name = value[FIELD_FIRST_NAME] as String?,
                      lastname = value[FIELD_LAST_NAME] as String?,
                      mobile = value[FIELD_MOBILE] as String?,
                      jobTitle = value[FIELD_JOB_TITLE] as String?,
                      role = value[FIELD_ROLE] as String?,
                      inviteState = value[FIELD_INVITE_STATE] as String?,
                      function = value[FIELD_FUNCTION] as String?,
                      company = value[FIELD_COMPANY] as String?,
                      note = value[FIELD_NOTE] as String?)
            } catch (e: Exception) {
              Logger.d(MemberDeserializeFailure(value, e))
            }
          }
        }
      }

      // Gives null rather than an empty map when the input is null or nothing could be read.
      return if (members.isEmpty()) null else members
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Contact> =
        object : Parcelable.Creator<Contact> {
          // Reads in the exact order `writeToParcel` writes. The `!!` on email relies on
          // `writeToParcel` always writing a non-null email.
          override fun createFromParcel(parcel: Parcel): Contact {
            return Contact(
                parcel.readString()!!, // email
                parcel.readString(), // id
                parcel.readString(), // name
                parcel.readString(), // last name
                parcel.readString(), // mobile
                parcel.readString(), // jobTitle
                parcel.readString(), // function
                parcel.readString(), // role
                parcel.readString(), // inviteState
                parcel.readString(), // company
                parcel.readString(), // note
            )
          }

          override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
          }
        }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(email)
    parcel.writeString(memberId)
    parcel.writeString(name)
    parcel.writeString(lastname)
    parcel.writeString(mobile)
    parcel.writeString(jobTitle)
    parcel.writeString(function)
    parcel.writeString(role)
    parcel.writeString(inviteState)
    parcel.writeString(company)
    parcel.writeString(note)
  }
}
