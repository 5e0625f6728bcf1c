// Stand-in for the scanner SDK's native barcode engine (not in the tree): one decoded barcode. See README "Stand-ins".
package io.gallero.barcodescanner.model

import android.graphics.Bitmap
import android.graphics.PointF

class BarcodeItem(
    val rawString: String,
    val rawBytes: ByteArray,
    val pointsList: List<PointF>,
    val type: BarcodeType,
    val formattedResult: BarCodeFormattedResult?,
    val image: Bitmap?,
    val metadata: Map<String, String>
)
