/*
 * Routes documents to composers by name: a name ending in ".jpg", matched case-sensitively, uses
 * the page file composer and any other name uses the PDF composer, and in both branches the dummy
 * composer replaces it when the document's size is above zero.
 */
package app.pdf2

import io.gallero.sdk.entity.Document

class DocumentComposerSelector(
    private val simpleComposer: PdfDocumentComposer,
    private val jpegComposer: PageFileComposer
) : ComposerSelector {

    override fun composerForDocument(document: Document) = when {
        document.name.endsWith(".jpg") -> {
            pickJpegComposer(document)
        }
        else -> pickSimpleComposer(document)
    }

    // A document that already has content gets a composer that always fails
    private fun pickJpegComposer(document: Document) = when {
        document.size > 0L -> ComposerSelector.DummyComposer()
        else -> jpegComposer
    }

    private fun pickSimpleComposer(document: Document) = when {
        document.size > 0L -> ComposerSelector.DummyComposer()
        else -> simpleComposer
    }

}
