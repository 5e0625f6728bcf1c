/*
 * Describes a plate scanner that reads NV21 preview frames, with settings for cropping, scan
 * strategy and how many frames must agree.
 */
package licenseplate

import android.graphics.Rect

import io.gallero.sdk.licenseplate.LicensePlateScanResult

interface LicensePlateScanner {

    fun scan(nv21: ByteArray,
             width: Int,
             height: Int,
             orientation: Int,
             finderRect: Rect?
    ): LicensePlateScanResult?

    fun cleanRecognitionQueue()

    var shouldProvideCroppedImage: Boolean

    var scanStrategy: ScanStrategy

    var minimumNumberOfRequiredFramesWithEqualScanResult: Int

    var maximumNumberOfAccumulatedFrames: Int



}
