/*
 * No-op recognizer: recognize always returns null, clear does nothing, and the properties only
 * store values.
 */
package genericdocument

import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult

class NullGenericDocumentRecognizer : GenericDocumentRecognizer {
    override fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean): GenericDocumentRecognitionResult? {
        return null
    }

    override fun clear() {}

    override var acceptedSharpnessScore = 0f
    /**
     * With an empty list, the frame handler's license loop checks no feature.
     */
    override var acceptedDocumentTypes: List<RootDocumentType> = emptyList()
    override var excludedFieldTypes: Set<String> = emptySet()
}
