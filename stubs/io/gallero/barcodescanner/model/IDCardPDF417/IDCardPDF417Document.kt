// Stand-in for the scanner SDK's native barcode engine (not in the tree): a parsed IDCardPDF417Document (its fields come from the engine's JSON). See README "Stand-ins".
package io.gallero.barcodescanner.model.IDCardPDF417

import io.gallero.barcodescanner.model.BarCodeFormattedResult

class IDCardPDF417Document : BarCodeFormattedResult()
