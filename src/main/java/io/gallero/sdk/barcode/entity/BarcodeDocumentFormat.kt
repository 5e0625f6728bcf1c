package io.gallero.sdk.barcode.entity

/**
 * Documents a barcode can hold; stringId is the documentFormat the parser reports.
 */
enum class BarcodeDocumentFormat(val stringId: String) {
    DISABILITY_CERTIFICATE("DisabilityCertificate"),
    SEPA("SEPA"),
    GS1("GS1"),
    SWISS_QR("SwissQR"),
    AAMVA("AAMVA"),
    VCARD("VCard"),
    ID_CARD_PDF_417("IDCardPDF417"),
    DE_MEDICAL_PLAN("DEMedicalPlan"),
    BOARDING_PASS("BoardingPass")
}
