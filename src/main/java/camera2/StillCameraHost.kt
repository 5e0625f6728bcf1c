/*
 * Answers the camera library's host queries for still capture: preview and picture sizes, front or
 * rear camera, full-bleed preview, the NV21 preview format, and shutter and autofocus handling.
 * Values set through the setters take effect the next time the library calls the matching
 * override. saveImage fans each captured picture out to every registered PictureCallback and adds
 * the last finder corners and automatic-capture flag that were set. Only the callback set is
 * guarded by a lock, and the other fields are plain vars.
 */
package camera2

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.PointF
import android.hardware.Camera
import camerautil.CameraSizeUtils
import com.commonsware.cwac.camera.CameraHost
import com.commonsware.cwac.camera.PictureTransaction
import com.commonsware.cwac.camera.SimpleCameraHost
import io.gallero.sdk.exceptions.camera.CameraParametersException
import io.gallero.sdk.util.log.Logger
import logging.LoggerFactory

class StillCameraHost : SimpleCameraHost {

    var cameraModule: CameraModule = CameraModule.BACK
    var previewMode: PreviewMode = PreviewMode.FILL_IN
    /**
     * Not reset after a capture, so every later picture reports the last value set.
     */
    private var isCapturedAutomatically: Boolean = false
    private var currentFinderRectF: List<PointF> = listOf()

    /**
     * Being a set, registering the same instance twice keeps one entry, and every access
     * synchronizes on this set.
     */
    private val pictureCallbacks: MutableSet<PictureCallback> = mutableSetOf()

    private val logger: Logger = LoggerFactory.getLogger()

    // only use `setShutterCallback` to configure this!
    private var shutterCallback: Camera.ShutterCallback = SilentShutterCallback

    /**
     * When non-null, getPreviewSize returns it directly and skips the aspect-ratio search.
     */
    private var defaultPreviewSize: Camera.Size? = null
    private var defaultPictureSize: Camera.Size? = null
    private var shutterSoundEnabled = true
    /**
     * When false, onAutoFocus skips the superclass handler.
     */
    private var autoFocusSoundEnabled = true

    constructor(context: Context) : super(context)

    /**
     * Internal method. DO NOT use this.
     *
     * Returns the configured default preview size, or else a supported preview size
     * matching the aspect ratio of the default picture size.
     */
    override fun getPreviewSize(displayOrientation: Int, width: Int, height: Int, parameters: Camera.Parameters): Camera.Size {
        logger.logMethod()
        return defaultPreviewSize ?: chooseOptimalPreviewSize(displayOrientation, width, height, parameters)
    }

    private fun chooseOptimalPreviewSize(displayOrientation: Int, width: Int, height: Int, parameters: Camera.Parameters): Camera.Size {
        logger.logMethod()
        // The target ratio comes from the default picture size, so the preview is matched to the
        // picture's shape, and that ratio is passed to CameraSizeUtils.getOptimalPreviewSize.
        val swappedDimensions = CameraSizeUtils.getDefaultPictureSize(parameters)

        val sizes = parameters.supportedPreviewSizes
        // A null or empty list raises CameraParametersException instead of returning a size.
        if (sizes == null || sizes.isEmpty()) {
            throw  CameraParametersException("Could not get a list of camera preview sizes. Camera parameters are invalid.")
        }
        // Converting to Double avoids integer division, so 4000 by 3000 gives 1.333 rather than 1.
        val screenAspectRatio = swappedDimensions.width.toDouble() / swappedDimensions.height
        return CameraSizeUtils.getOptimalPreviewSize(sizes, screenAspectRatio)
    }

    /**
     * Internal method. DO NOT use this.
     *
     * Returns the configured default picture size, or else one derived from the camera parameters.
     */
    override fun getPictureSize(xact: PictureTransaction, parameters: Camera.Parameters): Camera.Size {
        logger.logMethod()
        return defaultPictureSize ?: CameraSizeUtils.getDefaultPictureSize(parameters)
    }

