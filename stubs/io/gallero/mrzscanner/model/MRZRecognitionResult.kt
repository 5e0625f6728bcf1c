// Stand-in for the scanner SDK's native MRZ engine (not in the tree): a machine-readable-zone reading. See README "Stand-ins".
package io.gallero.mrzscanner.model

import android.os.Parcel
import android.os.Parcelable

data class MRZRecognitionResult(
    val recognitionSuccessful: Boolean,
    val fields: List<Field>,
    val checkDigits: List<CheckDigit>
) : Parcelable {

    data class Field(val name: MRZFieldName, val value: String)

    data class CheckDigit(val successfullyValidated: Boolean)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (recognitionSuccessful) 1 else 0)
        parcel.writeInt(fields.size)
        fields.forEach {
            parcel.writeString(it.name.name)
            parcel.writeString(it.value)
        }
        parcel.writeInt(checkDigits.size)
        checkDigits.forEach { parcel.writeInt(if (it.successfullyValidated) 1 else 0) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MRZRecognitionResult> {
            override fun createFromParcel(parcel: Parcel): MRZRecognitionResult {
                val successful = parcel.readInt() == 1
                val fields = List(parcel.readInt()) { Field(enumValueOf(parcel.readString()!!), parcel.readString()!!) }
                val checkDigits = List(parcel.readInt()) { CheckDigit(parcel.readInt() == 1) }
                return MRZRecognitionResult(successful, fields, checkDigits)
            }

            override fun newArray(size: Int): Array<MRZRecognitionResult?> = arrayOfNulls(size)
        }
    }
}
