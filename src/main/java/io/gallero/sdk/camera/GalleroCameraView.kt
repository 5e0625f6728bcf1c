/*
 * Wraps a camera-1 preview view and its still-camera host in a frame layout, with a flash overlay
 * stacked above the preview, and forwards focus, zoom, flash, size and callback settings to them.
 * activate and deactivate flip a started flag, which gates focus, flash, preview and shooting and
 * is reported to lifecycle listeners. Taking a picture runs a small state machine. With focus
 * requested the state becomes pending, and autofocus completion fires the shot after a
 * configurable delay; otherwise it shoots at once. Any reset or failure returns the state to idle
 * and reports a cancellation to take-picture listeners.
 */
package io.gallero.sdk.camera

import android.content.Context
import android.graphics.PointF
import android.hardware.Camera
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import camera2.CameraListener
import camera2.CameraModule
import camera.CameraView
import camera2.FrameHandler
import camera2.FrameHandlerRegistry
import camera2.ImageCaptureListener
import camera2.LifecycleListener
import camera2.PictureCallback
import camera2.PreviewMode
import camera2.StillCameraHost
import camera2.TakePictureListener
import camerautil.CameraUtils
import com.commonsware.cwac.camera.PictureTransaction
import license.SdkFeature
import io.gallero.sdk.exceptions.camera.CameraConfigurationException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.camera.UiZoomDelegate
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandler
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandlerImpl
import io.gallero.sdk.util.log.Logger
import valdeto.GalleroLicenser
import logging.LoggerFactory
import threading.requireUiThread

class GalleroCameraView : FrameLayout, IGalleroCameraView, UiZoomDelegate, FinderViewAttributeHandler {
    private val finderViewHandler: FinderViewAttributeHandlerImpl

    /**
     * Both are assigned in initViews, which the constructor calls, so every other method sees them
     * initialized.
     */
    private lateinit var cameraView: CameraView
    private lateinit var cameraHost: StillCameraHost

    /**
     * Called from the picture callback registered in initViews after each taken picture; when
     * null, nothing is notified.
     */
    private var captureCallback: ImageCaptureListener? = null
    private lateinit var snapAnimationView: SnapFlashView

    /**
     * Sets, so registering the same listener twice keeps a single entry and it is notified once.
     */
    private val cameraStateCallbacks: MutableSet<LifecycleListener> = mutableSetOf()
    private val takePictureCallbacks: MutableSet<TakePictureListener> = mutableSetOf()

