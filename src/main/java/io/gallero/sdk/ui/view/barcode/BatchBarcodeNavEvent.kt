/*
 * Batch-scanning navigation events: a data-free signal that new barcodes were processed, and a
 * finish event carrying the scanned barcodes.
 */
package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.ui.utils.Event

sealed class BatchBarcodeNavEvent : Event {
    object NewBarcodesProcessed : BatchBarcodeNavEvent()
    data class BarcodesScanFinished(
        val barcodes: List<BarcodeItem>
    ) : BatchBarcodeNavEvent()
}
