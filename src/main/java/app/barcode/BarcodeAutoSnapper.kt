package app.barcode

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import camera2.FrameHandler
import camera2.LifecycleListener
import camera2.PictureCallbackAdapter
import camera2.Result
import camera2.TakePictureListener
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import logging.LoggerFactory

/**
 * The Barcode auto snapper plugin is responsible for automatically taking a picture when a barcode
 * has been recognized by the [BarcodeFrameHandler].
 *
 * Attaching the plugin to a gallero camera view is a simple as:
 * <pre>{@code
 *       // mBarcodeDetector is a barcode frame handler and has the type BarcodeFrameHandler
 *       mAutoSnappingController = BarcodeAutoSnapper.attach(mCameraView, mBarcodeDetector);
 *
 *       // to set the capture sensitivity to 50%
 *       mAutoSnappingController.setSensitivity(0.5f);
 *
 *       // to get informed when auto snapping gets triggerd
 *       mAutoSnappingController.setAutoSnappingCallback(AutoSnappingCallback.NULL);
 * }</pre>
 *
 */
open class BarcodeAutoSnapper(val cameraView: IGalleroCameraView, frameHandler: FrameHandler) {
    val logger: Logger
    private var autoSnappingCallback: AutoSnappingCallback
    val mainThreadHandler = Handler(Looper.getMainLooper())
    /**
     * Minimum gap in ms between snaps. It defaults to 1000, which matches a sensitivity of about
     * 0.67.
     */
    val captureInterval = AtomicLong(DEFAULT_INTERVAL_MS)
    /**
     * Set while a snap runnable is queued or a picture is pending, so repeated detections post
     * only one snap.
     */
    private val snapPending = AtomicBoolean(false)
    /**
     * Setting this flag to false can pause the plugin.
     */
    var isEnabled: Boolean = true
    /**
     * Getter for capturing flag.
     * @return true if a capture event is running
     */
    var capturing: AtomicBoolean
    var lastCapture: Long = 0

