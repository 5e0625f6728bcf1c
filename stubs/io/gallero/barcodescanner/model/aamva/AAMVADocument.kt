// Stand-in for the scanner SDK's native barcode engine (not in the tree): a parsed AAMVADocument (its fields come from the engine's JSON). See README "Stand-ins".
package io.gallero.barcodescanner.model.aamva

import io.gallero.barcodescanner.model.BarCodeFormattedResult

class AAMVADocument : BarCodeFormattedResult()
