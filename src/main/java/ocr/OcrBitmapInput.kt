/*
 * Wraps one optional bitmap as an OCR source that always reports zero pages.
 */
package ocr

import android.graphics.Bitmap

data class OcrBitmapInput(val bitmap: Bitmap? = null) : OcrInput() {
    override val size: Int = 0
}
