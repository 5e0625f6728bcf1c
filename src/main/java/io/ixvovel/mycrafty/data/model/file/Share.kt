package io.ixvovel.mycrafty.data.model.file

import android.os.Parcel
import android.os.Parcelable

import io.ixvovel.mycrafty.utils.logging.*

import app.firestore.MapConvertible
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

/**
 * Represents share data for a file.
 */
data class Share (
    val token : String = "",
    val expirationTimestamp : Long = 0
) : MapConvertible,
    Parcelable {
    /**
     * Converts the entity into a map of document fields and values.
     *
     * Creates a new map of document fields and values.
     * @return The map that represents the data.
     */
    override fun toMap(): Map<String, Any> = mapOf(
        FIELD_TOKEN to token,
        FIELD_EXPIRATION_TIMESTAMP to expirationTimestamp
    )

    override fun describeContents() = 0

    /**
     * Token comes first, then expiration; createFromParcel reads in the same order. token is
     * non-null, so its readString()!! holds.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeLong(expirationTimestamp)
    }

    companion object {
        /**
         * These keys are used both for writing and for reading. Renaming one stops documents
         * already stored under the old name from being read.
         */
        const val FIELD_TOKEN = "token"
        const val FIELD_EXPIRATION_TIMESTAMP = "expirationTimestamp"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Share> {
            override fun createFromParcel(parcel: Parcel) = Share(
                token = parcel.readString()!!,
                expirationTimestamp = parcel.readLong()
            )
            override fun newArray(size: Int) = arrayOfNulls<Share>(size)
        }

        /**
         * Deserializes a model entity.
         *
         * This can fail in a number of ways (missing required fields, invalid data types, ...), hence it
         * swallows the exception and returns null if that happens.
         * @param data Serialized form of a Share.
         * @return The model entity, or null if unable to deserialize.
         */
        @Suppress("UNCHECKED_CAST")
        fun deserializeEntity(data: Map<String, Any?>?): Share? {
            // Both fields are required: a missing token or expiration throws on the cast, and the
            // result is null. Expiration is read through Number, so 1.5 becomes 1.
            try {
                if (data != null) {
                    return Share(
                        token = data[FIELD_TOKEN] as String,
                        expirationTimestamp = (data[FIELD_EXPIRATION_TIMESTAMP] as Number).toLong()
                    )
                }
            } catch (ex: Exception) {
                Logger2.d(ShareDeserializeFailure(data, ex))
            }
            return null
        }
    }
}
