// Stand-in for the scanner SDK's native barcode engine (not in the tree): the outcome of one scan. See README "Stand-ins".
package io.gallero.barcodescanner.model

class BarcodeScannerResult(val success: Boolean, val detectedBarcodes: List<BarcodeItem>)
