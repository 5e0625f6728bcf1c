// Stand-in for the scanner SDK's native health-insurance-card engine (not in the tree): a card reading. See README "Stand-ins".
package io.gallero.hicscanner.model

import android.os.Parcel
import android.os.Parcelable

data class HealthInsuranceCardRecognitionResult(
    val status: HealthInsuranceCardDetectionStatus,
    val fields: Map<String, String>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeInt(fields.size)
        fields.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HealthInsuranceCardRecognitionResult> {
            override fun createFromParcel(parcel: Parcel): HealthInsuranceCardRecognitionResult {
                val status = enumValueOf<HealthInsuranceCardDetectionStatus>(parcel.readString()!!)
                val fields = (0 until parcel.readInt()).associate { parcel.readString()!! to parcel.readString()!! }
                return HealthInsuranceCardRecognitionResult(status, fields)
            }

            override fun newArray(size: Int): Array<HealthInsuranceCardRecognitionResult?> = arrayOfNulls(size)
        }
    }
}
