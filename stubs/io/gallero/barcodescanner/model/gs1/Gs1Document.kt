// Stand-in for the scanner SDK's native barcode engine (not in the tree): a parsed Gs1Document (its fields come from the engine's JSON). See README "Stand-ins".
package io.gallero.barcodescanner.model.gs1

import io.gallero.barcodescanner.model.BarCodeFormattedResult

class Gs1Document : BarCodeFormattedResult()
