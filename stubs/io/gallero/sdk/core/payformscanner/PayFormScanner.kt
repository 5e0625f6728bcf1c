// Stand-in for the scanner SDK's native payment-form engine (not in the tree): it finds no form in any image. See README "Stand-ins".
package io.gallero.sdk.core.payformscanner

import io.gallero.sdk.core.payformscanner.model.FormDetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult

class PayFormScanner(private val blobsPath: String) {
    fun detectNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): FormDetectionResult =
        FormDetectionResult(null)

    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult =
        PayFormRecognitionResult(false, emptyList())

    fun recognizeJpeg(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult =
        PayFormRecognitionResult(false, emptyList())
}
