// Stand-in for the scanner SDK's native text-line engine (not in the tree): it reads no text in any image. See README "Stand-ins".
package io.gallero.generictext

import android.graphics.Rect

class NativeGenericTextRecognizer(private val ocrBlobsPath: String) {
    private var configuration: NativeGenericTextRecognizerConfig? = null

    class Word(val text: String, val confidenceValue: Float, val rect: Rect)

    class Result(
        val rawString: String,
        val confidenceValue: Float,
        val validationSuccessful: Boolean,
        val listOfWords: List<Word>
    )

    fun setConfiguration(configuration: NativeGenericTextRecognizerConfig) {
        this.configuration = configuration
    }

    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): Result? =
        Result("", 0f, false, emptyList())
}
