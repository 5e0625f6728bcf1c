/*
 * Holds optional company details (owner, about text, logo and a Size) and moves them between three
 * forms: a string-keyed map through toMap and deserializeEntity, an Android Parcel through
 * writeToParcel and CREATOR, and a deep copy through clone. The parcel layout is the three strings
 * in order, then a 0/1 flag, then the Size only if the flag is 1. CREATOR must read in exactly
 * that order. Size handles its own map and parcel conversion.
 */
package io.ixvovel.mycrafty.data.model.company

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.ixvovel.mycrafty.utils.logging.Logger
import app.firestore.MapConvertible
import io.ixvovel.mycrafty.utils.logging.*

@Keep
data class AdditionalInformation(
    val owner: String? = null,
    val aboutUs: String? = null,
    val logo: String? = null,
    var size: Size? = null
): MapConvertible, Parcelable {
    // Null fields are left out of the map rather than stored as null. If every field is null the
    // result is null, so callers must handle a missing map.
    override fun toMap(): Map<String, Any>? {
        val map = mutableMapOf<String, Any>()
        owner?.let { map[FIELD_OWNER] = it }
        aboutUs?.let { map[FIELD_ABOUT_US] = it }
        logo?.let { map[FIELD_LOGO] = it }
        size?.let { map[FIELD_SIZE] = it.toMap() }

        return if (map.isEmpty()) null else map
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(owner)
        out.writeString(aboutUs)
        out.writeString(logo)
        // The flag is needed because a nested object cannot be written as null here.
        // createFromParcel reads this int first and calls Size.CREATOR only when it is 1.
        if (size == null) out.writeInt(0)
        else {
            out.writeInt(1)
            size!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalInformation> = object : Parcelable.Creator<AdditionalInformation> {
            override fun createFromParcel(from: Parcel) = AdditionalInformation(
                from.readString(),
                from.readString(),
                from.readString(),
                if (from.readInt() == 0) null else Size.CREATOR.createFromParcel(from)
            )

            override fun newArray(size: Int) = arrayOfNulls<AdditionalInformation?>(size)
        }

        private const val FIELD_OWNER = "owner"
        private const val FIELD_ABOUT_US = "aboutUs"
        private const val FIELD_LOGO = "logo"
        private const val FIELD_SIZE = "size"

        /**
         * copy alone would share the same Size, whose fields are vars. Cloning it separately keeps
         * edits to one copy's size out of the other.
         */
        fun clone(additionalInformation: AdditionalInformation?) =
            when (additionalInformation) {
                null -> null
                else -> with(additionalInformation) {
                     copy(size = Size.clone(size))
                }
            }

        /**
         * A wrong type, such as a non-string owner, throws inside the try. The error is logged and
         * the method returns null, the same result as for null input.
         */
        fun deserializeEntity(data: Map<String, Any>?): AdditionalInformation? {
            data?.let {
                try {
                    @Suppress("UNCHECKED_CAST")
                    return AdditionalInformation(
                        it[FIELD_OWNER] as String?,
                        it[FIELD_ABOUT_US] as String?,
                        it[FIELD_LOGO] as String?,
                        Size.deserializeEntity(it[FIELD_SIZE] as Map<String, Any>?)
                    )
                } catch (e: Exception) {
                    Logger.d(AdditionalInformationDeserializeFailure(data, e))
                }
            }

            return null
        }
    }
}
