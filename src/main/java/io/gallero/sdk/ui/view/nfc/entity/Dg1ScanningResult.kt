/*
 * Holds the data group 1 fields read from a passport chip and passes them between components as a
 * Parcelable. A parcel stores no field names, only values in sequence. So writeToParcel and
 * createFromParcel must visit the fields in the same order and with matching calls. A new field
 * must be added at the same position in both.
 */
package io.gallero.sdk.ui.view.nfc.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Data group 1 of the passport chip: the machine-readable zone data. Absent values are null.
 */
data class Dg1ScanningResult(
    val documentType: String? = null,
    val issuingStateOrOrganization: String? = null,
    val documentNumber: String? = null,
    val checkDigitDocNumber: Int? = null,
    val optionalData: String? = null,
    val optionalData2: String? = null,
    val dateOfBirth6Digit: String? = null,
    val checkDigitDateOfBirth: String? = null,
    val sex: String? = null,
    val dateOfExpiry: String? = null,
    val checkDigitExpiryDate: String? = null,
    val nationality: String? = null,
    val checkDigitComposite: Int? = null,
    val nameOfDocumentHolder: String? = null,
    val checkDigitOptionalData: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentType)
        parcel.writeString(issuingStateOrOrganization)
        parcel.writeString(documentNumber)
        // A nullable Int goes through writeValue, which records a type tag and so can store null.
        // writeInt could not store null.
        parcel.writeValue(checkDigitDocNumber)
        parcel.writeString(optionalData)
        parcel.writeString(optionalData2)
        parcel.writeString(dateOfBirth6Digit)
        // The birth and expiry check digits are Strings, so they use writeString, unlike the Int
        // check digits.
        parcel.writeString(checkDigitDateOfBirth)
        parcel.writeString(sex)
        parcel.writeString(dateOfExpiry)
        parcel.writeString(checkDigitExpiryDate)
        parcel.writeString(nationality)
        parcel.writeValue(checkDigitComposite)
        parcel.writeString(nameOfDocumentHolder)
        parcel.writeValue(checkDigitOptionalData)
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    /**
     * A companion named CREATOR appears as the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<Dg1ScanningResult> {
        /**
         * The arguments follow the write order above: three strings, an Int, eight strings, an
         * Int, a string, and an Int. readValue gives back the null that writeValue stored.
         */
        override fun createFromParcel(parcel: Parcel): Dg1ScanningResult = Dg1ScanningResult(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?
        )

        /**
         * Called when arrays of this type are unparcelled. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<Dg1ScanningResult?> = arrayOfNulls(size)
    }
}
