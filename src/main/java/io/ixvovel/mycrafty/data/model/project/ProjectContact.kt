/*
 * Models a project contact: an optional name plus mutable lists of emails and phones. It converts
 * to a map through toMap, and getContactListMap does so for whole lists; deserializeMapOfEntities
 * reads the same keys back, which come from the shared FIELD_ constants. The Parcel path is
 * separate: writeToParcel and createFromParcel must keep the same field order. clone gives a copy
 * whose lists can change without touching the original.
 */
package io.ixvovel.mycrafty.data.model.project

import android.os.Parcel
import android.os.Parcelable

import io.ixvovel.mycrafty.utils.logging.*

import app.firestore.MapConvertible

import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

data class ProjectContact(var name: String? = null
                          , var emails: MutableList<String> = arrayListOf()
                          , var phones: MutableList<String> = arrayListOf()) : MapConvertible, Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProjectContact> = object : Parcelable.Creator<ProjectContact> {

            override fun createFromParcel(parcel: Parcel): ProjectContact {
                return ProjectContact(parcel.readString()
                                      , parcel.createStringArrayList()
                                      , parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<ProjectContact?> {
                return arrayOfNulls(size)
            }
        }

        fun clone(contact: ProjectContact) : ProjectContact {
            // copy() is shallow, so the emails and phones lists are copied separately.
            return contact.copy(emails = contact.emails.toMutableList()
                                , phones = contact.phones.toMutableList())
        }

        /**
         * A null input gives an empty list. An entry whose name is not a String, or whose emails
         * or phones value is not a List, throws on the cast. That entry is logged and skipped, and
         * the rest are still read. A missing emails or phones key becomes an empty list; a missing
         * name stays null.
         */
        fun deserializeMapOfEntities(data: List<Map<String, Any>>?): ArrayList<ProjectContact> {
            val resultList = arrayListOf<ProjectContact>()
            data?.let {
                for (contactData in data) {
                    try {
                        resultList.add(ProjectContact(name = contactData[FIELD_NAME] as String?
                                                        , emails = (contactData[FIELD_EMAILS] as MutableList<String>?) ?: arrayListOf()
                                                        , phones = (contactData[FIELD_PHONES] as MutableList<String>?) ?: arrayListOf()))
                    } catch (e: Exception) {
                        Logger2.d(ProjectContactDeserializeFailure(contactData, e))
                    }
                }
            }
            return resultList
        }

        /**
         * The result keeps the order of the input contacts, so deserializeMapOfEntities reads them
         * back in the same order.
         */
        fun getContactListMap(contacts: List<ProjectContact>) : MutableList<Map<String, Any>> {
            return contacts.map { it.toMap() }.toMutableList()
        }

        private const val FIELD_NAME = "name"
        private const val FIELD_EMAILS = "emails"
        private const val FIELD_PHONES = "phones"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here (name, emails, phones) must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeStringList(emails)
        out.writeStringList(phones)
    }

    fun addEmail(email: String) {
        emails.add(email)
    }

    fun addPhoneNumber(phoneNumber: String) {
        phones.add(phoneNumber)
    }

    /**
     * A null name is stored as an empty string so every map value is non-null, as Map<String, Any>
     * requires. Reading that map back therefore gives name "" rather than null.
     */
    override fun toMap(): Map<String, Any> {
        return mapOf(
                FIELD_NAME to (name ?: "")
                , FIELD_EMAILS to emails
                , FIELD_PHONES to phones)
    }
}
