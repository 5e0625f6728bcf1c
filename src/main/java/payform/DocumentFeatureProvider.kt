/*
 * Contract for payment form detection and field recognition on NV21 frames or JPEG bytes; results
 * are nullable, and the licence-check implementation always returns null.
 */
package payform

import io.gallero.sdk.core.payformscanner.model.FormDetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult

/**
 * Detects payment forms and recognises their fields.
 */
interface DocumentFeatureProvider {
    fun detectNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): FormDetectionResult?
    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult?
    fun recognizeJpeg(jpeg: ByteArray, width: Int, height: Int, orientation: Int): PayFormRecognitionResult?
}
