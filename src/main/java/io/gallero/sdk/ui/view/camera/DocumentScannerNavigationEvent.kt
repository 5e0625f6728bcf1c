package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.Event

/**
 * Base class for navigation events.
 */
sealed class DocumentScannerNavigationEvent : Event {
    /**
     * Event that occurs when a snapping is completed.
     * Data contains a list of snapped pages.
     */
    data class CloseSnapping(
        val snappedPages: List<Page> = emptyList()
    ) : DocumentScannerNavigationEvent()
}
