/*
 * Decoding settings for the barcode engine, held as a data class whose parameters all have
 * defaults, so callers set only the values they change.
 */
package barcodeconfig

import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import java.util.EnumSet

/**
 * Decoding parameters of the barcode engine.
 */
data class BarcodeDecodingConfig(
    val minimumTextLength: Int = 0,
    val maximumTextLength: Int = 0,
    val minimum1DQuietZoneSize: Int = 10,
    val gs1DecodingEnabled: Boolean = true,
    val msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm> = DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS,
    val stripCheckDigits: Boolean = false,
    val lowPowerMode: Boolean = false
) {
    companion object {
        /**
         * JvmField makes the default set a plain static field for Java code, with no getter.
         */
        @JvmField
        val DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS: EnumSet<MSIPlesseyChecksumAlgorithm> =
            EnumSet.of(MSIPlesseyChecksumAlgorithm.Mod10)
    }
}
