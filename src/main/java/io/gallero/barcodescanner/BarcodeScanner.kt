/*
 * Wraps a native barcode recognition core that is reached through a handle: init creates the core
 * with the configured formats and pushes the other settings, and finalize frees it. Each of the
 * five public detect methods is synchronized. Each one first picks an engine mode from the
 * configured CoreEngineMode, using one mapping for NV21 camera frames and another for JPEG, RGBA
 * and Bitmap input, and then calls the matching native recognizer. Orientation is passed on only
 * in the legacy modes. setConfig swaps the config under the same lock and reapplies formats and
 * parameters.
 */
package io.gallero.barcodescanner

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

import io.gallero.barcodescanner.model.BarcodeScannerConfig
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.barcodescanner.model.BarcodeType

class BarcodeScanner(scannerConfig: BarcodeScannerConfig) {
    /**
     * Integer ids handed to setEngineMode. LEGACY_IMAGE_ENGINE and NEXT_GEN_FAST_ENGINE are chosen
     * only for JPEG, RGBA and Bitmap input.
     */
    object EngineModeConstants {
        const val LEGACY_FAST_ENGINE = 0
        const val LEGACY_ENGINE = 1
        const val LEGACY_IMAGE_ENGINE = 2
        const val NEXT_GEN_ENGINE = 3
        const val NEXT_GEN_FAST_ENGINE = 4
    }

    /**
     * NEXT_GEN also makes the scanner send orientation 0 and rotate the area rect in
     * detectAndDecodeInArea.
     */
    enum class CoreEngineMode {
        LEGACY, LEGACY_FAST, NEXT_GEN
    }

    /**
     * Replaced only by setConfig under the lock. It is read again on every detect call, so a mode
     * change takes effect on the next call.
     */
    private var config: BarcodeScannerConfig

    /**
     * Set once in init and passed to every native call. It is not cleared after dtor runs in
     * finalize.
     */
    private val corePtr: Long

    /**
     * Takes the native type ids of the initial format list and returns the handle stored in
     * corePtr.
     */
    private external fun ctor(barcodeTypes: IntArray): Long

    private external fun dtor(coreInstancePtr: Long)

    /**
     * Orientation here is the value already passed through toNativeOrientation.
     */
    private external fun recognize(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): BarcodeScannerResult

    private external fun recognizeJPEG(
        coreInstancePtr: Long,
        jpeg: ByteArray,
        orientation: Int
    ): BarcodeScannerResult

    private external fun recognizeRGBA(
        coreInstancePtr: Long,
        img: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): BarcodeScannerResult

    private external fun recognizeBitmap(
        coreInstancePtr: Long,
        bitmap: Bitmap,
        orientation: Int
    ): BarcodeScannerResult

    /**
     * The area is given as integers truncated from the float rect built in detectAndDecodeInArea.
     */
    private external fun recognizeInArea(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        areaLeft: Int,
        areaTop: Int,
        areaWidth: Int,
        areaHeight: Int,
        orientation: Int
    ): BarcodeScannerResult

    /**
     * Called only from applyConfigToCore, so it runs at init and on each setConfig.
     */
    private external fun setBarcodeFormatsFilter(coreInstancePtr: Long, barcodeTypes: IntArray)

    private external fun setEngineMode(coreInstancePtr: Long, engineMode: Int)

    private external fun setAdditionalParameters(
        coreInstancePtr: Long,
        minimumTextLength: Int,
        maximumTextLength: Int,
        minimum1DQuietZoneSize: Int,
        gs1DecodingEnabled: Boolean,
        msiPlesseyChecksumAlgorithms: Int,
        stripCheckDigits: Boolean,
        lowPowerMode: Boolean
    )

    /**
     * Pushes the format filter and the scalar options but not the engine mode. The engine mode
     * depends on the input type, so it is set on each detect call instead.
     */
    private fun applyConfigToCore() {
        setBarcodeFormatsFilter(corePtr, toNativeBarcodeTypes(config.barcodeFormats))
        setAdditionalParameters(
            corePtr,
            config.minimumTextLength,
            config.maximumTextLength,
            config.minimum1DQuietZoneSize,
            config.gs1DecodingEnabled,
            config.msiPlesseyChecksumAlgorithms,
            config.stripCheckDigits,
            config.lowPowerMode
        )
    }

    private val isNextGenMode: Boolean
        get() = config.coreEngineMode === CoreEngineMode.NEXT_GEN

    /**
     * Mapping for camera frames: LEGACY gives 1, LEGACY_FAST gives 0, NEXT_GEN gives 3.
     */
    private fun configureEngineModeForNv21() {
        when (config.coreEngineMode) {
            CoreEngineMode.LEGACY -> setEngineMode(corePtr, EngineModeConstants.LEGACY_ENGINE)
            CoreEngineMode.LEGACY_FAST -> setEngineMode(
                corePtr,
                EngineModeConstants.LEGACY_FAST_ENGINE
            )

            CoreEngineMode.NEXT_GEN ->
                setEngineMode(
                    corePtr,
                    EngineModeConstants.NEXT_GEN_ENGINE
                )
        }
    }

    /**
     * Mapping for still images: LEGACY gives 2, LEGACY_FAST gives 0, NEXT_GEN gives 4.
     */
    private fun configureEngineModeForBitmap() {
        when (config.coreEngineMode) {
            CoreEngineMode.LEGACY -> setEngineMode(corePtr, EngineModeConstants.LEGACY_IMAGE_ENGINE)
            CoreEngineMode.LEGACY_FAST -> setEngineMode(
                corePtr,
                EngineModeConstants.LEGACY_FAST_ENGINE
            )

            CoreEngineMode.NEXT_GEN -> setEngineMode(
                corePtr,
                EngineModeConstants.NEXT_GEN_FAST_ENGINE
            )
        }
    }

