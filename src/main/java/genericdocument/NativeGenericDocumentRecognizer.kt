/*
 * Implements the recognizer on a native scanner created from the OCR blobs directory. Each
 * property setter stores the value and then forwards it to the scanner, so changes take effect on
 * later scans.
 */
package genericdocument

import android.graphics.Rect
import app.blobs.BlobManager
import io.gallero.genericdocument.NativeGenericDocumentScanner
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import java.io.IOException

internal class NativeGenericDocumentRecognizer(blobManager: BlobManager) : GenericDocumentRecognizer {
    private val scanner: NativeGenericDocumentScanner

    /**
     * In Kotlin, a property initializer writes the backing field without calling the setter, so
     * init pushes the default values to the scanner itself.
     */
    override var acceptedSharpnessScore = 0f
        set(value) {
            field = value
            scanner.setAcceptedSharpnessScore(field)
        }

    override var acceptedDocumentTypes: List<RootDocumentType> = RootDocumentType.ALL_TYPES
        set(value) {
            field = value
            scanner.setAcceptedDocumentTypes(field.map {
                toDocumentType(
                        it
                )
            })
        }

    override var excludedFieldTypes: Set<String> = emptySet()
        set(value) {
            field = value
            scanner.setExcludedFieldTypes(field)
        }

    init {
        val assetsPath: String
        // A failure to resolve the blobs directory becomes an unchecked OcrBlobRuntimeException,
        // so construction fails.
        try {
            assetsPath = blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }
        scanner = NativeGenericDocumentScanner(assetsPath, true)
        // The scanner must exist before these calls, so they come after its creation.
        scanner.setAcceptedSharpnessScore(acceptedSharpnessScore)
        scanner.setAcceptedDocumentTypes(acceptedDocumentTypes.map { toDocumentType(it) })

    }

    override fun recognize(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean): GenericDocumentRecognitionResult? {
        // scanNv21 may return null, which toRecognitionResult passes on as null.
        val result = scanner.scanNv21(nv21, width, height, orientation, finderRect, shouldRecognize)
        return toRecognitionResult(result)
    }

    override fun clear() {
        scanner.clear()
    }
}
