/*
 * Result repository for generic documents, backed by whichever result storage it receives.
 */
package genericdocresult

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.StorageResultRepository

class GenericDocumentResultRepository(storage: ResultStorage<GenericDocument>) :
    StorageResultRepository<GenericDocument>(storage)
