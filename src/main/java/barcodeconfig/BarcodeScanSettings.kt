package barcodeconfig

import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat

/**
 * What the barcode scanner looks for and how: all formats and the next-generation engine unless
 * set otherwise.
 */
data class BarcodeScanSettings(
    val barcodeFormats: List<BarcodeFormat> = BarcodeFormat.values().toList(),
    val acceptedDocumentFormats: List<BarcodeDocumentFormat> = emptyList(),
    val engineMode: EngineMode = EngineMode.NextGen,
    val additionalConfig: BarcodeDecodingConfig = BarcodeDecodingConfig(),
    val saveCameraPreviewFrame: Boolean = false
)
