// Stand-in for the scanner SDK's native barcode engine (not in the tree): the parsed document a barcode holds (JSON from the engine, read with Gson). See README "Stand-ins".
package io.gallero.barcodescanner.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

open class BarCodeFormattedResult : Parcelable {
    var documentFormat: String = ""

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(javaClass.name)
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BarCodeFormattedResult> {
            override fun createFromParcel(parcel: Parcel): BarCodeFormattedResult {
                val type = Class.forName(parcel.readString()!!).asSubclass(BarCodeFormattedResult::class.java)
                return Gson().fromJson(parcel.readString(), type)
            }

            override fun newArray(size: Int): Array<BarCodeFormattedResult?> = arrayOfNulls(size)
        }
    }
}
