// Stand-in for the scanner SDK's native barcode engine (not in the tree): a parsed SEPADocument (its fields come from the engine's JSON). See README "Stand-ins".
package io.gallero.barcodescanner.model.SEPA

import io.gallero.barcodescanner.model.BarCodeFormattedResult

class SEPADocument : BarCodeFormattedResult()
