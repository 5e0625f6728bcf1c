/*
 * Rotate operation holding a degree count. It is parceled as one int, and Creator rebuilds it
 * through the constructor.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable

data class RotateOperation(val degrees: Int) : Operation(OperationType.ROTATE),
    Parcelable {
    init {
        // Accepts 0, 90, 180, 270, 360 and so on, while -90 or 45 throw IllegalArgumentException.
        // createFromParcel calls this constructor, so a parcel holding a bad value fails in the
        // same way.
        require(!(degrees < 0 || degrees % 90 != 0)) { "value should be positive and divisible to 90" }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(degrees)
    }

    class Creator : Parcelable.Creator<RotateOperation> {
        override fun newArray(size: Int): Array<RotateOperation?> {
            return arrayOfNulls<RotateOperation>(size)
        }

        override fun createFromParcel(parcel: Parcel): RotateOperation {
            return RotateOperation(parcel.readInt())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RotateOperation> = Creator()
    }
}
