// Stand-in for the scanner SDK's native NFC passport reader (not in the tree): the fields of data group 1. See README "Stand-ins".
package io.gallero.nfcscanner.passport

enum class NFCDatagroupDG1FieldName {
    DocumentType, IssuingStateOrOrganization, DocumentNumber, CheckDigitDocNumber, OptionalData,
    OptionalData2, DateOfBirth6Digit, CheckDigitDateOfBirth, Sex, DateOfExpiry, CheckDigitExpiryDate,
    Nationality, CheckDigitComposite, NameOfDocumentHolder, CheckDigitOptionalData
}
