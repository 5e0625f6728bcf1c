/*
 * OCR source made of stored pages, whose size is the page count.
 */
package ocr

import io.gallero.sdk.persistence.Page

data class OcrPagesInput(val pages: List<Page>) : OcrInput() {
    override val size get() = pages.size
}
