// Stand-in for the scanner SDK's document draft (its persistence module is not in the tree): a document and its pages before composing. See README "Stand-ins".
package io.gallero.sdk.entity

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize

class DocumentDraft(val document: Document, val pages: List<Page>) {
    var pageSize: PDFPageSize = PDFPageSize.FROM_IMAGE
}
