/*
 * Composer input holding pages; its size is the page count.
 */
package app.pdf2

import io.gallero.sdk.persistence.Page

data class PdfRendererPagesInput(val pages: List<Page>) : ComposerInput() {

    override val size: Int
        get() = pages.size

}
