package barcodeconfig

import io.gallero.sdk.barcode.entity.ResultMetadataType

/**
 * Maps the engine's metadata keys to result metadata types, by name.
 */
object MetadataKeyMapper {
    fun toMetadataKey(key: String): ResultMetadataType = ResultMetadataType.valueOf(key)
}
