/*
 * Converts the app's barcode scan settings into the scanner core's config by mapping each format
 * and merging the checksum algorithm list into one integer.
 */
package app.barcode

import io.gallero.barcodescanner.model.BarcodeScannerConfig
import barcodeconfig.BarcodeFormatMapper
import barcodeconfig.BarcodeScanSettings

fun BarcodeScanSettings.toCore(): BarcodeScannerConfig {
    // Arguments are positional, so their order must match the BarcodeScannerConfig constructor.
    // Checksum values are OR-ed: values 1 and 4 give 5, and an empty list gives 0.
    return BarcodeScannerConfig(
        this.barcodeFormats.map { BarcodeFormatMapper.toCore(it) },
        this.engineMode.coreEngineMode,
        this.additionalConfig.minimumTextLength,
        this.additionalConfig.maximumTextLength,
        this.additionalConfig.minimum1DQuietZoneSize,
        this.additionalConfig.gs1DecodingEnabled,
        this.additionalConfig.msiPlesseyChecksumAlgorithms
            .map { it.value }
            .fold(0) { acc, next: Int -> acc or next },
        this.additionalConfig.stripCheckDigits,
        this.additionalConfig.lowPowerMode
    )
}
