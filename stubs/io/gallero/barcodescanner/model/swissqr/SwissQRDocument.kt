// Stand-in for the scanner SDK's native barcode engine (not in the tree): a parsed SwissQRDocument (its fields come from the engine's JSON). See README "Stand-ins".
package io.gallero.barcodescanner.model.swissqr

import io.gallero.barcodescanner.model.BarCodeFormattedResult

class SwissQRDocument : BarCodeFormattedResult()
