/*
 * Composer input of URIs with an encryption flag; size counts URIs.
 */
package app.pdf2

import android.net.Uri

data class PdfRendererUriInput(val uris: List<Uri>, val inputEncrypted: Boolean) : ComposerInput() {
    override val size: Int
        get() = uris.size
}
