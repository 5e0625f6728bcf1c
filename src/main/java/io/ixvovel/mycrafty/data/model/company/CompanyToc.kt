/*
 * Holds an immutable record of a version number, a status, a setAt long and a setBy string. It can
 * be built from a string-keyed map and passed through an Android Parcel, but has no map writer.
 * The parcel holds the fields in declaration order, and CREATOR reads them back in that same
 * order.
 */
package io.ixvovel.mycrafty.data.model.company

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.ixvovel.mycrafty.utils.logging.Logger
import io.ixvovel.mycrafty.utils.logging.*

@Keep
data class CompanyToc(
    val version: Int = 0,
    val status: String = "",
    val setAt: Long = 0L,
    val setBy: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(version)
        out.writeString(status)
        out.writeLong(setAt)
        out.writeString(setBy)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyToc> = object : Parcelable.Creator<CompanyToc> {
            // The !! assumes both strings were written as non-null. writeToParcel guarantees this
            // because those properties cannot be null.
            override fun createFromParcel(from: Parcel) = CompanyToc(
                from.readInt(),
                from.readString()!!,
                from.readLong(),
                from.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<CompanyToc?>(size)
        }

        private const val FIELD_VERSION = "version"
        private const val FIELD_STATUS = "status"
        private const val FIELD_SET_AT = "setAt"
        private const val FIELD_SET_BY = "setBy"

        fun deserializeEntity(data: Map<String, Any>?): CompanyToc? {
            data?.let {
                return try {
                    // Numbers are cast to Number before conversion, so Int, Long or Double values
                    // all work. For example, a version stored as 2.0 becomes 2. A missing key or
                    // wrong type throws, is logged and returns null.
                    CompanyToc(
                        (it[FIELD_VERSION] as Number).toInt(),
                        it[FIELD_STATUS] as String,
                        (it[FIELD_SET_AT] as Number).toLong(),
                        it[FIELD_SET_BY] as String
                    )
                } catch (e: Exception) {
                    Logger.d(CompanyTocDeserializeFailure(data, e))
                    null
                }
            }
            return null
        }
    }
}
