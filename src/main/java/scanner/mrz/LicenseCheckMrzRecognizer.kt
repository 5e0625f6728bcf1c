/*
 * Implements MrzRecognizer without any recognition engine; all four methods share one body that
 * ignores the image, size, orientation and area arguments.
 */
package scanner.mrz

import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sap.ValdeTo
import license.SdkFeature

/**
 * Recognizes nothing: each call only runs the license check, if valdeTo is set, and returns
 * null.
 */
class LicenseCheckMrzRecognizer(private val valdeTo: ValdeTo?) : MrzRecognizer {
    override fun recognizeJpeg(image: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        // The boolean from checkLicenseStatus is discarded, and with a null valdeTo this line does
        // nothing.
        valdeTo?.checkLicenseStatus(SdkFeature.MRZRecognition)
        // MrzFrameHandler reads null as no result: it falls back to the whole frame, gets null
        // again and returns true.
        return null
    }

    override fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        valdeTo?.checkLicenseStatus(SdkFeature.MRZRecognition)
        return null
    }

    override fun recognizeInAreaNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        valdeTo?.checkLicenseStatus(SdkFeature.MRZRecognition)
        return null
    }

    override fun recognizeInAreaJpeg(image: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        valdeTo?.checkLicenseStatus(SdkFeature.MRZRecognition)
        return null
    }
}
