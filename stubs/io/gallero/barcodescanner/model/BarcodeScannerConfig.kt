// Stand-in for the scanner SDK's native barcode engine (not in the tree): its configuration. See README "Stand-ins".
package io.gallero.barcodescanner.model

import io.gallero.barcodescanner.BarcodeScanner

class BarcodeScannerConfig(
    val barcodeFormats: List<BarcodeType>,
    val coreEngineMode: BarcodeScanner.CoreEngineMode,
    val minimumTextLength: Int,
    val maximumTextLength: Int,
    val minimum1DQuietZoneSize: Int,
    val gs1DecodingEnabled: Boolean,
    val msiPlesseyChecksumAlgorithms: Int,
    val stripCheckDigits: Boolean,
    val lowPowerMode: Boolean
)
