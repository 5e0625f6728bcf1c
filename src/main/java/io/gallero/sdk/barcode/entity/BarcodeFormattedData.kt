/*
 * Holds a title and subtitle pair and makes it Parcelable. writeToParcel writes the title, then
 * the subtitle, and the creator reads two strings back in that same order, so the two methods must
 * change together.
 */
package io.gallero.sdk.barcode.entity

import android.os.Parcel
import android.os.Parcelable

data class BarcodeFormattedData(val title: String, val subtitle: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormattedData> = BarcodeFormattedDataCreator()
    }

    class BarcodeFormattedDataCreator : Parcelable.Creator<BarcodeFormattedData> {
        override fun createFromParcel(parcel: Parcel): BarcodeFormattedData =
                BarcodeFormattedData(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<BarcodeFormattedData?> =
                arrayOfNulls(size)
    }
}
