/*
 * Wraps a native generic text recognizer that reads OCR trained data from the blob manager's
 * directory and scans NV21 frames. Each public setting is mirrored in a field. Every change
 * rebuilds one complete native configuration from all fields through applyConfiguration, so the
 * native side receives the whole set rather than a single changed value. recognize hands the frame
 * to the native scanner, converts its result into SDK types and shifts word boxes into frame
 * coordinates.
 */
package app.generictext

import android.graphics.Rect
import app.blobs.BlobManager
import app.blobs.model.OcrLanguage
import io.gallero.generictext.NativeGenericTextCleanerCallback
import io.gallero.generictext.NativeGenericTextRecognizer
import io.gallero.generictext.NativeGenericTextRecognizerConfig
import io.gallero.generictext.NativeGenericTextValidationCallback
import io.gallero.generictext.NativeTextFilterStrategy
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.generictext.GenericTextWordBox
import java.io.IOException

@Suppress("LongParameterList")
class NativeTextRecognizer(blobManager: BlobManager) : TextRecognizer {

    /**
     * A missing OCR data directory surfaces as an IOException and is rethrown as the unchecked
     * OcrBlobRuntimeException, so construction fails instead of producing a recognizer without
     * data.
     */
    private val nativeRecognizer = NativeGenericTextRecognizer(
        try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }
    )

    /**
     * Property initializers set the backing fields without running these setters. The default
     * values therefore reach the native recognizer only after a setter, setPatternValidator or
     * setCleaner runs applyConfiguration.
     */
    override var ocrResolutionLimit = 0
        set(value) {
            field = value
            applyConfiguration()
        }

    override var matchSubstringForPattern: Boolean = false
        set(value) {
            field = value
            applyConfiguration()
        }

    private var pattern: String? = null
    private var validator: TextRecognizer.Validator? = null
    private var cleaner: TextRecognizer.Cleaner? = null

    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult = 2
        set(value) {
            field = value
            applyConfiguration()
        }

    override var maximumNumberOfAccumulatedFrames = 3
        set(value) {
            field = value
            applyConfiguration()
        }

    override var supportedLanguages: Set<OcrLanguage> = setOf(OcrLanguage.ENG)
        set(value) {
            field = value
            applyConfiguration()
        }

    override var allowedSymbols: Set<Char> = emptySet()
        set(value) {
            field = value
            applyConfiguration()
        }

    override var textFilterStrategy: TextFilterStrategy =
        TextFilterStrategy.Document
        set(value) {
            field = value
            applyConfiguration()
        }

    /**
     * The when is exhaustive over the enum, so adding a TextFilterStrategy value fails compilation
     * until it is mapped here; only the native id is passed on.
     */
    private fun toNativeFilterStrategy(
        textFilterStrategy: TextFilterStrategy
    ): NativeTextFilterStrategy =
        when (textFilterStrategy) {
            TextFilterStrategy.Document ->
                NativeTextFilterStrategy.Document
            TextFilterStrategy.LicensePlateClassic ->
                NativeTextFilterStrategy.LicensePlateClassic
            TextFilterStrategy.LicensePlateML ->
                NativeTextFilterStrategy.LicensePlateML
            TextFilterStrategy.LcdDotMatrixDisplay ->
                NativeTextFilterStrategy.LcdDotMatrixDisplay
        }

    private fun applyConfiguration() {
        // Symbols are joined with no separator, so {'A', '7'} becomes "A7". Language tags are
        // joined with "+", so two languages with tags a and b give "a+b". A null validator or
        // cleaner stays null; otherwise it is wrapped in an adapter the native side can call.
        val config = NativeGenericTextRecognizerConfig(
            minimumNumberOfRequiredFramesWithEqualRecognitionResult,
            maximumNumberOfAccumulatedFrames,
            ocrResolutionLimit,
            matchSubstringForPattern,
            allowedSymbols.joinToString(separator = ""),
            supportedLanguages.joinToString(
                separator = "+",
                transform = { it.ocrBlobLanguageTag }
            ),
            pattern,
            toNativeFilterStrategy(textFilterStrategy).nativeId,
            validator?.let(::ValidatorAdapter),
            cleaner?.let(::CleanerAdapter)
        )
        nativeRecognizer.setConfiguration(config)
    }

    override fun recognize(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?
    ): GenericTextRecognitionResult? {
        // A null native result yields null from this method, and the word conversion below is
        // skipped.
        val nativeResult = nativeRecognizer.scanNv21(
            nv21,
            width,
            height,
            orientation,
            finderRect
        )

        // Word boxes are relative to the finder rect, or to the full frame when there is none
        val finderRectOrFullFrame: Rect = finderRect ?: Rect(0, 0, width, height)
        val result = nativeResult?.run {
            val words =
                listOfWords.map { word ->
                    val box = word.rect
                    // With a finder rect whose left is 100 and top is 50, a word box (10, 5, 60,
                    // 25) becomes (110, 55, 160, 75); without a finder rect the offset is zero and
                    // boxes are unchanged.
                    val x = finderRectOrFullFrame.left
                    val y = finderRectOrFullFrame.top
                    GenericTextWordBox(
                        text = word.text,
                        confidenceValue = word.confidenceValue,
                        rect = Rect(
                            x + box.left,
                            y + box.top,
                            x + box.right,
                            y + box.bottom
                        )
                    )
                }
            GenericTextRecognitionResult(
                rawString = rawString,
                confidenceValue = confidenceValue,
                listOfWords = words,
                validationSuccessful = validationSuccessful
            )
        }
        return result
    }

    /**
     * Pattern and validator are stored together and pushed in a single configuration rebuild;
     * either one may be null.
     */
    override fun setPatternValidator(pattern: String?, callback: TextRecognizer.Validator?) {
        this.pattern = pattern
        this.validator = callback
        applyConfiguration()
    }

    override fun setCleaner(callback: TextRecognizer.Cleaner?) {
        this.cleaner = callback
        applyConfiguration()
    }

    /**
     * Forwards each string from the native cleaner callback to the Kotlin cleaner and returns that
     * cleaner's output.
     */
    private class CleanerAdapter(private val cleaner: TextRecognizer.Cleaner) :
        NativeGenericTextCleanerCallback {
        override fun process(string: String) =
            cleaner.process(string)
    }

    /**
     * Forwards each native validation request to the Kotlin validator and returns its verdict.
     */
    private class ValidatorAdapter(private val validator: TextRecognizer.Validator) :
        NativeGenericTextValidationCallback {
        override fun validate(string: String) =
            validator.validate(string)
    }
}
