/*
 * Enumerates licensable SDK features, each with an integer code. A lookup table built once in the
 * companion maps each code back to its feature.
 */
package license

import android.util.SparseArray

enum class SdkFeature(val code: Int) {
    /**
     * Int.MIN_VALUE differs from every other code here, so this entry keeps its own slot in the
     * lookup table.
     */
    NoSdkFeature(Int.MIN_VALUE),
    /**
     * Each code is a distinct power of two from 1 up to 4194304, so codes can be OR-ed into a
     * bitmask without clashing.
     */
    PayformDetection(1),
    EdgeDetection(1 shl 1), // 2
    EdgeDetectionUI(1 shl 2), // 4
    ImageProcessing(1 shl 3), // 8
    OCR(1 shl 4), // 16
    DataIntelligence(1 shl 5), // 32
    PDFCreation(1 shl 6), // 64
    CloudUpload(1 shl 7), // 128
    CreditCardRecognition(1 shl 8), // 256
    Barcode(1 shl 9), // 512
    W2Detection(1 shl 10), // 1024
    Cheque(1 shl 11), // 2048
    InvoiceDetection(1 shl 12), // 4096
    MRZRecognition(1 shl 13), // 8192
    PelvoVioRecognition(1 shl 14), // 16384
    MultipleObjectsDetection(1 shl 15), // 32768
    TextOrientationDetection(1 shl 16), // 65536
    EHICRecognition(1 shl 17), // 131072
    IdCardScanning(1 shl 18), // 262144
    NFCScanning(1 shl 19), // 524288
    TextLineRecognition(1 shl 20), // 1048576
    FeatureLicensePlateScanning(1 shl 21), // 2097152
    FeatureDriverLicenseRecognition(1 shl 22); // 4194304


    companion object {
        private val featuresByCode = SparseArray<SdkFeature>().apply {
            values().forEach { put(it.code, it) }
        }

        /**
         * An unknown code throws IllegalStateException. For example, 3 (which is 1 or 2 combined)
         * matches no single feature.
         */
        fun fromCode(code: Int): SdkFeature {
            return featuresByCode.get(code) ?: throw IllegalStateException("No SdkFeature for code: $code")
        }
    }
}
