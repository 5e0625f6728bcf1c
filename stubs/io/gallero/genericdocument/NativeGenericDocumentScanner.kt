// Stand-in for the scanner SDK's native generic-document engine (not in the tree): it finds no document in any image. See README "Stand-ins".
package io.gallero.genericdocument

import android.graphics.Rect
import io.gallero.genericdocument.entity.GenericDocumentScanResult

class NativeGenericDocumentScanner(private val assetsPath: String, private val recognizeFields: Boolean) {
    private var acceptedSharpnessScore = 0f
    private var acceptedDocumentTypes: List<GenericDocumentScanResult.DocumentType> = emptyList()
    private var excludedFieldTypes: Set<String> = emptySet()

    fun setAcceptedSharpnessScore(score: Float) {
        acceptedSharpnessScore = score
    }

    fun setAcceptedDocumentTypes(types: List<GenericDocumentScanResult.DocumentType>) {
        acceptedDocumentTypes = types
    }

    fun setExcludedFieldTypes(types: Set<String>) {
        excludedFieldTypes = types
    }

    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean): GenericDocumentScanResult? =
        GenericDocumentScanResult(GenericDocumentScanResult.RecognitionStatus.ErrorNothingFound, null, null)

    fun clear() {
    }
}
