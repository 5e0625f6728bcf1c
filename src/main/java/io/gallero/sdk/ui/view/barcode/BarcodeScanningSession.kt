/*
 * Passes scanned barcode results from the code that pushes them to the collectors of a shared
 * flow.
 */
package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BarcodeScanningSession {

    /**
     * The flow uses the default settings, with no replay and no buffer. emit therefore suspends
     * until every current collector has taken the value, and a value emitted with no collectors is
     * lost.
     */
    private val scannedBarcodeSubject = MutableSharedFlow<BarcodeScanningResult>()

    fun observeBarcodeScanningResults(): SharedFlow<BarcodeScanningResult> = scannedBarcodeSubject

    suspend fun pushNewBarcodeScanningResult(barcodeScanningResult: BarcodeScanningResult) {
        scannedBarcodeSubject.emit(barcodeScanningResult)
    }
}
