/*
 * Implements TextRecognizer without recognizing anything: recognize returns null for every frame,
 * so GenericTextFrameHandler dispatches no result for it. Every setter discards its value, and
 * getters return fixed defaults of zero, false, empty sets or the Document strategy.
 */
package app.generictext

import android.graphics.Rect
import app.blobs.model.OcrLanguage
import io.gallero.sdk.generictext.GenericTextRecognitionResult

class NoOpTextRecognizer : TextRecognizer {

    override fun recognize(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?
    ): GenericTextRecognitionResult? = null

    override fun setPatternValidator(pattern: String?, callback: TextRecognizer.Validator?) { }

    /**
     * Reading a property after setting it returns the fixed value, not the one just assigned.
     */
    override var allowedSymbols
        get() = emptySet<Char>()
        set(value) { }

    override var matchSubstringForPattern: Boolean
        get() = false
        set(value) {}

    override var maximumNumberOfAccumulatedFrames: Int
        get() = 0
        set(value) {}

    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int
        get() = 0
        set(value) {}

    override var ocrResolutionLimit: Int
        get() = 0
        set(value) {}

    override var supportedLanguages: Set<OcrLanguage>
        get() = emptySet()
        set(value) {}

    override var textFilterStrategy
        get() = TextFilterStrategy.Document
        set(value) {}

    override fun setCleaner(callback: TextRecognizer.Cleaner?) {}
}
