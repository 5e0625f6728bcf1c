/*
 * Declares the navigation event emitted once a scanned step's text is accepted, carrying that
 * step's result.
 */
package io.gallero.sdk.ui.view.generictext

import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult

sealed class TextDataScannerNavigationEvent : Event {
    data class TextDataScannerStepScanned(val stepResult: TextDataScannerStepResult) :
        TextDataScannerNavigationEvent()
}
