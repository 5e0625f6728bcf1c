/*
 * Defines the navigation event that carries a finished license plate scan result as an Event.
 */
package io.gallero.sdk.ui.view.licenseplate

import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

sealed class LicensePlateNavigationEvent : Event {
    data class LicensePlateScanned(val rtuResult: LicensePlateScannerResult) : LicensePlateNavigationEvent()
}
