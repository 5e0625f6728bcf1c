/*
 * Picks a composer for a document; the nested dummy composer throws an IOException on every
 * compose call.
 */
package app.pdf2

import io.gallero.sdk.entity.Document
import java.io.IOException

interface ComposerSelector {

    fun composerForDocument(document: Document): DocumentComposer

    class DummyComposer : DocumentComposer {
        @Throws(IOException::class)
        override fun composeDocument(document: Document, input: ComposerInput, config: ComposerConfig) {
            throw IOException("Dummy composer")
        }
    }
}