    @Synchronized
    fun detectAndDecode(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): BarcodeScannerResult {
        // Set before every recognize, because an earlier JPEG, RGBA or Bitmap call may have left
        // the shared core in another mode.
        configureEngineModeForNv21()
        return recognize(corePtr, nv21, width, height, toNativeOrientation(orientation))
    }

    @Synchronized
    fun detectAndDecodeBitmap(bitmap: Bitmap, orientation: Int): BarcodeScannerResult {
        configureEngineModeForBitmap()
        return recognizeBitmap(corePtr, bitmap, toNativeOrientation(orientation))
    }

    /**
     * @param nv21 ByteArray nv21 image data. Image should match the defined areaRect.
     * @param areaRect Rect which defines the area in screen coordinates (area of `BarcodeFinderView`).
     * @return BarcodeScannerResult
     */
    @Synchronized
    fun detectAndDecodeInArea(
        nv21: ByteArray,
        areaRect: Rect,
        width: Int,
        height: Int,
        orientation: Int
    ): BarcodeScannerResult {
        configureEngineModeForNv21()
        val areaRectF = RectF(areaRect)
        // Only next-gen gets the rotated rect. Legacy modes get the screen rect unchanged together
        // with the real orientation.
        if (isNextGenMode) {
            rotateAreaRect(orientation, height, width, areaRectF)
        }
        // toInt truncates toward zero, so fractional edges from the rotation are dropped.
        return recognizeInArea(
            corePtr,
            nv21,
            width,
            height,
            areaRectF.left.toInt(),
            areaRectF.top.toInt(),
            areaRectF.width().toInt(),
            areaRectF.height().toInt(),
            toNativeOrientation(orientation)
        )
    }

    @Synchronized
    fun detectAndDecodeJPEG(jpeg: ByteArray, orientation: Int): BarcodeScannerResult {
        configureEngineModeForBitmap()
        return recognizeJPEG(corePtr, jpeg, toNativeOrientation(orientation))
    }

    @Synchronized
    fun detectAndDecodeRgba(
        img: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): BarcodeScannerResult {
        configureEngineModeForBitmap()
        return recognizeRGBA(corePtr, img, width, height, toNativeOrientation(orientation))
    }

    /**
     * The only place the native core is freed, so each core lives until this object is finalized.
     */
    fun finalize() {
        dtor(corePtr)
    }

    @Synchronized
    fun setConfig(config: BarcodeScannerConfig) {
        // Engine mode is not reapplied here. The next detect call sets it from the new config.
        this.config = config
        applyConfigToCore()
    }

    init {
        // The config must be assigned before applyConfigToCore reads it. corePtr must be assigned
        // before any native call that uses it.
        this.config = scannerConfig
        this.corePtr = ctor(toNativeBarcodeTypes(scannerConfig.barcodeFormats))
        applyConfigToCore()
    }

    // Native type ids follow the BarcodeType order, skipping ids 9 and 16
    private fun toNativeBarcodeType(type: BarcodeType): Int {
        // For example, ordinal 9 maps to 10, ordinal 15 maps to 17, and ordinal 16 or any higher
        // ordinal maps to 18.
        return when (type.ordinal) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            8 -> 8
            9 -> 10
            10 -> 11
            11 -> 12
            12 -> 13
            13 -> 14
            14 -> 15
            15 -> 17
            else -> 18
        }
    }

    /**
     * Maps each entry in order, keeping duplicates. An empty list gives an empty array.
     */
    private fun toNativeBarcodeTypes(barcodeTypes: List<BarcodeType>): IntArray {
        val nativeTypes = IntArray(barcodeTypes.size)
        for (i in nativeTypes.indices) {
            nativeTypes[i] = toNativeBarcodeType(barcodeTypes[i])
        }
        return nativeTypes
    }

    // The next-gen engine works on already rotated areas, so it always gets orientation 0
    private fun toNativeOrientation(sensorImageOrientation: Int): Int {
        // Legacy modes get the sensor orientation unchanged.
        return if (isNextGenMode) 0 else sensorImageOrientation
    }

    // Rotates the area back by the image orientation and moves it into positive coordinates
    private fun rotateAreaRect(
        orientation: Int,
        height: Int,
        width: Int,
        rotatedRect: RectF
    ) {
        val matrix = Matrix()
        // Rotates about the origin, so the result has to be shifted back into positive coordinates
        // below.
        matrix.setRotate(-orientation.toFloat())

        // For 90 and 270, w is width and h is height. For 0 and 180 the two are swapped.
        val w = if (orientation % 180 == 90) width else height
        val h = if (orientation % 180 == 90) height else width

        // For example, with orientation 90 and height 480, the rect with left 100, top 50, right
        // 200, bottom 150 becomes left 50, top 280, right 150, bottom 380. Any orientation other
        // than 90, 180 or 270 is rotated but not shifted.
        when (orientation) {
            90 -> matrix.postTranslate(0f, h.toFloat())
            180 -> matrix.postTranslate(h.toFloat(), w.toFloat())
            270 -> matrix.postTranslate(w.toFloat(), 0f)
        }
        // mapRect writes the mapped bounding box back into rotatedRect, which is how the caller
        // receives the result.
        matrix.mapRect(rotatedRect)
    }
}
