// Stand-in for the scanner SDK's native health-insurance-card engine (not in the tree): it detects no card in any image. See README "Stand-ins".
package io.gallero.hicscanner

import android.graphics.Rect
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult

class HICRecognizer(private val ocrBlobsPath: String) {
    private fun nothingFound() =
        HealthInsuranceCardRecognitionResult(HealthInsuranceCardDetectionStatus.FAILED_DETECTION, emptyMap())

    fun detectAndRecognizeFromNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int): HealthInsuranceCardRecognitionResult? =
        nothingFound()

    fun detectAndRecognizeInAreaFromNV21(nv21: ByteArray, width: Int, height: Int, area: Rect, orientation: Int): HealthInsuranceCardRecognitionResult? =
        nothingFound()
}
