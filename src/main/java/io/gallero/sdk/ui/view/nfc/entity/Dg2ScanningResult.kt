/*
 * Holds the header of data group 2, the facial image record from a passport chip, as twenty-one
 * nullable integers, and passes them as a Parcelable. Every field is written with writeValue and
 * read back with readValue in declaration order. So the parcel holds one tagged value per field,
 * and null survives the round trip. Both lists are positional. Reordering a property, or inserting
 * one at different places in the two methods, shifts every later value into the wrong field.
 */
package io.gallero.sdk.ui.view.nfc.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Data group 2 of the passport chip: the facial image record header. Absent values are null.
 */
data class Dg2ScanningResult(
    val numberOfImages: Int? = null,
    val version: Int? = null,
    val lengthOfRecord: Int? = null,
    val numberOfFacialImages: Int? = null,
    val facialRecordDataLength: Int? = null,
    val numberOfFeaturePoints: Int? = null,
    val gender: Int? = null,
    val eyeColor: Int? = null,
    val hairColor: Int? = null,
    val featureMask: Int? = null,
    val expression: Int? = null,
    val poseAngle: Int? = null,
    val poseAngleUncertainty: Int? = null,
    val faceImageType: Int? = null,
    val imageDataType: Int? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null,
    val imageColorspace: Int? = null,
    val sourceType: Int? = null,
    val deviceType: Int? = null,
    val quality: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with each Integer, and a null tag when the value is null.
        // Absent values therefore read back as null.
        parcel.writeValue(numberOfImages)
        parcel.writeValue(version)
        parcel.writeValue(lengthOfRecord)
        parcel.writeValue(numberOfFacialImages)
        parcel.writeValue(facialRecordDataLength)
        parcel.writeValue(numberOfFeaturePoints)
        parcel.writeValue(gender)
        parcel.writeValue(eyeColor)
        parcel.writeValue(hairColor)
        parcel.writeValue(featureMask)
        parcel.writeValue(expression)
        parcel.writeValue(poseAngle)
        parcel.writeValue(poseAngleUncertainty)
        parcel.writeValue(faceImageType)
        parcel.writeValue(imageDataType)
        // imageWidth is the sixteenth value written, so it must stay the sixteenth value read in
        // createFromParcel.
        parcel.writeValue(imageWidth)
        parcel.writeValue(imageHeight)
        parcel.writeValue(imageColorspace)
        parcel.writeValue(sourceType)
        parcel.writeValue(deviceType)
        parcel.writeValue(quality)
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Dg2ScanningResult> {
        /**
         * Int::class.java is the primitive int class, whose class loader is null, so readValue
         * gets a null loader. That is enough for boxed Integers. The cast to Int? accepts the null
         * that a null tag yields.
         */
        override fun createFromParcel(parcel: Parcel): Dg2ScanningResult = Dg2ScanningResult(
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?
        )

        /**
         * Called when arrays of this type are unparcelled. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<Dg2ScanningResult?> = arrayOfNulls(size)
    }
}
