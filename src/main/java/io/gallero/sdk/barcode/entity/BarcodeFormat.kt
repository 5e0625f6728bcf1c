/*
 * Enumerates the barcode symbologies, one constant per format.
 */
package io.gallero.sdk.barcode.entity

enum class BarcodeFormat {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, PDF_417, QR_CODE,
    RSS_14, RSS_EXPANDED, UPC_A, UPC_E, MSI_PLESSEY, IATA_2_OF_5
}
