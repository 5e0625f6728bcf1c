/*
 * Lists the engine modes the scan settings offer, each tied to the scanner's matching core mode.
 */
package barcodeconfig

import io.gallero.barcodescanner.BarcodeScanner

enum class EngineMode(val coreEngineMode: BarcodeScanner.CoreEngineMode) {
    LegacyFast(BarcodeScanner.CoreEngineMode.LEGACY_FAST),
    Legacy(BarcodeScanner.CoreEngineMode.LEGACY),
    NextGen(BarcodeScanner.CoreEngineMode.NEXT_GEN)
}
