/*
 * A pair of longs where from is always set and to may be absent. It converts to a map, to an
 * Android Parcel and to an independent copy. The parcel holds from, then a 0/1 flag, then to only
 * when the flag is 1. CREATOR reads in exactly that order, and AdditionalInformation embeds this
 * layout inside its own parcel.
 */
package io.ixvovel.mycrafty.data.model.company

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.ixvovel.mycrafty.utils.logging.Logger
import app.firestore.MapConvertible
import io.ixvovel.mycrafty.utils.logging.*

@Keep
data class Size(
    var from: Long = 0L,
    var to: Long? = null
) : MapConvertible, Parcelable {
    // from is always written, while to is omitted when null. For example, Size(10, null) becomes
    // {from: 10}, which deserializeEntity turns back into Size(10, null).
    override fun toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>(FIELD_FROM to from)
        to?.let { map[FIELD_TO] = it }
        return map
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(from)
        // writeLong cannot carry null, so the flag records whether a value follows.
        if (to == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(to!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Size> = object : Parcelable.Creator<Size> {
            // Here from is the Parcel, not the field. Kotlin evaluates arguments left to right, so
            // the long for from is read before the flag, matching the write order.
            override fun createFromParcel(from: Parcel) = Size(
                from.readLong(), if (from.readInt() == 0) null else from.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<Size?>(size)
        }

        private const val FIELD_FROM = "from"
        private const val FIELD_TO = "to"

        fun clone(size: Size?) =
            when (size) {
                null -> null
                else -> with(size) {
                    // copy is a full deep copy here because both fields are plain longs. The new
                    // instance's vars can change without affecting the original.
                    copy()
                }
            }

        /**
         * from is required: a missing or non-numeric value throws, is logged and returns null. to
         * may be missing or null, and then it stays null.
         */
        fun deserializeEntity(data: Map<String, Any>?): Size? {
            data?.let {
                try {
                    return Size(
                        (it[FIELD_FROM] as Number).toLong(),
                        (it[FIELD_TO] as Number?)?.toLong()
                    )
                } catch (e: Exception) {
                    Logger.d(SizeDeserializeFailure(data, e))
                }
            }

            return null
        }
    }
}
