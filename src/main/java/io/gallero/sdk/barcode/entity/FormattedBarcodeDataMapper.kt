package io.gallero.sdk.barcode.entity

/**
 * Turns a scanned barcode into the data the batch list shows for it.
 */
interface FormattedBarcodeDataMapper {
    fun mapData(barcodeItem: BarcodeItem): BarcodeFormattedData
}
