/*
 * Adapts the native license plate scanner to the LicensePlateScanner interface. Construction
 * resolves the OCR data directory from the blob manager and passes it to the native scanner.
 * Assigning any of the four properties rebuilds a full native configuration from all current
 * values and pushes it. scan forwards the frame unchanged and copies any native result into a
 * LicensePlateScanResult.
 */
package licenseplate

import android.graphics.Rect

import app.blobs.BlobManager

import io.gallero.licenseplate.NativeLicensePlateScanStrategy
import io.gallero.licenseplate.NativeLicensePlateScanner
import io.gallero.licenseplate.NativeLicensePlateScannerConfig
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import io.gallero.sdk.licenseplate.LicensePlateScanResult

import java.io.IOException

class LicensePlateScannerImpl(blobManager: BlobManager) : LicensePlateScanner {
    private val scanner: NativeLicensePlateScanner

    override var shouldProvideCroppedImage: Boolean = true
        set(value) {
            field = value
            // Every setter resends the whole configuration, so changing one value also resends the
            // other three. The defaults declared here reach the native scanner only after some
            // setter runs, because init does not call applyConfiguration.
            applyConfiguration()
        }

    override var scanStrategy: ScanStrategy = ScanStrategy.LicensePlateML
        set(value) {
            field = value
            applyConfiguration()
        }

    override var minimumNumberOfRequiredFramesWithEqualScanResult = 2
        set(value) {
            field = value
            applyConfiguration()
        }

    override var maximumNumberOfAccumulatedFrames = 3
        set(value) {
            field = value
            applyConfiguration()
        }


    init {
        val tessDataPath: String = try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            // An IOException while locating the blobs is rethrown as the unchecked
            // OcrBlobRuntimeException, so construction fails before any native scanner exists.
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }

        scanner = NativeLicensePlateScanner(tessDataPath)
    }

    private fun toNativeStrategy(scanStrategy: ScanStrategy): NativeLicensePlateScanStrategy {
        // This when covers every ScanStrategy value, so adding a strategy requires a new branch
        // here.
        return when (scanStrategy) {
            ScanStrategy.LicensePlateClassic -> NativeLicensePlateScanStrategy.LicensePlateClassic
            ScanStrategy.LicensePlateML -> NativeLicensePlateScanStrategy.LicensePlateML
        }
    }

    private fun applyConfiguration() {
        // Argument order is fixed: the required-equal-frames count, the accumulated-frames limit,
        // the native strategy id, then the crop flag.
        val nativeConfig = NativeLicensePlateScannerConfig(
            minimumNumberOfRequiredFramesWithEqualScanResult,
            maximumNumberOfAccumulatedFrames,
            toNativeStrategy(scanStrategy).nativeId,
            shouldProvideCroppedImage,
        )
        scanner.setConfiguration(nativeConfig)
    }

    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?
    ): LicensePlateScanResult? {
        val nativeResult = scanner.scanNv21(
            nv21,
            width,
            height,
            orientation,
            finderRect
        )
        // A null native result stays null, meaning this frame produced no plate.
        return if (nativeResult != null) {
            LicensePlateScanResult(
                nativeResult.countryCode,
                nativeResult.licensePlate,
                nativeResult.rawString,
                nativeResult.confidenceValue,
                nativeResult.validationSuccessful,
                nativeResult.croppedImage,
            )
        } else null
    }

    override fun cleanRecognitionQueue() {
        scanner.cleanRecognitionQueue()
    }

}
