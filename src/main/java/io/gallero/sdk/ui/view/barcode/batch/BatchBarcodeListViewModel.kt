/*
 * Collects recognized barcodes from a scanning session on the IO dispatcher, passes them through a
 * filter, and appends the accepted ones to a state flow that the list view reads. Without a
 * mapper, each item is wrapped right away with its format name and text. With a mapper, the raw
 * items are appended first and each is later swapped in place for its mapped version on the
 * background dispatcher. Scan results are ignored while details are open, and submitting sends the
 * current list out as a finished-scan event.
 */
package io.gallero.sdk.ui.view.barcode.batch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.barcode.entity.BarcodeFormattedData
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.BatchBarcodeNavEvent
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeFilter
import io.gallero.sdk.ui.view.barcode.configuration.IBarcodeFilter
import logging.LoggerFactory
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class BatchBarcodeListViewModel(
    private val dataMapper: FormattedBarcodeDataMapper?,
    barcodeScanningSession: BarcodeScanningSession,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(),
    IBatchBarcodeListView.ViewModel,
    Router by RouterImpl() {

    override val barcodes = MutableStateFlow<List<BarcodeItem>>(emptyList())
    private var barcodeFilter: IBarcodeFilter? = null
    /**
     * Set by detailsOpened and detailsClosed; while true, processBarcodes drops every incoming
     * result.
     */
    private var detailsOpened = false

    init {
        // The field is still null here, so this always installs a default BarcodeFilter, which
        // setBarcodeFilter can later replace.
        barcodeFilter = barcodeFilter ?: BarcodeFilter()
        barcodeScanningSession.observeBarcodeScanningResults()
            .filter { it.barcodeItems.isNotEmpty() }
            .map {
                processBarcodes(it.barcodeItems)
            }
            .catch {
                LoggerFactory.getLogger().logException(it)
            }
            .flowOn(dispatchersProvider.io)
            .launchIn(viewModelScope)
    }


    override fun setBarcodeFilter(barcodeFilter: IBarcodeFilter) {
        this.barcodeFilter = barcodeFilter
    }

    override fun detailsOpened() {
        detailsOpened = true
    }

    override fun detailsClosed() {
        detailsOpened = false
    }

    override fun deleteScannedBarcode(barcodeItem: BarcodeItem) {
        // List minus an element removes only its first equal occurrence.
        barcodes.value = barcodes.value - barcodeItem

    }

    override fun clearClick() {
        barcodes.value = emptyList()
    }

    override fun submitButtonClick() {
        viewModelScope.launch {
            navigate(BatchBarcodeNavEvent.BarcodesScanFinished(barcodes.value))
        }
    }

    override fun onFinishCurrentState() {
        submitButtonClick()
    }

    private suspend fun processBarcodes(recognizedItems: List<BarcodeItem>) {
        if (!detailsOpened) {
            val barcodeItems = recognizedItems.filter {
                // A null filter rejects every item, and shouldAdd is given the list as it stands
                // before this batch.
                barcodeFilter?.shouldAdd(it, barcodes.value) ?: false
            }

            if (barcodeItems.isNotEmpty()) {
                if (dataMapper == null)
                    processBarcodesWithDefaultMapper(barcodeItems)
                else
                    processBarcodesWithMapper(barcodeItems, dataMapper)

                // With a mapper, this event is sent as soon as the raw items are appended, before
                // their formatted versions replace them.
                navigate(BatchBarcodeNavEvent.NewBarcodesProcessed)
            }
        }
    }

    private fun processBarcodesWithDefaultMapper(barcodeItems: List<BarcodeItem>) {
        barcodeItems.forEach {
            barcodes.update { list -> list + BarcodeItem(it, BarcodeFormattedData(it.barcodeFormat.name, it.getTextWithExtension())) }
        }
    }

    private fun processBarcodesWithMapper(barcodeItems: List<BarcodeItem>, dataMapper: FormattedBarcodeDataMapper) {
        // add the raw barcodes first; each one is replaced by its formatted version once mapped
        barcodes.update { list -> list + barcodeItems }

        flow<Unit> {
            barcodeItems.forEach {
                val newBarcodeItem = BarcodeItem(it, dataMapper.mapData(it))
                // Items deleted or cleared in the meantime are not added back, and every entry
                // equal to the raw item gets the mapped version.
                barcodes.update { currentBarcodes ->
                    if (it in currentBarcodes) currentBarcodes.replace(it, newBarcodeItem) else currentBarcodes
                }
            }
            emit(Unit)
        }
            .take(1)
            .catch {
                LoggerFactory.getLogger().logException(it)
            }
            .flowOn(dispatchersProvider.background)
            .launchIn(viewModelScope)
    }

    // Returns a copy in which every element equal to old is swapped for new
    private fun <E> Iterable<E>.replace(old: E, new: E): List<E> = map { if (it == old) new else it }
}
