/*
 * Navigation events for card scanning; the one subtype carries the recognition result that
 * finishes the scanner.
 */
package io.gallero.sdk.ui.view.hic

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.ui.utils.Event

sealed class EhicNavigationEvent : Event {
    data class HealthInsuranceCardScanned(val healthInsuranceCardRecognitionResult: HealthInsuranceCardRecognitionResult) : EhicNavigationEvent()
}
