package barcodeconfig

import io.gallero.barcodescanner.model.BarcodeType
import io.gallero.sdk.barcode.entity.BarcodeFormat

/**
 * Maps barcode formats to the engine's barcode types and back, by name.
 */
object BarcodeFormatMapper {
    fun toCore(format: BarcodeFormat): BarcodeType = BarcodeType.valueOf(format.name)

    fun toBarcodeFormat(type: BarcodeType): BarcodeFormat = BarcodeFormat.valueOf(type.name)
}
