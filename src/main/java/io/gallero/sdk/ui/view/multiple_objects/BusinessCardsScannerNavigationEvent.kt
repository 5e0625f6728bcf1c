package io.gallero.sdk.ui.view.multiple_objects

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.Event

sealed class BusinessCardsScannerNavigationEvent : Event {
    /** Scanning is done; the snapped objects are handed to the host activity. */
    data class SaveAndFinish(val snappedObjects: List<Page>) : BusinessCardsScannerNavigationEvent()
}
