/*
 * Runs each camera frame through the core barcode engine after a license check and converts its
 * output to the public result type. scan forwards to scanWithRect, which picks area or full-frame
 * decoding and hands the output to convertResult. The config field is read by the document filter
 * and the preview decision, and setConfig keeps it in step with the core scanner.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.barcodescanner.BarcodeScanner
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.sap.ValdeTo
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.ui.camera.util.PreviewImageUtil
import license.SdkFeature
import logging.LoggerFactory
import valdeto.GalleroLicenser
import barcodeconfig.BarcodeFormatMapper
import barcodeconfig.BarcodeScanSettings
import barcodeconfig.ConfigBuilder
import barcodeconfig.MetadataKeyMapper
import java.util.concurrent.atomic.AtomicBoolean

class GalleroBarcodeScanner : app.barcode.BarcodeScanner {

    private val logger = LoggerFactory.getLogger()

    private var config = BarcodeScanSettings()

    private val scanner: BarcodeScanner = BarcodeScanner(
        config.toCore(),
    )

    private val scanAllowed = AtomicBoolean(true)

    private val valdeTo: ValdeTo = GalleroLicenser.getInstance()

    /**
     * Converts output codeScannerResult into the codeScannerResult that apps consuming the SDK will deal with.
     */
    private fun convertResult(
        codeScannerResult: BarcodeScannerResult?,
        createPreview: () -> Bitmap
    ): BarcodeScanningResult? {
        // A missing or unsuccessful engine result returns null, the same as a frame without
        // barcodes.
        if (codeScannerResult == null || !codeScannerResult.success) {
            return null
        }
        // Filtered items are dropped before mapping; barcode types and metadata keys are
        // translated through the mappers, and formattedData is always null.
        val items = codeScannerResult.detectedBarcodes.filterNot { filterOutBarcodeItem(it) }
            .map {
                BarcodeItem(
                    text = it.rawString,
                    rawBytes = it.rawBytes,
                    resultPoints = it.pointsList.map { pt -> ResultPoint(pt.x, pt.y) }.toTypedArray(),
                    format = BarcodeFormatMapper.toBarcodeFormat(it.type),
                    documentFormat = it.formattedResult,
                    formattedData = null,
                    image = it.image,
                    metadata = it.metadata.mapKeys { e -> MetadataKeyMapper.toMetadataKey(e.key) },
                )
            }

        // An empty list also gives null, so a frame with no detections and a frame whose items
        // were all filtered out look alike; the preview bitmap is built only for non-empty results
        // with saveCameraPreviewFrame on.
        return if (items.isEmpty()) {
            null
        } else if (config.saveCameraPreviewFrame) {
            BarcodeScanningResult(items, previewFrame = createPreview())
        } else {
            BarcodeScanningResult(items)
        }
    }

    private fun filterOutBarcodeItem(item: io.gallero.barcodescanner.model.BarcodeItem): Boolean {
        val documentFilter = config.acceptedDocumentFormats

        // No accepted formats means no filtering.
        if (documentFilter.isEmpty()) return false

        // Drops an item unless some accepted format's stringId equals its documentFormat; with
        // filter {A, B}, an A item stays and a C item goes.
        return !documentFilter.any { documentFormat ->
            documentFormat.stringId == item.formattedResult?.documentFormat
        }
    }

    /**
     * The builder starts from the current settings, so the lambda changes only the fields it sets.
     */
    override fun updateConfig(mutatingFunc: ConfigBuilder.() -> Unit) {
        val builder = ConfigBuilder(config)
        mutatingFunc.invoke(builder)
        setConfig(builder.build())
    }

    override fun scanWithRect(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect?
    ): BarcodeScanningResult? {
        // Skip the frame while scanning is disabled
        if (scanAllowed.compareAndSet(false, false)) {
            return null
        }
        // A failed license check on any frame returns null without calling the engine.
        if (!valdeTo.checkLicenseStatus(SdkFeature.Barcode)) {
            return null
        }
        return convertResult(
            if (finderRect != null) {
                scanner.detectAndDecodeInArea(nv21, finderRect, width, height, frameOrientation)
            } else {
                scanner.detectAndDecode(nv21, width, height, frameOrientation)
            }
        ) {
            PreviewImageUtil.convertNV21ToBitmap(
                nv21,
                width,
                height,
                frameOrientation
            )
        }
    }

    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): BarcodeScanningResult? {
        return scanWithRect(nv21, width, height, frameOrientation, null)
    }

    override fun setConfig(config: BarcodeScanSettings) {
        // The core scanner gets the new settings before the local copy does.
        scanner.setConfig(config.toCore())

        this.config = config
    }
}
