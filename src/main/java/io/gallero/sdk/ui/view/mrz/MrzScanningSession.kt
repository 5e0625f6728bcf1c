/*
 * Hot stream from the camera view model's accepted results to observers; with no replay or buffer,
 * emit waits for current subscribers and drops values when none exist.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class MrzScanningSession {

    private val scannedMrzSubject = MutableSharedFlow<MRZRecognitionResult>()

    fun observeMrzScanningResults(): SharedFlow<MRZRecognitionResult> = scannedMrzSubject

    suspend fun pushNewMrzScanningResult(mrzScanningResult: MRZRecognitionResult) {
        scannedMrzSubject.emit(mrzScanningResult)
    }
}
