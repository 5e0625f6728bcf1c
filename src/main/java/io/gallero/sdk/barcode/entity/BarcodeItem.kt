/*
 * Carries one decoded barcode (its text, raw bytes, bit count, result points, format, optional
 * formatted result and data, and decoder metadata) along with an optional image, and moves it
 * across a Parcel. The secondary constructors fill in defaults and lead into the primary one, and
 * the image is set afterwards because the primary constructor has no image parameter.
 * writeToParcel and BarcodeItemCreator.createFromParcel share one fixed field order, so they must
 * change together. The image is not written, so a rebuilt item has a null image. addResultPoints
 * lets later steps append points to the existing ones.
 */
package io.gallero.sdk.barcode.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

class BarcodeItem(
    val text: String,
    val rawBytes: ByteArray,
    val numBits: Int,
        /**
         * Points of interest relevant to the type of barcode
         */
    var resultPoints: Array<ResultPoint> = emptyArray(),
    val barcodeFormat: BarcodeFormat,
    val formattedResult: BarCodeFormattedResult? = null,
    val formattedData: BarcodeFormattedData? = null,
        /**
         * Additional data returned by the decoder
         */
    val metadata: Map<ResultMetadataType, String>
) : Parcelable {

    /**
     * Set only by the image-taking constructors or by callers afterwards, and not part of the
     * parcelled state.
     */
    var image: Bitmap? = null

    constructor(text: String, rawBytes: ByteArray, numBits: Int,
                resultPoints: Array<ResultPoint> = emptyArray(),
                barcodeFormat: BarcodeFormat,
                barcodeDocumentFormat: BarCodeFormattedResult? = null,
                formattedData: BarcodeFormattedData? = null,
                image: Bitmap? = null,
                metadata: Map<ResultMetadataType, String>) :
            this(text, rawBytes, numBits, resultPoints,
                    barcodeFormat, barcodeDocumentFormat, formattedData, metadata) {
        // Assigned after delegation because the primary constructor takes no image.
        this.image = image
    }

    /**
     * Derives numBits as eight per raw byte, so a 4-byte array gives 32.
     */
    @Suppress("unused")
    constructor(text: String, rawBytes: ByteArray, resultPoints: Array<ResultPoint>,
                format: BarcodeFormat,
                documentFormat: BarCodeFormattedResult? = null,
                formattedData: BarcodeFormattedData? = null,
                image: Bitmap? = null,
                metadata: Map<ResultMetadataType, String>) :
            this(text, rawBytes, 8 * rawBytes.size, resultPoints,
                    format, documentFormat, formattedData, image, metadata)

    @Suppress("unused")
    constructor(text: String, rawBytes: ByteArray, resultPoints: Array<ResultPoint>,
                format: BarcodeFormat,
                documentFormat: BarCodeFormattedResult?,
                formattedData: BarcodeFormattedData?,
                metadata: Map<ResultMetadataType, String>) :
            this(text, rawBytes, resultPoints, format, documentFormat, formattedData, null, metadata)

    @Suppress("unused")
    constructor(text: String, rawBytes: ByteArray, resultPoints: Array<ResultPoint>,
                format: BarcodeFormat,
                documentFormat: BarCodeFormattedResult?,
                metadata: Map<ResultMetadataType, String>) :
            this(text, rawBytes, resultPoints, format, documentFormat, null, null, metadata)

    /**
     * Shortest form, with no formatted result, formatted data or image.
     */
    @Suppress("unused")
    constructor(text: String, rawBytes: ByteArray, resultPoints: Array<ResultPoint>,
                format: BarcodeFormat,
                metadata: Map<ResultMetadataType, String>) :
            this(text, rawBytes, resultPoints, format, null, null, null, metadata)

    /**
     * Copies every field of item, sharing the same array and map references, except formattedData,
     * which is taken from the argument. Leaving that argument out gives null even when item had
     * formatted data.
     */
    @Suppress("unused")
    constructor(item: BarcodeItem, formattedData: BarcodeFormattedData? = null) :
            this(item.text, item.rawBytes, item.numBits,
                    item.resultPoints, item.barcodeFormat,
                    item.formattedResult, formattedData, item.image, item.metadata)

    /**
     * Appends the UPC/EAN extension after a space when the metadata has one, so text "012345" with
     * extension "12" gives "012345 12". Otherwise the text is returned alone.
     */
    fun getTextWithExtension(): String =
            if (metadata.containsKey(ResultMetadataType.UpcEanExtension))
                text + " " + metadata[ResultMetadataType.UpcEanExtension]
            else
                text

    @Suppress("UNCHECKED_CAST")
    fun addResultPoints(newPoints: Array<ResultPoint>) {
        // When one side is empty, the other array is kept as it is, with no copy made.
        resultPoints = if (resultPoints.size == 0)
            newPoints
        else if (newPoints.size == 0) {
            resultPoints
        } else {
            // Concatenation of the existing and the new points
            val points = arrayOfNulls<ResultPoint>(resultPoints.size + newPoints.size)
            System.arraycopy(resultPoints, 0, points, 0, resultPoints.size)
            System.arraycopy(newPoints, 0, points, resultPoints.size, newPoints.size)
            // With 2 existing and 3 new points, the array has 5 slots: the existing points fill
            // 0..1 and the new ones fill 2..4. Every slot is filled before the cast, so no null
            // remains.
            points as Array<ResultPoint>
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeByteArray(rawBytes)
        parcel.writeInt(numBits)
        // The count goes first so the creator knows how many points to read. Each point is written
        // inline, without a class name.
        parcel.writeInt(resultPoints.size)
        resultPoints.forEach { resultPoint -> resultPoint.writeToParcel(parcel, 0) }
        // The format is stored by name and restored with valueOf, which throws if the name matches
        // no constant.
        parcel.writeString(barcodeFormat.name)
        parcel.writeParcelable(formattedResult, flags)
        // A 1/0 flag tells the reader whether formattedData follows, because the inline write
        // cannot mark a null by itself.
        if (formattedData != null) {
            parcel.writeInt(1)
            formattedData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Written as a count followed by key-name/value string pairs.
        parcel.writeInt(metadata.size)
        metadata.entries.forEach { entry ->
            parcel.writeString(entry.key.name)
            parcel.writeString(entry.value)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeItem> = BarcodeItemCreator()
    }

    class BarcodeItemCreator : Parcelable.Creator<BarcodeItem> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, so any change on one side
         * must be mirrored here.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeItem {
            val text = parcel.readString()
            val rawBytes = parcel.createByteArray()
            val numBits = parcel.readInt()
            val size = parcel.readInt()
            val resultPoints: Array<ResultPoint> = Array(size) {
                ResultPoint.CREATOR.createFromParcel(parcel)
            }
            val barcodeFormat = BarcodeFormat.valueOf(parcel.readString())
            val formattedResult: BarCodeFormattedResult? =
                    parcel.readParcelable(BarcodeItem::class.java.classLoader)
            val hasFormattedData = parcel.readInt() != 0
            val formattedData = if (hasFormattedData) BarcodeFormattedData.CREATOR.createFromParcel(parcel) else null
            val metaDataSize = parcel.readInt()
            // The LinkedHashMap, sized to the count, keeps the pairs in the order they were
            // written.
            val metadata: MutableMap<ResultMetadataType, String> = LinkedHashMap(metaDataSize)
            for (i in 0 until metaDataSize) {
                val key = parcel.readString()
                val value = parcel.readString()
                metadata[ResultMetadataType.valueOf(key)] = value
            }
            // No image was parcelled, so the rebuilt item's image stays null.
            return BarcodeItem(text, rawBytes, numBits, resultPoints, barcodeFormat, formattedResult, formattedData, metadata)
        }

        override fun newArray(size: Int): Array<BarcodeItem?> = arrayOfNulls(size)
    }
}
