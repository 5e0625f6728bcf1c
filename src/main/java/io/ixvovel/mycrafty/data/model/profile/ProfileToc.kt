/*
 * Carries a ProfileToc record (version, status text, time set) between Firestore-style maps and
 * Android parcels. toMap and getTocUpdateMap write the same three keys, so a stored update reads
 * back through deserializeEntity. The parcel writer and CREATOR must keep the same Int, String,
 * Long order.
 */
package io.ixvovel.mycrafty.data.model.profile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.firestore.MapConvertible
import io.ixvovel.mycrafty.utils.logging.Logger
import io.ixvovel.mycrafty.utils.logging.*

@Keep
data class ProfileToc(
    val version: Int = 0,
    val status: String = "",
    val setAt: Long = 0L
) : MapConvertible, Parcelable {

    override fun toMap() = mapOf(
        FIELD_VERSION to version,
        FIELD_STATUS to status,
        FIELD_SET_AT to setAt
    )

    override fun describeContents() = 0

    // The write order here is the read order in createFromParcel, so reordering either side
    // corrupts the values read back.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(version)
        out.writeString(status)
        out.writeLong(setAt)
    }

    companion object {
        private const val FIELD_VERSION = "version"
        private const val FIELD_STATUS = "status"
        private const val FIELD_SET_AT = "setAt"

        fun deserializeEntity(data: Map<String, Any>?): ProfileToc? {
            data?.let {
                try {
                    // The Number casts accept whatever numeric type the map holds, so a stored 3L
                    // becomes version 3. A missing key makes a cast throw, which lands in the
                    // catch and returns null.
                    val version = (it[FIELD_VERSION] as Number).toInt()
                    val status = it[FIELD_STATUS] as String
                    val setAt = (it[FIELD_SET_AT] as Number).toLong()

                    return ProfileToc(version, status, setAt)
                } catch (e: Exception) {
                    Logger.instance.d(ProfileTocDeserializeFailure(it, e))
                }
            }

            return null
        }

        /**
         * Builds the update fields without needing an instance, so (2, "accepted", 500L) gives
         * version 2, status "accepted" and setAt 500 under the same keys toMap uses.
         */
        fun getTocUpdateMap(version: Int, status: String, time: Long) = mapOf(
            FIELD_VERSION to version,
            FIELD_STATUS to status,
            FIELD_SET_AT to time
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileToc> = object : Parcelable.Creator<ProfileToc> {
            override fun createFromParcel(`in`: Parcel): ProfileToc {
                // status was written from a non-null String, so the !! holds for parcels made by
                // writeToParcel.
                return ProfileToc(`in`.readInt(), `in`.readString()!!, `in`.readLong())
            }

            override fun newArray(size: Int): Array<ProfileToc?> {
                return arrayOfNulls(size)
            }
        }
    }
}
