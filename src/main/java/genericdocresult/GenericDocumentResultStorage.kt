/*
 * In-memory result storage typed to the GenericDocument class.
 */
package genericdocresult

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.result.MemoryResultStorage

class GenericDocumentResultStorage : MemoryResultStorage<GenericDocument>(GenericDocument::class.java)
