/*
 * Holds a map from role name to access levels. The map can be stored as a Firestore map, read back
 * from one, or passed through an Android Parcel. By default it grants read and write to four
 * roles. writeToParcel and CREATOR must stay in step: the size comes first, then a key and its
 * list for each entry.
 */
package io.ixvovel.mycrafty.data.model.file

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.firestore.MapConvertible
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Data class that represents permissions
 *
 * It contains the access rights based on the set of User roles.
 */
@Keep
data class Permissions(var roles : MutableMap<String, List<@JvmSuppressWildcards String>> = getDefaultRoles())  : MapConvertible, Parcelable {

    companion object {
        /**
         * Field that keeps the User roles
         */
        const val FIELD_ROLES = "roles"

        /**
         * Only allowed to read
         */
        const val READ = "READ"

        /**
         * Allowed to write
         */
        const val WRITE = "WRITE"

        /**
         * The default access level allows reading and writing
         */
        @JvmStatic
        val defaultAccessLevel = listOf(READ, WRITE)

        /**
         * The default roles, each granted the default access level
         */
        internal fun getDefaultRoles() : MutableMap<String, List<String>> {

            // All four roles share the same defaultAccessLevel list instance.
            return HashMap<String, List<String>>().apply {
                this["SUPERVISOR"] = defaultAccessLevel
                this["EMPLOYEE"] = defaultAccessLevel
                this["EXTERNAL"] = defaultAccessLevel
                this["EXTERNAL_SUPERVISOR"] = defaultAccessLevel
            }
        }

        /**
         * Reads the layout writeToParcel writes: an entry count, then that many key and list
         * pairs, in the same order.
         */
        @JvmField val CREATOR: Parcelable.Creator<Permissions> = object : Parcelable.Creator<Permissions> {
            override fun createFromParcel(source: Parcel): Permissions {

                val size = source.readInt()

                // LinkedHashMap keeps entries in the order they were written to the parcel.
                val rolesMap = LinkedHashMap<String?, List<String>?>(size)

                repeat(size) {

                    val key = source.readString()
                    val value = source.createStringArrayList()
                    rolesMap[key] = value
                }

                // The map is built with nullable keys and values to match what the Parcel reads
                // return, so handing it to the constructor needs an unchecked cast.
                @Suppress("UNCHECKED_CAST")
                return Permissions(rolesMap as MutableMap<String, List<String>>)
            }

            override fun newArray(size: Int): Array<Permissions?> {
                return arrayOfNulls(size)
            }
        }

        fun deserializeEntity(data: Map<String, Any?>?): Permissions? {
            return data?.let {
                try {
                    @Suppress("UNCHECKED_CAST")
                    return Permissions(
                            roles = it[FIELD_ROLES] as MutableMap<String, List<String>>
                    )
                } catch (e: Exception) {
                    Logger2.d(PermissionsDeserializeFailure(data, e))
                    null
                }
            }
        }
    }

    override fun toMap(): Map<String, Any> {

        // Uses the same FIELD_ROLES key that deserializeEntity reads, so a value written here can
        // be read back.
        return mapOf(FIELD_ROLES to roles)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags apply.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // The count is written before the entries because createFromParcel reads it first to know
        // how many pairs follow.
        roles.size.let {
            dest.writeInt(it)

            roles.forEach { entry ->
                dest.writeString(entry.key)
                dest.writeStringList(entry.value)
            }
        }
    }
}
