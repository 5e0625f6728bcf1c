// Stand-in for the scanner SDK's native barcode engine (not in the tree): the barcode types it knows; their order is the engine's. See README "Stand-ins".
package io.gallero.barcodescanner.model

enum class BarcodeType {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, PDF_417, QR_CODE,
    RSS_14, RSS_EXPANDED, UPC_A, UPC_E, MSI_PLESSEY, IATA_2_OF_5
}
