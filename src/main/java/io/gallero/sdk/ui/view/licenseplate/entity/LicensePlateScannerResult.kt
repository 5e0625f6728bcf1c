/*
 * The licence plate result travels through a Parcel. Writes and reads must keep the same order:
 * three strings, the confidence float, then the optional bitmap. toRtuResult builds one from the
 * SDK scan result, taking rawString as rawText and confidenceValue as confidence.
 */
package io.gallero.sdk.ui.view.licenseplate.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.licenseplate.LicensePlateScanResult

/**
 * The licence plate the screen returns: country code, plate, the raw recognized text, its
 * confidence and the cropped plate image if any.
 */
data class LicensePlateScannerResult(
    val countryCode: String,
    val licensePlate: String,
    val rawText: String,
    val confidence: Float,
    val croppedImage: Bitmap?
) : Parcelable {

    /**
     * Order is countryCode, licensePlate, rawText, confidence, croppedImage; createFromParcel
     * reads in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(licensePlate)
        parcel.writeString(rawText)
        parcel.writeFloat(confidence)
        // writeParcelable accepts null, so a result without a cropped image round-trips with
        // croppedImage null.
        parcel.writeParcelable(croppedImage, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LicensePlateScannerResult> {
        /**
         * Null strings come back as empty, so only croppedImage can be null after reading.
         */
        override fun createFromParcel(parcel: Parcel): LicensePlateScannerResult = LicensePlateScannerResult(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readFloat(),
            parcel.readParcelable(Bitmap::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<LicensePlateScannerResult?> = arrayOfNulls(size)
    }
}

/** The screen's result for a scanner result. */
fun LicensePlateScanResult.toRtuResult(): LicensePlateScannerResult =
    LicensePlateScannerResult(countryCode, licensePlate, rawString, confidenceValue, croppedImage)
