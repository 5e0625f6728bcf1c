/*
 * Contract for recognizers that take a raw NV21 frame and return a recognition result or null,
 * configured through sharpness, document-type and excluded-field settings.
 */
package genericdocument

import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult

interface GenericDocumentRecognizer {
    /**
     * Null means no result for this frame.
     */
    fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean): GenericDocumentRecognitionResult?

    fun clear()

    var acceptedSharpnessScore: Float
    var acceptedDocumentTypes: List<RootDocumentType>
    var excludedFieldTypes: Set<String>
}
