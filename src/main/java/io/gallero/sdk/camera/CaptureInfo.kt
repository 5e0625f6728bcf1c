/*
 * Carries the orientation of a captured image and whether it was taken automatically, so it can
 * travel in Android parcels or through Java serialization. The parcel holds two ints, written and
 * read back in the same order.
 */
package io.gallero.sdk.camera

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class CaptureInfo(
    val imageOrientation: Int,
    val isCapturedAutomatically: Boolean
): Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageOrientation)
        // The flag is written as 1 or 0, and createFromParcel maps any nonzero int back to true.
        parcel.writeInt(if (isCapturedAutomatically) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaptureInfo> = object : Parcelable.Creator<CaptureInfo> {

            override fun createFromParcel(source: Parcel): CaptureInfo {
                return CaptureInfo(
                    imageOrientation = source.readInt(),
                    isCapturedAutomatically = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CaptureInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
