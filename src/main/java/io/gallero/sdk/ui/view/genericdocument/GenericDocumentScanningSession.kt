/*
 * Tracks one document scan: pushed recognition results are matched to a registry pack, stored by
 * type and turned into a state with a weighted average confidence, a step and a document snapshot.
 * The first accepted document locks the session to its pack until clear is called. The state and
 * the ready and paused flags are exposed as flows for observers.
 */
package io.gallero.sdk.ui.view.genericdocument

import genericdocument.GenericDocumentRecognizer
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.GenericDocumentLibrary
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class GenericDocumentScanningSession(
    private val genericDocumentRecognizer: GenericDocumentRecognizer,
) {
    companion object {
        const val ZERO_CONFIDENCE_VALUE = 0.0
        const val MODERATE_CONFIDENCE_VALUE = 0.5
        /**
         * The high-confidence check is strict, so an average of exactly 0.9 does not count as
         * high.
         */
        const val HIGH_CONFIDENCE_VALUE = 0.9
    }

    /**
     * Set by the first accepted document and reset only by clear; while it is set, results
     * belonging to any other pack are dropped.
     */
    private var currentPack: DocumentRecognitionPack? = null
    /**
     * Holds one document per type; a newer result of the same type replaces the older one.
     */
    private val documentsState = mutableMapOf<GenericDocument.Type, GenericDocument>()
    /**
     * NOT_READY is never returned by calculateStep, so it is seen only before the first
     * updateState.
     */
    private val stateSubject =
        MutableStateFlow(
            DocumentRecognitionState(
                averageConfidence = ZERO_CONFIDENCE_VALUE,
                step = DocumentRecognitionStep.NOT_READY,
                documents = emptyMap(),
            ),
        )
    private val scanReady = MutableStateFlow(false)
    private val scanPaused = MutableStateFlow(false)

    private fun allSidesScanned(pack: DocumentRecognitionPack) =
        documentsState.keys.containsAll(pack.allTypes.map { it.type })

    // Weighted average of the confidences of all scanned documents
    private fun averageConfidence(): Double {
        if(documentsState.isEmpty()) return ZERO_CONFIDENCE_VALUE;
        // For example, confidences 0.95 with weight 2 and 0.8 with weight 1 give (1.9 + 0.8) / 3 =
        // 0.9, which is not above the high threshold.
        val sum = documentsState.values.map { it.confidence * it.confidenceWeight }.sum()
        val divisor = documentsState.values.map { it.confidenceWeight }.sum().toDouble()
        // If every weight is zero the average is 1.0, which counts as high.
        if(divisor == .0) return 1.0;
        return sum / divisor;
    }

    /**
     * With all sides present the step is ALL_DONE only at high confidence, otherwise
     * SCANNING_FRONT even for a two-sided pack; with no pack it is INITIAL.
     */
    private fun calculateStep() =
        currentPack?.let { pack ->
            when {
                allSidesScanned(pack) ->
                    if (isHighAverageConfidence()) {
                        DocumentRecognitionStep.ALL_DONE
                    } else {
                        DocumentRecognitionStep.SCANNING_FRONT
                    }

                else -> {
                    when (pack) {
                        is DocumentRecognitionPack.TwoSidedPack -> processTwoSided(pack)
                        is DocumentRecognitionPack.OneSidedPack -> DocumentRecognitionStep.SCANNING_FRONT
                    }
                }
            }
        } ?: DocumentRecognitionStep.INITIAL

    private fun isHighAverageConfidence() = averageConfidence() > HIGH_CONFIDENCE_VALUE

    /**
     * The front is checked before the back; a stored side at high confidence is reported done, at
     * low confidence the same side is asked for again, and with neither side the step is INITIAL.
     */
    private fun processTwoSided(pack: DocumentRecognitionPack.TwoSidedPack) =
        when {
            documentsState.containsKey(pack.frontType.type) ->
                if (isHighAverageConfidence()) {
                    DocumentRecognitionStep.FRONT_DONE
                } else {
                    DocumentRecognitionStep.SCANNING_FRONT
                }
            documentsState.containsKey(pack.backType.type) ->
                if (isHighAverageConfidence()) {
                    DocumentRecognitionStep.BACK_DONE
                } else {
                    DocumentRecognitionStep.SCANNING_BACK
                }
            else -> DocumentRecognitionStep.INITIAL
        }

    private fun updateState() {
        // toMap copies the documents, so an emitted state is unaffected by later changes to
        // documentsState.
        stateSubject.value =
            DocumentRecognitionState(
                averageConfidence = averageConfidence(),
                step = calculateStep(),
                documents = documentsState.toMap(),
            )
    }

    fun clear() {
        genericDocumentRecognizer.clear()
        documentsState.clear()
        currentPack = null
        updateState()
    }

    fun observeDocumentRecognitionResults(): SharedFlow<DocumentRecognitionState> {
        return stateSubject
    }

    fun observeScanReadyState(): StateFlow<Boolean> {
        return scanReady
    }

    fun observeScanningPausedState(): StateFlow<Boolean> {
        return scanPaused
    }

    fun pushNewDocumentRecognitionResult(result: GenericDocumentRecognitionResult) {
        // A result without a document still re-emits the current state, while a type found in no
        // pack returns without emitting.
        val doc = result.document ?: return updateState()
        val type = doc.type;
        val newPack =
            DocumentRecognitionPackRegistry.getPacks()
                .find { it.contains(type) }
                ?: return

        when {
            currentPack == null -> currentPack = newPack
            newPack != currentPack -> return
            else -> { } // Do nothing
        }
        GenericDocumentLibrary.wrapperFromGenericDocument(doc)
        documentsState[type] = doc
        updateState()
    }

    fun getAllDocuments() = documentsState.values.toSet()

    fun pushScanReadyState(ready: Boolean) {
        // A StateFlow emits only on change, so repeated equal values reach no collector.
        scanReady.value = ready
    }

    fun pushScanningPausedState(paused: Boolean) {
        scanPaused.value = paused
    }
}
