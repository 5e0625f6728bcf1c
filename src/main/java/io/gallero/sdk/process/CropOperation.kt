/*
 * Crop step of an image operation list, holding a polygon and parcelled as a typed list of PointF.
 */
package io.gallero.sdk.process

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

/**
 * Crops to the polygon, given in coordinates relative to the image size (0..1).
 */
data class CropOperation(val polygon: List<PointF>) : Operation(OperationType.CROP), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written typed so that createFromParcel can rebuild it with PointF.CREATOR.
        parcel.writeTypedList(polygon)
    }

    class Creator : Parcelable.Creator<CropOperation> {
        override fun newArray(size: Int): Array<CropOperation?> {
            return arrayOfNulls<CropOperation>(size)
        }

        override fun createFromParcel(parcel: Parcel): CropOperation {
            // If the parcel yields a null list, the result is an empty polygon instead of a
            // failure.
            return CropOperation(parcel.createTypedArrayList(PointF.CREATOR) ?: emptyList())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropOperation> = Creator()
    }
}
