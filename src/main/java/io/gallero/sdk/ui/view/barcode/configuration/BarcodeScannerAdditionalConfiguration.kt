package io.gallero.sdk.ui.view.barcode.configuration

import barcodeconfig.BarcodeDecodingConfig
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import java.io.Serializable
import java.util.EnumSet

/**
 * Additional detection parameters of the barcode scanner screens; the defaults are those of
 * [BarcodeDecodingConfig].
 */
data class BarcodeScannerAdditionalConfiguration @JvmOverloads constructor(
    val minimumTextLength: Int = 0,
    val maximumTextLength: Int = 0,
    val minimum1DQuietZoneSize: Int = 10,
    val gs1DecodingEnabled: Boolean = true,
    val msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm> =
        EnumSet.copyOf(BarcodeDecodingConfig.DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS),
    val stripCheckDigits: Boolean = false,
    val lowPowerMode: Boolean = false
) : Serializable
