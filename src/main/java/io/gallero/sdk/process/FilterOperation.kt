/*
 * Filter step carrying one image filter type, parcelled by the name of the enum constant.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable

data class FilterOperation(val filterType: ImageFilterType) : Operation(OperationType.FILTER), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterType.name)
    }

    class Creator : Parcelable.Creator<FilterOperation> {
        override fun newArray(size: Int): Array<FilterOperation?> {
            return arrayOfNulls<FilterOperation>(size)
        }

        override fun createFromParcel(parcel: Parcel): FilterOperation {
            // The stored name is looked up with enumValueOf; a null name throws
            // NullPointerException and an unknown name throws IllegalArgumentException, so
            // renaming a constant stops older parcels from being read.
            return FilterOperation(enumValueOf(parcel.readString()!!))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterOperation> = Creator()
    }
}
