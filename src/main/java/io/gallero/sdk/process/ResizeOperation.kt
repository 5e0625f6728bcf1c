/*
 * Resize operation holding one maxSize value. It is written to a Parcel as a single int, and
 * Creator reads that int back. The constructor does not check the range of maxSize.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable

data class ResizeOperation(val maxSize: Int) : Operation(OperationType.RESIZE),
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxSize)
    }

    class Creator : Parcelable.Creator<ResizeOperation> {
        override fun newArray(size: Int): Array<ResizeOperation?> {
            return arrayOfNulls<ResizeOperation>(size)
        }

        override fun createFromParcel(parcel: Parcel): ResizeOperation {
            return ResizeOperation(parcel.readInt())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResizeOperation> = Creator()
    }
}
