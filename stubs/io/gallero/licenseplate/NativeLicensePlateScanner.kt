// Stand-in for the scanner SDK's native licence-plate engine (not in the tree): it reads no plate in any image. See README "Stand-ins".
package io.gallero.licenseplate

import android.graphics.Bitmap
import android.graphics.Rect

class NativeLicensePlateScanner(private val tessDataPath: String) {
    private var configuration: NativeLicensePlateScannerConfig? = null

    class Result(
        val countryCode: String,
        val licensePlate: String,
        val rawString: String,
        val confidenceValue: Float,
        val validationSuccessful: Boolean,
        val croppedImage: Bitmap?
    )

    fun setConfiguration(configuration: NativeLicensePlateScannerConfig) {
        this.configuration = configuration
    }

    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): Result? =
        Result("", "", "", 0f, false, null)

    fun cleanRecognitionQueue() {
    }
}
