/*
 * Describes which root document types a recognition run accepts: one front type, or a front and
 * back pair.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.RootDocumentType

sealed class DocumentRecognitionPack(val allTypes: Set<RootDocumentType>) {
    /**
     * Matches against each root type's type field, not against the root type itself.
     */
    fun contains(type: GenericDocument.Type): Boolean = allTypes.find { it.type == type } != null

    class OneSidedPack(val frontType: RootDocumentType) : DocumentRecognitionPack(setOf(frontType))
    class TwoSidedPack(val frontType: RootDocumentType, val backType: RootDocumentType) :
        DocumentRecognitionPack(setOf(frontType, backType))

}
