package io.gallero.barcodescanner

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/**
 * Turns raw barcode text into a typed document by way of native JSON output.
 */
class BarcodeDocumentParser {
    /**
     * Parses a raw barcode value and returns the matching document object.
     *
     * @param input The raw value as returned by the Scanning SDK. That is a raw value string, not a JSON string!
     * @return Returns one of the supported document types. Or null, if the document type is not supported.
     */
    fun parseDocument(input: String): BarCodeFormattedResult? {
        // The native side returns JSON; the raw input is never parsed as JSON here.
        val jsonString = this.parseToJson(input)
        // Null comes back for an empty JSON string or an unknown documentFormat.
        return InternalDocumentJsonDecoder.barcodeDocumentFromJson(jsonString)
    }

    /**
     * Native parser that turns a raw barcode value into a JSON string describing the document.
     *
     * @param  input The raw value as returned by the Scanning SDK. That is a raw value string, not a JSON string!
     * @return Returns the document as a JSON string.
     *
     * @see BarcodeDocumentParser.parseDocument for a more feature rich function
     */
    private external fun parseToJson(input: String): String

}
