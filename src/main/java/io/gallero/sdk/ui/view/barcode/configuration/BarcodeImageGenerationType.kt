package io.gallero.sdk.ui.view.barcode.configuration

/**
 * Which picture, if any, the barcode screen keeps with its result.
 */
enum class BarcodeImageGenerationType {
    NONE,
    PREVIEW_FRAME,
    AUTOMATIC_CAPTURE
}
