/*
 * Closed set of OCR sources, each reporting through size how many pages it supplies.
 */
package ocr

sealed class OcrInput {
    abstract val size: Int
}
