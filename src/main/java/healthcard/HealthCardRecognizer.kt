/*
 * Declares area-limited and whole-frame recognition over the same frame arguments. A null from
 * detectInArea makes HealthCardFrameHandler fall back to detect.
 */
package healthcard

interface HealthCardRecognizer {
    fun detectInArea(
        image: ByteArray,
        width: kotlin.Int,
        height: kotlin.Int,
        orientation: kotlin.Int,
        finderRect: android.graphics.Rect
    ): io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult?

    fun detect(
        image: ByteArray,
        width: kotlin.Int,
        height: kotlin.Int,
        orientation: kotlin.Int
    ): io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult?
}
