/*
 * Groups the barcode items found in one scan with a millisecond timestamp, which defaults to the
 * current time, and an optional preview frame, and makes the group Parcelable. The items are
 * written inline one after another behind their count, then the timestamp, and the creator reads
 * them back in that order. previewFrame is not written, so a rebuilt result has none.
 */
package io.gallero.sdk.barcode.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class BarcodeScanningResult(
        val barcodeItems: List<BarcodeItem>,
        val timestamp: Long = Date().time) : Parcelable {

    var previewFrame: Bitmap? = null

    constructor(barcodeItems: List<BarcodeItem>,
                timestamp: Long = Date().time,
                previewFrame: Bitmap?) : this(barcodeItems, timestamp) {
        // Set after delegation because the primary constructor takes no frame.
        this.previewFrame = previewFrame
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(barcodeItems.size)
        barcodeItems.forEach { barcodeItem -> barcodeItem.writeToParcel(parcel, 0) }
        parcel.writeLong(timestamp)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeScanningResult> = BarcodeScanningResultCreator()
    }

    class BarcodeScanningResultCreator : Parcelable.Creator<BarcodeScanningResult> {
        override fun createFromParcel(parcel: Parcel): BarcodeScanningResult {
            val listSize = parcel.readInt()
            val barcodeItems: MutableList<BarcodeItem> = ArrayList(listSize)
            for (i in 0 until listSize) {
                // Each item is read inline by BarcodeItem's creator, matching how writeToParcel
                // wrote it.
                val barcodeItem = BarcodeItem.CREATOR.createFromParcel(parcel)
                barcodeItems.add(barcodeItem)
            }
            val timestamp = parcel.readLong()
            return BarcodeScanningResult(barcodeItems, timestamp)
        }

        override fun newArray(size: Int): Array<BarcodeScanningResult?> =
                arrayOfNulls(size)
    }
}
