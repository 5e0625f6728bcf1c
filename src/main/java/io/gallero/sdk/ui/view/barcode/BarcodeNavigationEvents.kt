package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.ui.utils.Event

sealed class BarcodeNavigationEvents : Event {
    /**
     * A barcode result, with the path of the saved picture or frame when one was kept.
     */
    data class BarcodeScanned(val result: BarcodeScanningResult, val previewFrame: String? = null) : BarcodeNavigationEvents()

    object SnappingTimeOut : BarcodeNavigationEvents()
}
