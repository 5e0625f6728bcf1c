/*
 * Feeds the field list screen from a scanning session and passes the user's actions back to it.
 * From construction, two session flows are collected in viewModelScope and fill the state flows
 * the view observes. Recognition results overwrite the documents, step and confidence together,
 * while the scan-ready flow can only move the step out of NOT_READY. Submit stores every session
 * document in the result repository and navigates with the returned wrappers.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionState
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentNavigationEvent
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LoggerFactory

class GenericDocumentFieldListViewModel(
    private val scanningSession: GenericDocumentScanningSession,
    private val resultRepository: ResultRepository<Any>
) : ViewModel(), IGenericDocumentFieldListView.ViewModel, Router by RouterImpl() {

    override val documents = MutableStateFlow<List<GenericDocument>>(listOf())
    override val scanningStep = MutableStateFlow(DocumentRecognitionStep.NOT_READY)
    override val averageConfidence = MutableStateFlow(0.0)
    override val detailsOpened = MutableStateFlow(false)

    init {
        scanningSession.observeDocumentRecognitionResults()
            .onEach { processRecognitionResult(it) }
            .catch { LoggerFactory.getLogger().logException(it) }
            .launchIn(viewModelScope)
        scanningSession.observeScanReadyState()
            .onEach { processScanningState(it) }
            .catch { LoggerFactory.getLogger().logException(it) }
            .launchIn(viewModelScope)
    }

    private fun processRecognitionResult(result: DocumentRecognitionState) {
        averageConfidence.value = result.averageConfidence
        scanningStep.value = result.step
        // The list follows the iteration order of the map's values.
        documents.value = result.documents.values.toList()
    }

    private fun processScanningState(isCameraViewfinderObject: Boolean) {
        // Only NOT_READY becomes INITIAL. After a recognition result has set another step, a later
        // ready signal changes nothing, and false never resets the step.
        if (scanningStep.value == DocumentRecognitionStep.NOT_READY && isCameraViewfinderObject) {
            scanningStep.value = DocumentRecognitionStep.INITIAL
        }
    }

    override fun clearClick() {
        scanningSession.clear()
    }

    override fun detailsClosed() {
        scanningSession.pushScanningPausedState(false)
        detailsOpened.value = false
    }

    override fun detailsOpened() {
        // Opening details pauses scanning through the session, and detailsClosed undoes both
        // effects.
        scanningSession.pushScanningPausedState(true)
        detailsOpened.value = true
    }

    override fun submitButtonClick() {
        // Each document is added to the repository first, and the repository's return values, not
        // the raw documents, are passed on.
        val documentResults = scanningSession.getAllDocuments().map { resultRepository.addResult(it) as ResultWrapper<GenericDocument> }
        // Launched in viewModelScope, the navigation is cancelled if the view model is cleared
        // first.
        viewModelScope.launch { navigate(GenericDocumentNavigationEvent.DocumentScanningFinished(documentResults)) }
    }
}
