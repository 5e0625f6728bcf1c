package io.gallero.sdk.ui.view.barcode.configuration

import io.gallero.sdk.barcode.entity.BarcodeItem
import java.io.Serializable

/**
 * Decides which scanned barcodes a screen keeps.
 */
interface IBarcodeFilter : Serializable {
    fun acceptsBarcode(barcodeItem: BarcodeItem): Boolean

    /**
     * Whether a barcode joins the batch list that holds the given codes already.
     */
    fun shouldAdd(barcodeItem: BarcodeItem, barcodeItems: List<BarcodeItem>): Boolean
}
