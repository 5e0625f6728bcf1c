package io.gallero.sdk.ui.view.barcode.configuration

import io.gallero.sdk.barcode.entity.BarcodeItem

/**
 * Keeps every barcode, and adds to a batch list only the codes it does not hold yet.
 */
open class BarcodeFilter : IBarcodeFilter {
    override fun acceptsBarcode(barcodeItem: BarcodeItem): Boolean = true

    override fun shouldAdd(barcodeItem: BarcodeItem, barcodeItems: List<BarcodeItem>): Boolean =
        acceptsBarcode(barcodeItem) && barcodeItems.none {
            it.text == barcodeItem.text && it.barcodeFormat == barcodeItem.barcodeFormat
        }
}
