package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.Event

sealed class GenericDocumentNavigationEvent : Event {
    /** The user submitted the scanned documents; each is stored in the result repository. */
    data class DocumentScanningFinished(val resultDocumentIds: List<ResultWrapper<GenericDocument>>) :
        GenericDocumentNavigationEvent()
}
