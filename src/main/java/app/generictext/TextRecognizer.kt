package app.generictext

import android.graphics.Rect
import app.blobs.model.OcrLanguage
import io.gallero.sdk.generictext.GenericTextRecognitionResult

@Suppress("LongParameterList")
interface TextRecognizer {

    /**
     * Sets the pattern and the callback used to validate recognized text.
     */
    fun setPatternValidator(pattern: String?, callback: Validator?)
    
    /**
     * Returns whether the text passes validation. NativeTextRecognizer forwards native validation
     * calls here.
     */
    interface Validator {
        fun validate(text: String): Boolean
    }


    /**
     * Number of frames that must produce an equal recognition result.
     */
    var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int

    /**
     * Maximum number of frames accumulated for a recognition result.
     */
    var maximumNumberOfAccumulatedFrames: Int

    /**
     * Languages used for recognition.
     */
    var supportedLanguages: Set<OcrLanguage>

    /**
     * A list of symbols to allow in detected text.
     */
    var allowedSymbols: Set<Char>

    /**
     * When enabled, it will match pattern to any substring of the detected text.
     */
    var matchSubstringForPattern: Boolean

    /**
     * Resolution limit passed to the native recognizer.
     */
    var ocrResolutionLimit: Int


    /**
     * May return null, which GenericTextFrameHandler treats as a frame with no result to dispatch.
     */
    fun recognize(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?
    ): GenericTextRecognitionResult?

    var textFilterStrategy: TextFilterStrategy

    /**
     * Sets the callback that transforms raw recognized text, or removes it when given null.
     */
    fun setCleaner(callback: Cleaner?)

    /**
     * A fun interface, so a lambda can be passed as the cleaner.
     */
    fun interface Cleaner {
        fun process(rawText: String): String
    }
}
