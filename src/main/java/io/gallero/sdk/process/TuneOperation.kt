/*
 * Tune operation that pairs an ImageFilterTuneType with a float value.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable

data class TuneOperation(val tuneType: ImageFilterTuneType, val numValue: Float) :
    Operation(OperationType.TUNE), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    init {
        // The range is inclusive. For a type with min -1 and max 1, a value of 1.0 passes and 1.01
        // throws IllegalArgumentException.
        require(numValue in tuneType.minValue..tuneType.maxValue) { "value should be in range of min:${tuneType.minValue}..max:${tuneType.maxValue}" }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by name and then the float. createFromParcel must read them in the
        // same order.
        parcel.writeString(tuneType.name)
        parcel.writeFloat(numValue)
    }

    class Creator : Parcelable.Creator<TuneOperation> {
        override fun newArray(size: Int): Array<TuneOperation?> {
            return arrayOfNulls<TuneOperation>(size)
        }

        override fun createFromParcel(parcel: Parcel): TuneOperation {
            // enumValueOf throws if the name is not a constant. A null string fails at the !!
            // check, and the constructor's range check runs again.
            return TuneOperation(enumValueOf(parcel.readString()!!), parcel.readFloat())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TuneOperation> = Creator()
    }
}
