/*
 * The contract for MRZ recognition over NV21 preview frames or JPEG bytes, either across the whole
 * image or inside a finder rectangle; MrzFrameHandler reads a null return as no result.
 */
package scanner.mrz

import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult

interface MrzRecognizer {
    fun recognizeJpeg(image: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?
    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): MRZRecognitionResult?
    fun recognizeInAreaNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult?
    fun recognizeInAreaJpeg(image: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean): MRZRecognitionResult?
}
