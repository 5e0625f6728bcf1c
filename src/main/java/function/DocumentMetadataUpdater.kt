/*
 * Mutates a Document in place, setting its size and thumbnail path from the files the store
 * strategy resolves by its ID and name.
 */
package function

import app.blobs.strategy.DocumentStoreStrategy
import io.gallero.sdk.entity.Document
import java.io.IOException

class DocumentMetadataUpdater(private val documentStoreStrategy: DocumentStoreStrategy) :
    ThrowingConsumer<Document> {

    @Throws(IOException::class)
    override fun accept(objectToProcess: Document) {
        val documentId: String = objectToProcess.id
        val documentFile =
            documentStoreStrategy.getDocumentFile(documentId, objectToProcess.name)
        val thumbnailFile = documentStoreStrategy.getThumbnailFile(documentId)
        // File.length() reads the disk at this moment and returns 0 if the document file does not
        // exist.
        objectToProcess.size = documentFile.length()
        objectToProcess.thumbnailUri = thumbnailFile.path
    }
}