    /**
     * True only after activate passed the silent license check; focus, flash, preview and
     * follow-up shots are ignored while it is false.
     */
    private var started: Boolean = false
    /**
     * Moves IDLE to PENDING_SHOOT in takePicture with focus, then to SHOOTING in shoot; preview
     * start/stop, activate, deactivate, a cancelled focus or a failed shot put it back to IDLE.
     */
    private var cameraState = CameraState.IDLE
    private val logger: Logger = LoggerFactory.getLogger()
    /**
     * Wait between autofocus completion and the shot or cancellation, 20 ms unless
     * setDelayAfterFocusCompleteMs changes it.
     */
    private var delayAfterFocusCompleteMs: Long = 20L

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Must be built before initViews, which reads getFinderViewId from this handler.
        finderViewHandler = FinderViewAttributeHandlerImpl(context, attrs)
        initViews(context)
    }

    /**
     * PENDING_SHOOT means a shot waits for autofocus to finish; SHOOTING means a capture request
     * has been sent.
     */
    enum class CameraState {
        IDLE,
        PENDING_SHOOT,
        SHOOTING
    }

    /**
     * Only signals cancellation; used when a shot fails, a pending shot is reset, or focus
     * completes without a pending shot.
     */
    private fun notifyTakePictureCallbacks() {
        takePictureCallbacks.forEach {
            it.onTakePictureCancelled()
        }
    }

    private fun notifyPause() {
        cameraStateCallbacks.forEach {
            it.onPause()
        }
    }

    private fun notifyResume() {
        cameraStateCallbacks.forEach {
            it.onResume()
        }
    }

    private fun initViews(context: Context) {
        GalleroLicenser.getInstance().checkLicenseStatus(SdkFeature.NoSdkFeature)

        snapAnimationView = SnapFlashView(context)
        cameraView = CameraView(context)
        cameraHost = StillCameraHost(context)
        cameraView.setCameraHost(cameraHost)

        cameraView.setAutofocusCallback(AutoFocusListener())

        cameraView.setFinderViewId(getFinderViewId())

        val camParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        camParams.gravity = Gravity.CENTER
        // Index 0 keeps the preview beneath everything else, and onLayout relies on the preview
        // being child 0.
        addView(cameraView, 0, camParams)

        val snapParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The flash overlay at index 1 sits above the preview.
        addView(snapAnimationView, 1, snapParams)

        // Forwards every taken picture to the capture callback
        addPictureCallback(object : PictureCallback {
            override fun onPictureTakenInternal(
                image: ByteArray,
                imageOrientation: Int,
                finderRect: List<PointF>,
                isCapturedAutomatically: Boolean
            ) {
                captureCallback?.onImageCaptured()
            }
        })

        // Plays the snap animation as soon as the camera view reports a captured image
        cameraView.setCaptureCallback(object : ImageCaptureListener {
            override fun onImageCaptured() {
                // View.post runs the animation on the UI thread, whatever thread reports the
                // capture.
                post { snapAnimationView.playSnapAnimation() }
            }
        })
    }

    /**
     * Marks SHOOTING before asking for a single-shot JPEG byte array without a bitmap; an
     * IllegalStateException from the camera view returns to IDLE and reports a cancellation.
     */
    private fun shoot() {
        cameraState = CameraState.SHOOTING
        try {
            val cameraParams: Camera.Parameters? = cameraView.getCameraParameters()

            var pictureTransaction = PictureTransaction(cameraHost)
                .needBitmap(false)
                .needByteArray(true)
                .useSingleShotMode(true)

            // Copies the camera's current flash mode into the request; without parameters the
            // request keeps its own default.
            if (cameraParams != null) {
                pictureTransaction = pictureTransaction.flashMode(cameraParams.getFlashMode())
            }
            cameraView.takePicture(pictureTransaction)
        } catch (e: IllegalStateException) {
            cameraState = CameraState.IDLE
            notifyTakePictureCallbacks()
        }
    }

    inner class AutoFocusListener : CameraView.AutofocusCallback {
        override fun onAutoFocusCompleted() {
            logger.logMethod()

            // After the delay the state decides the outcome. Example: takePicture(true) left
            // PENDING_SHOOT, so 20 ms after focus completes shoot runs; if the state was reset or
            // focus was only for a touch, it goes to IDLE and listeners hear a cancellation.
            postDelayed({
                if (cameraState == CameraState.PENDING_SHOOT) {
                    shoot()
                } else {
                    cameraState = CameraState.IDLE
                    notifyTakePictureCallbacks()
                }
            }, getDelayAfterFocusCompleteMs())
        }
    }

    //################################################## IGalleroCameraView implementation ##################################################//

    override fun addCameraStateCallback(cameraStateCallback: LifecycleListener) {
        logger.logMethod()

        // A new listener is told the current state at once instead of waiting for the next
        // activate or deactivate.
        if (started) {
            cameraStateCallback.onResume()
        } else {
            cameraStateCallback.onPause()
        }
        cameraStateCallbacks.add(cameraStateCallback)
    }

    override fun addFrameHandler(frameHandler: FrameHandler) {
        cameraView.getPreviewBuffer().addFrameHandler(frameHandler)
    }

    override fun addPictureCallback(pictureCallback: PictureCallback) {
        logger.logMethod()
        cameraView.addPictureCallback(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: TakePictureListener) {
        logger.logMethod()
        takePictureCallbacks.add(cameraTakePictureCallback)
    }

    override fun autoFocus() {
        logger.logMethod()

        if (!started) return
        cameraView.autoFocus()
    }

    override fun continuousFocus() {
        logger.logMethod()

        if (!started) return
        cameraView.continuousFocus()
    }

    override fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T? {
        return cameraView.getPreviewBuffer().getAttachedFrameHandler(clazz)
    }

    override fun getDelayAfterFocusCompleteMs(): Long {
        return delayAfterFocusCompleteMs
    }

    fun getPreviewBuffer(): FrameHandlerRegistry {
        return cameraView.getPreviewBuffer()
    }

    fun getSupportedPictureSizes(): List<Camera.Size> {
        logger.logMethod()

        val params = cameraView.getCameraParameters()
        if (params != null) {
            // A null list from the parameters becomes an empty list, as does a missing parameter
            // object.
            return params.getSupportedPictureSizes() ?: emptyList()
        }
        return emptyList()
    }

    fun getSupportedPreviewSizes(): List<Camera.Size> {
        logger.logMethod()

        val params = cameraView.getCameraParameters()
        if (params != null) {
            return params.getSupportedPreviewSizes() ?: emptyList()
        }

        return emptyList()
    }

    override fun isFlashEnabled(): Boolean {
        // Counts as enabled only in torch mode, the mode useFlash(true) sets.
        return cameraView.getFlashMode() == Camera.Parameters.FLASH_MODE_TORCH
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        // Only logs a warning; the call has no other effect.
        logger.w("GalleroCameraView", "Camera 1 API doesn't support min focus distance lock!")
    }

    override fun lockToLandscape(lockPicture: Boolean) {
        logger.logMethod()
        cameraView.lockToLandscape(lockPicture)
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        logger.logMethod()
        cameraView.lockToPortrait(lockPicture)
    }

    /**
     * Deactivates the camera view and notifies the camera state callbacks.
     */
    fun deactivate() {
        requireUiThread()
        logger.logMethod()

        // Repeated calls do nothing, so listeners get one onPause per activation.
        if (!started) {
            return
        }

        started = false
        cameraState = CameraState.IDLE

        cameraView.onPause()
        notifyPause()
    }

    /**
     * Activates the camera view and notifies the camera state callbacks.
     */
    fun activate() {
        requireUiThread()
        logger.logMethod()

        if (started) {
            return
        }

        // started takes the license result. If the check fails, the preview still resumes and
        // listeners get onResume, but started stays false, so gated calls stay no-ops and activate
        // can run again.
        started = GalleroLicenser.getInstance().checkLicenseStatusSilently(SdkFeature.NoSdkFeature)

        cameraState = CameraState.IDLE

        cameraView.onResume()
        notifyResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the overlay's resources when the view leaves the window.
        snapAnimationView.release()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        logger.logMethod()

        super.onLayout(changed, left, top, right, bottom)

        // Overlays are fitted to the preview's own rectangle, which may differ from this layout's
        // bounds.
        val preview = cameraView.getChildAt(0)

        if (preview != null) {
            val childCount = childCount
            val width = preview.width
            val height = preview.height
            // AT_MOST lets each overlay measure up to, but not beyond, the preview size.
            val measureWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
            val measureHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
            // lay out all other children over the preview
            var childNum = 1 // child 0 is the camera view itself
            while (childNum < childCount) {
                val child = getChildAt(childNum)
                // CameraView children are skipped, so only overlays are re-laid out.
                if (child !is CameraView) {
                    child.measure(measureWidth, measureHeight)
                    child.layout(preview.left, preview.top, preview.right, preview.bottom)
                }
                childNum++
            }
        }
    }

    override fun removeCameraStateCallback(cameraStateCallback: LifecycleListener) {
        logger.logMethod()

        cameraStateCallbacks.remove(cameraStateCallback)
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        cameraView.getPreviewBuffer().removeFrameHandler(frameHandler)
    }

    override fun removePictureCallback(pictureCallback: PictureCallback) {
        logger.logMethod()

        cameraView.removePictureCallback(pictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: TakePictureListener) {
        logger.logMethod()
        takePictureCallbacks.remove(cameraTakePictureCallback)
    }

    override fun restartPreview() {
        // Both steps are no-ops unless started, and each resets the shot state to IDLE.
        stopPreview()
        startPreview()
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        cameraView.setAutoFocusOnTouch(autoFocusOnTouch)
    }

    fun setAutoFocusSound(enabled: Boolean) {
        logger.logMethod()
        cameraHost.setAutoFocusSound(enabled)
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        logger.logMethod()
        cameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraListener) {
        logger.logMethod()
        cameraView.setCameraOpenCallback(cameraOpenCallback)
    }

    /**
     * Use this to get a callback right after the image frame capture.
     * @param captureCallback The callback.
     */
    override fun setCaptureCallback(captureCallback: ImageCaptureListener?) {
        this.captureCallback = captureCallback
    }

    override fun setDelayAfterFocusCompleteMs(delayMs: Long) {
        delayAfterFocusCompleteMs = delayMs
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        // ignore
        logger.w("GalleroCameraView", "Camera 1 API doesn't support sorced max snapping size")
    }

    override fun setOpticalZoomLevel(zoomLevel: Float) {
        logger.logMethod()

        // The negated comparisons also reject NaN, because every comparison with NaN is false; 0.5
        // passes, 1.5 or -0.1 throws.
        if (!(zoomLevel >= 0) || !(zoomLevel <= 1)) {
            throw CameraConfigurationException("Invalid zoom level value!")
        }

        cameraView.setOpticalZoomLevel(zoomLevel)
    }

    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        logger.logMethod()

        // Both factors must lie in 0..1 with min not above max, e.g. min 0.2, max 0.8 passes while
        // min 0.8, max 0.2 throws; NaN fails as in setOpticalZoomLevel.
        if (!(zoomRange.getMinZoomFactor() >= 0) || !(zoomRange.getMinZoomFactor() <= 1) || !(zoomRange.getMaxZoomFactor() >= 0) || !(zoomRange.getMaxZoomFactor() <= 1) || zoomRange.getMinZoomFactor() > zoomRange.getMaxZoomFactor()) {
            throw CameraConfigurationException("Invalid zoom range value!")
        }

        cameraView.setOpticalZoomRange(zoomRange)
    }

    fun setPictureSize(pictureSize: Camera.Size) {
        logger.logMethod()
        // The host and the view each keep the size, so both are updated.
        cameraHost.setDefaultPictureSize(pictureSize)
        cameraView.setDefaultPictureSize(pictureSize)
    }

    override fun setPreviewMode(mode: PreviewMode) {
        logger.logMethod()
        cameraHost.previewMode = mode
    }

    fun setPreviewSize(previewSize: Camera.Size) {
        logger.logMethod()
        cameraHost.setDefaultPreviewSize(previewSize)
        cameraView.setDefaultPreviewSize(previewSize)
    }

    override fun setShutterSound(enabled: Boolean) {
        logger.logMethod()
        cameraHost.setShutterSound(enabled)
        cameraView.setShutterSound(enabled)
    }

    override fun setUiZoomLevel(zoomLevel: Float) {
        // Scales the whole layout, preview and overlay alike, about the view's pivot, which is its
        // center unless changed.
        scaleX = zoomLevel
        scaleY = zoomLevel
    }

    /**
     * Optionally restarts the camera preview.
     */
    @Synchronized
    override fun startPreview() {
        logger.logMethod()

        if (!started) {
            return
        }

        // Starting the preview drops any pending or running shot state without notifying
        // take-picture listeners.
        cameraState = CameraState.IDLE
        cameraView.startPreview()
    }

    /**
     * Optionally stops the camera preview.
     */
    @Synchronized
    override fun stopPreview() {
        logger.logMethod()

        if (!started) {
            return
        }

        cameraState = CameraState.IDLE
        cameraView.stopPreview()
    }

    override fun takePicture(acquireFocus: Boolean) {
        takePicture(acquireFocus, false)
    }

    /**
     * Synchronized on this view, like startPreview and stopPreview, so state changes from these
     * calls do not interleave.
     */
    @Synchronized
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        logger.logMethod()

        // The flag goes to the host before the license check, so it is set even when the method
        // returns early.
        cameraHost.setIsCapturedAutomatically(isCapturedAutomatically)

        // On a failed license check nothing changes and no listener is notified.
        if (!GalleroLicenser.getInstance().checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            return
        }

        // a pending or running shot is reset before a new one starts
        if (cameraState != CameraState.IDLE) {
            cameraState = CameraState.IDLE
            notifyTakePictureCallbacks()
            if (!started) return
        }

        // With focus the shot waits for AutoFocusListener; without it the capture is requested
        // immediately.
        if (acquireFocus) {
            cameraState = CameraState.PENDING_SHOOT
            autoFocus()
        } else {
            shoot()
        }
    }

    override fun unlockOrientation() {
        logger.logMethod()
        cameraView.unlockOrientation()
    }

    override fun useFlash(useFlash: Boolean) {
        logger.logMethod()

        if (!started) return

        // Flash changes only when the parameters report flash support: TORCH for on, OFF for off.
        if (CameraUtils.isFlashSupported(cameraView.getCameraParameters())) {
            cameraView.setFlashMode(if (useFlash) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF)
        }
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        logger.logMethod()
        cameraView.usePinchToZoom(usePinchToZoom)
    }

    override fun getFinderViewId() = finderViewHandler.getFinderViewId()
}
