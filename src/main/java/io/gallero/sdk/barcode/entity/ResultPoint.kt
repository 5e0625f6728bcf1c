/*
 * Holds one barcode corner as x and y floats and parcels them as two floats in a row.
 */
package io.gallero.sdk.barcode.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A corner of a decoded barcode in the image.
 */
data class ResultPoint(val x: Float, val y: Float) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResultPoint> {
            // Reads x before y, matching the write order, because Kotlin evaluates arguments left
            // to right.
            override fun createFromParcel(parcel: Parcel) = ResultPoint(parcel.readFloat(), parcel.readFloat())

            override fun newArray(size: Int): Array<ResultPoint?> = arrayOfNulls(size)
        }
    }
}
