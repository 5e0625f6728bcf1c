/*
 * Composes a document from an input and a config, which defaults to an empty configuration.
 */
package app.pdf2

import io.gallero.sdk.entity.Document
import java.io.IOException

interface DocumentComposer {
    @Throws(IOException::class)
    fun composeDocument(document: Document, input: ComposerInput, config: ComposerConfig = DefaultComposerConfig())
}
