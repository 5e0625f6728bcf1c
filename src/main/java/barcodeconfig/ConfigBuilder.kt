/*
 * Copies each field of a BarcodeScanSettings into a reassignable property and lets callers change
 * them. build then makes new settings from the current values. The settings passed in are not
 * altered, because only the references held here are reassigned.
 */
package barcodeconfig

import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat

/**
 * Changes a copy of barcode scan settings.
 */
class ConfigBuilder(config: BarcodeScanSettings) {
    var barcodeFormats: List<BarcodeFormat> = config.barcodeFormats
    var documentFormats: List<BarcodeDocumentFormat> = config.acceptedDocumentFormats
    var engineMode: EngineMode = config.engineMode
    var decodingConfig: BarcodeDecodingConfig = config.additionalConfig
    var previewFrameEnabled: Boolean = config.saveCameraPreviewFrame

    /**
     * Same effect as assigning barcodeFormats directly.
     */
    fun setAcceptedCodeTypes(codeTypes: List<BarcodeFormat>) {
        barcodeFormats = codeTypes
    }

    /**
     * Arguments are positional in the settings' constructor order.
     */
    fun build() = BarcodeScanSettings(barcodeFormats, documentFormats, engineMode, decodingConfig, previewFrameEnabled)
}
