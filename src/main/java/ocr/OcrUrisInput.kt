/*
 * OCR source of image URIs, where encryptedInput selects decoding through FileStorage.
 */
package ocr

import android.net.Uri

data class OcrUrisInput(val uris: List<Uri>, val encryptedInput: Boolean) : OcrInput() {
    override val size get() = uris.size
}
