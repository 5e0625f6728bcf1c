/*
 * Adapts the MRZ engine to MrzRecognizer, building it once from two blob paths taken from
 * BlobManager. Each interface method forwards its arguments unchanged to the matching engine call
 * and returns its result as is.
 */
package scanner.mrz

import android.graphics.Rect
import app.blobs.BlobManager
import io.gallero.mrzscanner.MRZRecognizer
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.exceptions.mrz.MrzBlobRuntimeException
import io.gallero.sdk.exceptions.mrz.MrzCascadeBlobRuntimeException
import java.io.IOException

class BlobMrzRecognizer(blobManager: BlobManager) : MrzRecognizer {

    /**
     * This initializer runs during construction, so a missing blob makes the constructor itself
     * throw rather than a later recognition call.
     */
    private val recognizer =
            MRZRecognizer(
                    try {
                        blobManager.ocrBlobsDirectory.path
                    } catch (e: IOException) {
                        // An IOException from the OCR blobs directory lookup becomes
                        // MrzBlobRuntimeException, which callers need not declare or catch.
                        throw MrzBlobRuntimeException("MRZ blob is not available.")
                    },
                    try {
                        blobManager.mrzCascadeFile.path
                    } catch (e: IOException) {
                        // The cascade file has its own exception type, so callers can tell which
                        // of the two blobs was missing.
                        throw MrzCascadeBlobRuntimeException("MRZ cascade file blob is not available.")
                    }
            )

    override fun recognizeJpeg(image:ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        return recognizer.recognizeMRZJPEG(image,width,height,orientation)
    }

    override fun recognizeNv21(nv21:ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult? {
        return recognizer.recognizeMRZ(nv21, width, height, orientation)
    }

    override fun recognizeInAreaNv21(nv21:ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        // detectMRZ reaches the engine untouched; MrzFrameHandler always passes false here.
        return recognizer.recognizeInAreaNV21(nv21, width, height, orientation, finderRect, detectMRZ)
    }

    override fun recognizeInAreaJpeg(image: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult? {
        return recognizer.recognizeMRZInAreaJPEG(image, width, height, orientation, finderRect, detectMRZ)
    }
}
