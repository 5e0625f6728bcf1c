/*
 * Implements LicensePlateScanner with no effect: scan always returns null, and cleaning the queue
 * does nothing.
 */
package licenseplate

import android.graphics.Rect

import io.gallero.sdk.licenseplate.LicensePlateScanResult

class NoOpLicensePlateScanner : LicensePlateScanner {
    override var shouldProvideCroppedImage: Boolean = true

    override var scanStrategy: ScanStrategy = ScanStrategy.LicensePlateML

    /**
     * These settings are only stored; since there are no custom setters, changing them affects
     * nothing.
     */
    override var minimumNumberOfRequiredFramesWithEqualScanResult = 0

    override var maximumNumberOfAccumulatedFrames = 0


    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?
    ): LicensePlateScanResult? {
        return null
    }

    override fun cleanRecognitionQueue() {
    }

}