    // true for the fill-in preview mode
    override fun useFullBleedPreview(): Boolean =
        when (previewMode) {
            PreviewMode.FIT_IN -> false
            PreviewMode.FILL_IN -> true
        }

    override fun getRecordingHint(): CameraHost.RecordingHint {
        return CameraHost.RecordingHint.STILL_ONLY
    }

    // true for the front cameras
    override fun useFrontFacingCamera(): Boolean =
        when (cameraModule) {
            CameraModule.BACK -> false
            CameraModule.FRONT -> true
            CameraModule.FRONT_MIRRORED -> true
        }

    override fun adjustPreviewParameters(parameters: Camera.Parameters): Camera.Parameters {
        logger.logMethod()
        // The superclass runs first, so the preview format ends up NV21 whatever it chose, and the
        // same object is mutated and returned.
        super.adjustPreviewParameters(parameters)
        parameters.previewFormat = ImageFormat.NV21
        return parameters
    }

    override fun saveImage(xact: PictureTransaction, image: ByteArray, imageOrientation: Int) {
        logger.logMethod()
        // Callbacks run in insertion order on the calling thread, and each gets the same image
        // array. Holding the lock stops other threads from adding or removing in the meantime, and
        // because the lock is reentrant a callback must not change the set itself during delivery.
        synchronized(pictureCallbacks) {
            // allow calling multiple picture-taken callbacks
            pictureCallbacks.forEach {
                it.onPictureTakenInternal(
                    image,
                    imageOrientation,
                    currentFinderRectF,
                    isCapturedAutomatically
                )
            }
        }
    }

    /**
     * Subscribe to the picture-taken event.
     */
    fun addPictureCallback(pictureCallback: PictureCallback) {
        logger.logMethod()
        synchronized(pictureCallbacks) {
            // Adding an instance already present changes nothing.
            pictureCallbacks.add(pictureCallback)
        }
    }

    fun removePictureCallback(pictureCallback: PictureCallback) {
        logger.logMethod()
        synchronized(pictureCallbacks) {
            // Removing an instance that was never added does nothing.
            pictureCallbacks.remove(pictureCallback)
        }
    }

    fun setShutterCallback(shutterCallback: Camera.ShutterCallback) {
        this.shutterCallback = shutterCallback
    }

    fun setAutoFocusSound(autoFocusSoundEnabled: Boolean) {
        this.autoFocusSoundEnabled = autoFocusSoundEnabled
    }

    fun setShutterSound(shutterSoundEnabled: Boolean) {
        this.shutterSoundEnabled = shutterSoundEnabled
    }

    fun setCurrentFinderRectF(currentFinderRectF: List<PointF>) {
        // Stored as given and sent with every later picture until replaced.
        this.currentFinderRectF = currentFinderRectF
    }

    fun setDefaultPictureSize(defaultPictureSize: Camera.Size?) {
        // Null makes getPictureSize fall back to CameraSizeUtils.getDefaultPictureSize.
        this.defaultPictureSize = defaultPictureSize
    }

    fun setDefaultPreviewSize(defaultPreviewSize: Camera.Size?) {
        // Null lets getPreviewSize search for a size again.
        this.defaultPreviewSize = defaultPreviewSize
    }

    fun setIsCapturedAutomatically(isCapturedAutomatically: Boolean) {
        this.isCapturedAutomatically = isCapturedAutomatically
    }

    override fun getShutterCallback(): Camera.ShutterCallback = shutterCallback

    override fun onAutoFocus(success: Boolean, camera: Camera) {
        // When the flag is off, the whole superclass handler is skipped, not only its sound.
        if (autoFocusSoundEnabled) {
            super.onAutoFocus(success, camera)
        }
    }

    /**
     * Default shutter callback, so the host starts with one whose onShutter does nothing.
     */
    private object SilentShutterCallback : Camera.ShutterCallback {
        override fun onShutter() {
            // do nothing
        }
    }
}
