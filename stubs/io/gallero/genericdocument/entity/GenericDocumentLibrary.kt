// Stand-in for the scanner SDK's native generic-document engine (not in the tree): wraps a document into its typed form; the stand-in has no typed forms and keeps the document. See README "Stand-ins".
package io.gallero.genericdocument.entity

object GenericDocumentLibrary {
    @JvmStatic
    fun wrapperFromGenericDocument(document: GenericDocument): GenericDocument = document
}
