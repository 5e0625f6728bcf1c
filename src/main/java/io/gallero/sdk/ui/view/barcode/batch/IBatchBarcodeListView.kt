package io.gallero.sdk.ui.view.barcode.batch

import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.ui.view.barcode.configuration.IBarcodeFilter
import kotlinx.coroutines.flow.StateFlow

/**
 * The batch barcode list: the codes scanned so far and the user's actions on them.
 */
interface IBatchBarcodeListView {
    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {
        val barcodes: StateFlow<List<BarcodeItem>>

        fun setBarcodeFilter(barcodeFilter: IBarcodeFilter)
        fun detailsOpened()
        fun detailsClosed()
        fun deleteScannedBarcode(barcodeItem: BarcodeItem)
        fun clearClick()
        fun submitButtonClick()
        fun onFinishCurrentState()
    }
}
