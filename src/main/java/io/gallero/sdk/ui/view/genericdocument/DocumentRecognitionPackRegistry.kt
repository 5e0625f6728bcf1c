/*
 * Holds a fixed set of three recognition packs, one one-sided and two front-and-back pairs, which
 * the scanning session searches by document type to pick a pack.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.RootDocumentType

internal object DocumentRecognitionPackRegistry {
    fun getPacks() = packs

    private val packs: Set<DocumentRecognitionPack> =
        setOf(
            DocumentRecognitionPack.OneSidedPack(RootDocumentType.DePassport),
            DocumentRecognitionPack.TwoSidedPack(RootDocumentType.DeIdCardFront, RootDocumentType.DeIdCardBack),
            DocumentRecognitionPack.TwoSidedPack(RootDocumentType.DeDriverLicenseFront, RootDocumentType.DeDriverLicenseBack),
        )
}
