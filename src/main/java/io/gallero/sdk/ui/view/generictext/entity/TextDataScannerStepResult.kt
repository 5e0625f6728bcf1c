/*
 * Carries one step's tag, recognized text and confidence through a Parcel. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package io.gallero.sdk.ui.view.generictext.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The text a step recognized, with the recognizer's confidence.
 */
data class TextDataScannerStepResult(
    val stepTag: String,
    val rawText: String,
    val confidence: Float
) : Parcelable {

    /**
     * Write order is stepTag, rawText, confidence, and the creator reads in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stepTag)
        parcel.writeString(rawText)
        parcel.writeFloat(confidence)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TextDataScannerStepResult> {
        /**
         * A null string read back becomes empty, so a rebuilt result never holds null strings.
         */
        override fun createFromParcel(parcel: Parcel): TextDataScannerStepResult =
            TextDataScannerStepResult(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readFloat())

        override fun newArray(size: Int): Array<TextDataScannerStepResult?> = arrayOfNulls(size)
    }
}
