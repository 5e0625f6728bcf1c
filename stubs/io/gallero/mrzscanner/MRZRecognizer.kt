// Stand-in for the scanner SDK's native MRZ engine (not in the tree): it finds no machine-readable zone in any image. See README "Stand-ins".
package io.gallero.mrzscanner

import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult

class MRZRecognizer(private val ocrBlobsPath: String, private val cascadePath: String) {
    private fun nothingFound() = MRZRecognitionResult(false, emptyList(), emptyList())

    fun recognizeMRZ(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? = nothingFound()

    fun recognizeMRZJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? = nothingFound()

    fun recognizeInAreaNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int, area: Rect, detectMRZ: Boolean): MRZRecognitionResult? =
        nothingFound()

    fun recognizeMRZInAreaJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int, area: Rect, detectMRZ: Boolean): MRZRecognitionResult? =
        nothingFound()
}