    /**
     * Runs on the main thread. If the callback returns true, snapPending stays set until a picture
     * is taken or the camera pauses.
     */
    private val snapRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isEnabled) {
                if (!autoSnappingCallback.onAutoSnapping()) {
                    // The first takePicture argument differs by API level: false from N (24) up,
                    // true below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cameraView.takePicture(false, true)
                    } else {
                        cameraView.takePicture(true, true)
                    }
                }
            } else {
                // Clears the pending flag so a later requestSnap can post again once the plugin is
                // enabled.
                snapPending.set(false)
            }
        }
    }

    //region Auto Snapping
    /**
     * Setter for the [AutoSnappingCallback].
     *
     * @param autoSnappingCallback set this to `null` will unset any callback
     */
    fun setAutoSnappingCallback(autoSnappingCallback: AutoSnappingCallback?) {
        logger.logMethod()
        this.autoSnappingCallback = if (autoSnappingCallback != null) autoSnappingCallback else AutoSnappingCallback.NULL
    }

    /**
     * Setting how often a capture is done. Values between 0 and 1 are valid. A value of
     * 1 enables the capture as often as possible taking a lot of pictures, which leads to CPU
     * throttling effect.
     *
     * @param sensitivity between `0` and `1`
     */
    fun setSensitivity(sensitivity: Float) {
        logger.logMethod()
        // Sensitivity is inverted onto 0..3000 ms: 0.5 gives 1500 ms, 1 gives 0 ms, 0 gives 3000
        // ms. NaN passes the clamp and yields 0.
        val invertedSensitivity = 1f - clampSensitivity(sensitivity)
        captureInterval.set((invertedSensitivity * MAX_INTERVAL_MS).toLong())
    }
    //endregion

    protected inner class FrameResultHandler : BarcodeFrameHandler.ResultHandler {
        override fun handle(result: Result<BarcodeScanningResult, GalleroLicenseException>): Boolean {
            logger.logMethod()

            if (result is Result.Success) {
                val scanningResult = result.value

                if (capturing.get() && scanningResult != null && !scanningResult.barcodeItems.isEmpty() && (SystemClock.elapsedRealtime() - lastCapture) > captureInterval.get()) {
                    // The first qualifying detection after start or pause only records the time. A
                    // snap needs a second detection after captureInterval has passed.
                    if (lastCapture != 0L) {
                        requestSnapOnMain()
                    }

                    lastCapture = SystemClock.elapsedRealtime()
                }
            }
            // Never claims the frame, so other result handlers still see it as unhandled.
            return false
        }

        private fun requestSnapOnMain() {
            // Frame results can arrive off the main thread, and requestSnap's check-then-set
            // relies on running on the main thread.
            mainThreadHandler.post(object : Runnable {
                override fun run() {
                    requestSnap()
                }
            })
        }
    }

    protected inner class CaptureCallback : PictureCallbackAdapter() {
        override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
            // Drops every queued post on this handler, including pending snap and requestSnap
            // runnables, so a finished capture is not followed by a stale one.
            mainThreadHandler.removeCallbacksAndMessages(null)
            snapPending.set(false)
        }
    }

    protected inner class CameraStateCallback : LifecycleListener {
        override fun onResume() {
            capturing.set(true)
        }

        override fun onPause() {
            snapPending.set(false)
            capturing.set(false)
            // Reset so the first detection after resume only arms the timer again.
            lastCapture = 0
        }
    }

    protected inner class TakePictureCallback : TakePictureListener {
        override fun onTakePictureFinished() {
            mainThreadHandler.removeCallbacksAndMessages(null)
            snapPending.set(false)
        }
    }

    constructor(
        cameraView: IGalleroCameraView,
        barcodeDetectorFrameHandler: BarcodeFrameHandler
    ) : this(cameraView, barcodeDetectorFrameHandler as FrameHandler) {
        // Only this constructor listens for barcode results. The primary one alone never snaps on
        // its own.
        barcodeDetectorFrameHandler.addResultHandler(FrameResultHandler())
    }

    fun requestSnap() {
        if (!snapPending.get()) {
            snapPending.set(true)
            mainThreadHandler.post(snapRunnable)
        }
    }

    fun interface AutoSnappingCallback {
        /**
         * @return `true` if you want to handle the snapping by yourself or `false`
         * to use the default behaviour that takes a snapshot of the camera frame
         */
        fun onAutoSnapping(): Boolean

        companion object {
            val NULL: AutoSnappingCallback = AutoSnappingCallback { false }
        }
    }

    companion object {
        /**
         * Factory method for creating an auto snapping plugin instance and attaching it to
         * the `cameraView` and in the same time the `barcodeDetectorFrameHandler`.
         * @param cameraView to be attached
         * @param barcodeDetectorFrameHandler to be attached
         * @return a new instance of the plugin
         */
        fun attach(
            cameraView: IGalleroCameraView,
            barcodeDetectorFrameHandler: BarcodeFrameHandler
        ): BarcodeAutoSnapper {
            return BarcodeAutoSnapper(cameraView, barcodeDetectorFrameHandler)
        }

        /**
         * Settings
         */
        private const val MAX_INTERVAL_MS: Long = 3000 // in ms

        private const val DEFAULT_INTERVAL_MS: Long = 1000 // in ms

        private fun clampSensitivity(value: Float): Float {
            var clampedValue = value

            if (clampedValue < 0) {
                clampedValue = 0f
            } else if (clampedValue > 1) {
                clampedValue = 1f
            }
            return clampedValue
        }
    }

    /**
     * Runs for both constructors, before the secondary constructor's body, so callbacks exist
     * before the result handler is added.
     */
    init {
        logger = LoggerFactory.getLogger()
        autoSnappingCallback = AutoSnappingCallback.NULL
        capturing = AtomicBoolean(false)


        // register the callbacks on the camera view
        cameraView.addFrameHandler(frameHandler)
        cameraView.addPictureCallback(CaptureCallback())
        cameraView.addCameraStateCallback(CameraStateCallback())
        cameraView.addTakePictureCallback(TakePictureCallback())
    }
}
