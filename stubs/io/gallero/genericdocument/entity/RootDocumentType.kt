// Stand-in for the scanner SDK's native generic-document engine (not in the tree): the document types it scans. See README "Stand-ins".
package io.gallero.genericdocument.entity

enum class RootDocumentType(val type: GenericDocument.Type) {
    DeIdCardFront(GenericDocument.Type("DeIdCardFront", "DeIdCardFront")),
    DeIdCardBack(GenericDocument.Type("DeIdCardBack", "DeIdCardBack")),
    DePassport(GenericDocument.Type("DePassport", "DePassport")),
    DeDriverLicenseFront(GenericDocument.Type("DeDriverLicenseFront", "DeDriverLicenseFront")),
    DeDriverLicenseBack(GenericDocument.Type("DeDriverLicenseBack", "DeDriverLicenseBack"));

    companion object {
        @JvmField
        val ALL_TYPES: List<RootDocumentType> = values().toList()
    }
}
