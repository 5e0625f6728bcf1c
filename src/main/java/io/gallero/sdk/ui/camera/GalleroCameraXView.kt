/*
 * Hosts a CameraX preview inside a frame layout and binds preview, still-capture and
 * frame-analysis use cases to a lifecycle owner. Captured JPEG bytes go to picture callbacks, and
 * converted NV21 frames go to registered frame handlers. Binding starts only after attachment:
 * onAttachedToWindow posts startCameraProvider, whose future listener stores the provider and
 * calls bindUseCases on the main thread. Frame sizes, preview mode, focus lock and forced maximum
 * size are fields read during bindUseCases, so changes to them take effect at the next bind, for
 * example through restartPreview. Tap, pinch and centre focus go through the metering point
 * factory and camera control, and their results are handed back to the main thread. Detaching
 * shuts down all three executors, and the capture, focus and frame paths check for that before
 * they queue work.
 */
package io.gallero.sdk.ui.camera

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.display.DisplayManager
import android.media.ImageReader
import android.util.AttributeSet
import android.util.Pair
import android.util.Size
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPoint
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.descendants
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import com.google.common.util.concurrent.ListenableFuture

import io.gallero.sdk.camera.SnapFlashView
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.exceptions.camera.CameraConfigurationException
import io.gallero.sdk.ui.BasePolygonView
import io.gallero.sdk.ui.camera.util.CameraImageUtils
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandler
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandlerImpl
import io.gallero.sdk.ui.camera.util.PreviewImageUtil
import io.gallero.sdk.ui.camera.util.ScaleTypeTransform
import io.gallero.sdk.util.log.Logger

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import camera2.CameraConfigurator
import camera2.CameraListener
import camera2.CameraModule
import camera2.FrameHandler
import camera2.ImageCaptureListener
import camera2.LifecycleListener
import camera2.PictureCallback
import camera2.PreviewMode
import camera2.TakePictureListener

import license.SdkFeature
import valdeto.GalleroLicenser
import logging.LoggerFactory
import res.R

/**
 * Implements the camera-view, zoom-delegate and finder-attribute contracts. The finder view id
 * comes from the attribute handler built from the XML attributes in the constructor, and it is
 * used to locate the finder overlay next to this view.
 */
class GalleroCameraXView : FrameLayout, IGalleroCameraView, UiZoomDelegate, FinderViewAttributeHandler {

    /**
     * Built from the constructor's AttributeSet and used only to answer getFinderViewId, which
     * getFinderView uses to search the parent and grandparent.
     */
    private val finderViewAttributeHandler: FinderViewAttributeHandlerImpl

    /**
     * Linear zoom bounds, each between 0 and 1. Pinch gestures and setOpticalZoomRange keep the
     * camera inside them, and the default allows the whole range.
     */
    private var zoomRange = ZoomRange(0f, 1f)

    /** Blocking camera operations are performed using this executor */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Receives every ImageAnalysis frame through FrameAnalyzer.analyze, which converts and closes
     * each image on this thread.
     */
    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Runs the slower finder computation and the frame-handler dispatch, so the analysis thread
     * can return the image to CameraX quickly.
     */
    private val frameAnalyzerExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Looked up after the layout is inflated in the constructor. It is the target of the preview
     * surface provider and of all touch input.
     */
    private val previewView: PreviewView

    /**
     * Camera2 service used only to read static characteristics: stream sizes, lens facing and
     * minimum focus distance.
     */
    private val cameraManager: CameraManager

    /**
     * Notified on the main thread right after a successful capture, before JPEG processing starts.
     */
    private var captureCallback: ImageCaptureListener? = null

    /** Camera parameters & selectors */
    var supportedPreviewSizes: Array<Size> = emptyArray()
    /**
     * Both arrays are filled by updateCameraInfo from the first camera whose facing matches
     * lensFacing. They are used only when forceMaxSnappingSize picks the largest size.
     */
    var supportedPictureSizes: Array<Size> = emptyArray()

    /** internal variables */
    private var forceMaxSnappingSize = false
    /**
     * A null size here, in analyzerFrameSize or in pictureSize makes applyResolution fall back to
     * the aspect ratio closest to this view.
     */
    private var previewFrameSize: Size? = null
    private var analyzerFrameSize: Size? = null
    private var pictureSize: Size? = null
    /**
     * Set from the preview's display once the posted attach runnable finds a display.
     */
    private var displayId: Int = -1
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private lateinit var cameraProvider: ProcessCameraProvider
    private var imageCaptureUseCase: ImageCapture? = null
    private var previewUseCase : Preview? = null
    private var imageAnalysisUseCase: ImageAnalysis? = null
    private var camera: Camera? = null
    /**
     * Unswapped surface resolution of the bound preview. It feeds the metering point factory,
     * while the orientation-swapped copy goes to the finder and polygon layout.
     */
    private var resolvedPreviewSize: Size? = null
    /**
     * Stays null until the first successful bind, so tap focus and centre focus do nothing before
     * then.
     */
    private var meteringPointFactory: PreviewViewMeteringPointFactory? = null
    private var autoFocusOnTouch: Boolean = true
    private var touchFocusRect: Rect? = null
    private lateinit var touchFocusPaint: Paint
    /**
     * Read at bind time together with pictureOrientationLocked to decide whether the sensor-based
     * rotation listener runs.
     */
    private var orientationLocked = false

    private var pictureOrientationLocked = false
    private var previewMode = PreviewMode.FILL_IN
    private var cameraOpenCallback = CameraListener.DEFAULT
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Pause between focus completion and the capture request when takePicture asks for focus
     * first.
     */
    private var delayAfterFocusCompleteMs = 20L

    /**
     * Keeps every wrapper so removeCameraStateCallback can find and unregister the observers
     * created for a listener.
     */
    private var cameraStateCallbackWrappers = LinkedHashSet<CameraStateCallbackWrapper>()

    private val pictureCallbacks = LinkedHashSet<PictureCallback>()
    private val takePictureCallbacks = LinkedHashSet<TakePictureListener>()
    /**
     * Overwritten by each takePicture call and read when the JPEG is ready. A second call made
     * before the first picture is processed changes the flag passed for the first picture.
     */
    private var pictureCapturedAutomatically = false

    /**
     * Normalized corners of the finder from the most recently analyzed frame. It is written on the
     * frame executor and attached to each saved picture.
     */
    private var detectedPolygonPoints: List<PointF> = emptyList()

    /**
     * Pixel sizes from resources, copied unchanged into every PreviewFrame.
     */
    private var finderInnerThresholdPx: Int = 0
    private var finderOuterThresholdPx: Int = 0

    /**
     * Atomic because the touch listener reads it while usePinchToZoom writes it.
     */
    private val pinchToZoomEnabled = AtomicBoolean(true)
    private var scaleGestureDetector: ScaleGestureDetector? = null

    private lateinit var snapFlashView: SnapFlashView

    /**
     * The value -1 means no zoom level was ever set. Otherwise bindUseCases reapplies it after
     * every bind, so a chosen zoom survives a rebind.
     */
    private var initialZoomLevel = -1f

    /**
     * Lazy so the system service is only fetched when the view is first attached.
     */
    private val displayManagerLazy = lazy {
        (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager)
    }

    private val displayManager: DisplayManager
        get() = displayManagerLazy.value

    /**
     * Keeps the target rotation of all three use cases in step with the display rotation, for
     * example after a configuration change that rotates the screen.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        override fun onDisplayChanged(displayId: Int) {
            if (displayId == this@GalleroCameraXView.display.displayId) {
                val newRotation: Int = this@GalleroCameraXView.display.rotation
                logger.debug(TAG, "Rotation changed: $newRotation")
                imageCaptureUseCase?.targetRotation = newRotation
                previewUseCase?.targetRotation = newRotation
                imageAnalysisUseCase?.targetRotation = newRotation
            }
        }
    }

    /**
     * Created in the constructor and starts disabled. bindUseCases enables it only for an
     * orientation-locked, picture-unlocked view.
     */
    private lateinit var orientationListener: RotationListener

    private var cameraModule: CameraModule = CameraModule.BACK

    /**
     * Atomic flag read only when the preview builder is created, so toggling it needs a rebind to
     * take effect.
     */
    private val minFocusDistanceLocked: AtomicBoolean = AtomicBoolean(false)

    private val logger: Logger = LoggerFactory.getLogger()

    constructor(context: Context) : this(context, null)
    /**
     * The attribute handler is created before inflation, and the preview and flash views are
     * looked up only after the camera_x_view layout is inflated into this frame.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        finderViewAttributeHandler = FinderViewAttributeHandlerImpl(context, attrs)
        FrameLayout.inflate(context, R.layout.camera_x_view, this)
        touchFocusPaint = Paint().apply {
            color = ContextCompat.getColor(context, android.R.color.white)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.touch_focus_stroke_width)
            isAntiAlias = true
        }
        finderInnerThresholdPx = context.resources.getDimensionPixelSize(R.dimen.finder_inner_threshold)
        finderOuterThresholdPx = context.resources.getDimensionPixelSize(R.dimen.finder_outer_threshold)
        orientationListener = RotationListener(context)

        previewView = findViewById<PreviewView>(R.id.camera_preview_view).apply {

            // COMPATIBLE mode renders through a TextureView, so view transforms such as the scaleX
            // mirroring below apply to the preview.
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }
        val ownerContext = context
        // Mirroring is observed only when the context itself is a LifecycleOwner. A separately set
        // owner is not used here.
        if(ownerContext is LifecycleOwner) {
            previewView.previewStreamState.observe(ownerContext, Observer {
                if (it == PreviewView.StreamState.STREAMING) {
                   // Each time streaming starts, the preview is flipped horizontally for FRONT and
                   // reset for every other module. FRONT_MIRRORED is mirrored only in analysis
                   // frames.
                   previewView.scaleX = if (this.cameraModule == CameraModule.FRONT) -1f else 1f
                }
            })
        }

        cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Uses the default back lens. setCameraModule calls this again after changing lensFacing.
        updateCameraInfo()
        snapFlashView = (findViewById<SnapFlashView>(R.id.flashView)).apply {
            // Kept hidden until a capture succeeds and showAnimation runs.
            visibility = View.GONE
        }
    }

    /**
     * If no camera matches lensFacing, both arrays keep their previous values. A missing stream
     * configuration map clears them to empty.
     */
    private fun updateCameraInfo() {
        val cameraId = cameraManager.cameraIdList.find { hasLensFacing(it) }
        if (cameraId != null) {
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
            val configurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            supportedPreviewSizes = configurationMap?.getOutputSizes(SurfaceHolder::class.java) ?: emptyArray()
            supportedPictureSizes = configurationMap?.getOutputSizes(ImageReader::class.java) ?: emptyArray()
        }
    }

    private fun startCameraProvider() {
        // The future completes asynchronously. Its listener runs on the main executor, so the
        // provider is stored and use cases are bound on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindUseCases()
        }, ContextCompat.getMainExecutor(context))
    }

    /** Returns the view size with the aspect ratio among 4:3, 16:9 and 1:1 closest to this view's */
    private fun getClosestAspectSize(): Size {
        // Example: a 1080x2340 view has ratio 2.167. The loop starts from 1:1 (difference 1.167),
        // switches to 4:3 (0.833) and then 16:9 (0.389), and returns 2340x1316. On ties the
        // earlier ratio is kept, and an unmeasured 0-sized side makes every comparison fail, which
        // leaves 1:1.
        val longerSide = max(measuredWidth, measuredHeight)
        val shorterSide = min(measuredWidth, measuredHeight)
        val viewRatio = longerSide.toDouble() / shorterSide
        var closestRatio = RATIO_1_1
        for (ratio in listOf(RATIO_4_3, RATIO_16_9, RATIO_1_1)) {
            if (abs(ratio - viewRatio) < abs(closestRatio - viewRatio)) {
                closestRatio = ratio
            }
        }
        return Size(longerSide, (longerSide / closestRatio).toInt())
    }

    /**
     * 5:3 lies between 4:3 (1.33) and 16:9 (1.78), so it splits the two. A 2340x1316 size (1.78)
     * yields 16:9, while 1:1 and 4:3 yield 4:3.
     */
    private fun getWideAspectFlag(): Int {
        val aspectRatio: Size = getClosestAspectSize()
        return if (aspectRatio.width.toDouble() / aspectRatio.height > RATIO_5_3) {
            AspectRatio.RATIO_16_9
        } else {
            AspectRatio.RATIO_4_3
        }
    }

    /**
     * Returns early while the preview has no display, which means it is not attached yet. It
     * unbinds everything before building new use cases, so calling it again fully replaces the
     * previous binding.
     */
    private fun bindUseCases() {
        // Target rotation for all use cases
        val rotation = previewView.display?.rotation ?: return

        // CameraSelector
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview
        unbindUseCases()

        // Preview resolution comes from previewFrameSize, or from the view's aspect ratio when it
        // is null.
        val previewBuilder = Preview.Builder()
            .setTargetRotation(rotation)
            .also { it.configureResolution(previewFrameSize, supportedPreviewSizes) }
        // Fixed minimum-distance focus is added only to the preview request options, and only when
        // locked at build time.
        if (minFocusDistanceLocked.get()) {
            previewBuilder.applyFocusSettings()
        }
        previewUseCase = previewBuilder.build()

        // ImageCapture
        val imageCaptureBuilder = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetRotation(rotation)
            .setIoExecutor(cameraExecutor)
            .also { it.configureResolution(pictureSize, supportedPictureSizes) }
        // Still-capture size comes from pictureSize, and its I/O work runs on cameraExecutor.
        imageCaptureUseCase = imageCaptureBuilder.build()

        // ImageAnalysis
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setImageQueueDepth(3)
            .also { it.configureResolution(analyzerFrameSize, supportedPreviewSizes) }
            .build()

        // Analysis uses keep-only-latest backpressure. Together with the analyzer's busy counter,
        // handlers see at most one frame at a time, and newer frames replace dropped ones.
        imageAnalysis.setAnalyzer(analysisExecutor, frameAnalyzer)

        imageAnalysisUseCase = imageAnalysis

        try {
           // Without a lifecycle owner, nothing is bound, the camera field keeps its old value and
           // the open callback is not called.
           getLifecycleOwner()?.let { lifecycleOwner ->
               camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, previewUseCase, imageCaptureUseCase, imageAnalysisUseCase)
               // The surface provider is attached after binding, so the preview stream starts only
               // once the use cases are live.
               previewUseCase?.setSurfaceProvider(previewView.surfaceProvider)
               if (initialZoomLevel != -1f) {
                   // The zoom is posted to the main queue instead of being applied inline. It
                   // reapplies the last setOpticalZoomLevel value to the newly bound camera.
                   post {
                       camera?.cameraControl?.setLinearZoom(initialZoomLevel)
                   }
               }
               // The swapped resolution goes to the finder and polygon layout, but the lambda
               // returns the raw surface resolution, and that raw value becomes
               // resolvedPreviewSize.
               resolvedPreviewSize = previewUseCase?.attachedSurfaceResolution?.let { surfaceResolution ->
                   val surfaceRotationDegrees =
                       ScaleTypeTransform.rotationDegreesFromSurfaceRotation(display.rotation)
                   var resolvedSurfaceResolution = surfaceResolution
                   // Example: a natural-portrait device at rotation 0 with a 1920x1080 surface
                   // gives 1080x1920. At 90 or 270 degrees, a 1080x1920 buffer becomes 1920x1080.
                   // In each case the size matches the on-screen orientation.
                   if (ScaleTypeTransform.isNaturalPortrait(context, display.rotation) &&
                       (surfaceRotationDegrees == 0 || surfaceRotationDegrees == 180) &&
                       surfaceResolution.width > surfaceResolution.height) {
                       resolvedSurfaceResolution =
                           Size(surfaceResolution.height, surfaceResolution.width)
                   } else if ((surfaceRotationDegrees == 90 || surfaceRotationDegrees == 270) &&
                       surfaceResolution.height > surfaceResolution.width) {
                       resolvedSurfaceResolution =
                           Size(surfaceResolution.height, surfaceResolution.width)
                   }
                   updateFinderParameters(resolvedSurfaceResolution)
                   updateTouchRect(resolvedSurfaceResolution)
                   surfaceResolution
               }
               // camera was just assigned by bindToLifecycle. The factory maps this view's width
               // and height to sensor points using the current scale type.
               meteringPointFactory = PreviewViewMeteringPointFactory(
                   display,
                   camera!!.cameraInfo,
                   resolvedPreviewSize,
                   previewMode.toPreviewScaleType(),
                   width,
                   height
               )
               // When the screen is locked but pictures are not, sensor orientation updates the
               // capture and analysis rotation while the display stays fixed.
               if (orientationLocked && !pictureOrientationLocked) {
                   orientationListener.enable()
               }
               // Two or more pointers go to the scale detector when pinching is enabled.
               // Everything else goes to tap focus. Every event is consumed.
               previewView.setOnTouchListener { _, event ->
                   if (pinchToZoomEnabled.get()) {
                       if (event.pointerCount > 1) {
                           // Cancels any running focus-and-metering action so the pinch does not
                           // keep a tap-focus region.
                           continuousFocus()
                           scaleGestureDetector?.onTouchEvent(event)
                           return@setOnTouchListener true
                       }
                   }
                   handleTouchFocus(event)
                   true
               }
               // Reached only after a bind with no exception.
               cameraOpenCallback.onCameraOpened()
           }
        } catch (e: Exception) {
            // Binding failures are logged and swallowed, and the open callback is not called.
            logger.logException(e)
        }
    }

    /**
     * In forced mode, a custom size becomes the maximum resolution. setMaxResolution returns the
     * builder, so the fallback to the largest-area available size runs only when no custom size
     * exists. With an empty size array, no limit is set.
     */
    private fun ImageOutputConfig.Builder<*>.configureResolution(customFrameSize: Size?, availableSizes: Array<Size>) {
        if (forceMaxSnappingSize) {
           val targetSize = customFrameSize?.let { setMaxResolution(it) }
            if (targetSize == null) {
                availableSizes.maxByOrNull { it.width * it.height }?.let { bestSize ->
                    setMaxResolution(bestSize)
                }
            }
        } else {
           // Outside forced mode, the custom size is only a target, so CameraX may choose a nearby
           // supported size.
           applyResolution(customFrameSize)
        }
    }

    /**
     * CameraX builders reject setting both a target resolution and a target aspect ratio, so only
     * one of them is set. Example: a 1080x1080 square view sets a target of 108000x108000. A
     * 2340x1316 view caps at 234000x131600 and requests the 16:9 flag.
     */
    private fun ImageOutputConfig.Builder<*>.applyResolution(targetResolution: Size?) {
        targetResolution?.let { setTargetResolution(it) } ?: run {
            val bestAspectSize = getClosestAspectSize()
            setMaxResolution(Size(bestAspectSize.width * CUSTOM_SIZE_SCALE, bestAspectSize.height * CUSTOM_SIZE_SCALE))
            if (bestAspectSize.width == bestAspectSize.height) {
                setTargetResolution(Size(bestAspectSize.width * CUSTOM_SIZE_SCALE, bestAspectSize.height * CUSTOM_SIZE_SCALE))
            } else {
                setTargetAspectRatio(getWideAspectFlag())
            }
        }
    }

    /**
     * Turns auto-focus off and fixes the lens at the lowest possible focus distance of the Camera
     * so it will be always able to focus on very close objects.
     */
    private fun Preview.Builder.applyFocusSettings() {
        // The minimum focus distance is read from the camera matching lensFacing. If no camera
        // matches, the builder is left unchanged. A missing characteristic gives 0.
        val availableCameras = cameraManager.cameraIdList
        val minFocusDistance = availableCameras
            .find { hasLensFacing(it) }
            ?.let {
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(it)
                cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE) ?: 0f
            } ?: return
        // The focus distance is in diopters, so the minimum-distance value is the closest focus
        // point. Auto-focus must be off for a manual lens distance to hold.
        Camera2Interop.Extender(this).apply {
            setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF)
            setCaptureRequestOption(CaptureRequest.LENS_FOCUS_DISTANCE, minFocusDistance)
        }
    }

    /**
     * A camera with no reported facing never matches.
     */
    private fun hasLensFacing(cameraId: String): Boolean {
        val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
        val cameraFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
        return cameraFacing != null && cameraFacing == lensFacing
    }

    /**
     * Only the initial finger-down of a gesture triggers focus, and nothing happens when tap focus
     * is disabled.
     */
    private fun handleTouchFocus(event: MotionEvent) {
        if (event.action != MotionEvent.ACTION_DOWN || !autoFocusOnTouch) {
            return
        }
        // The rectangle is drawn even when no metering point can be created.
        showTouchFocusRect(event)
        // Auto-focus and auto-exposure use the same point, and the action cancels itself after
        // FOCUS_TIMEOUT_SECONDS.
        meteringPointFactory?.createPoint(event.x, event.y)?.let { point ->
            val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                .addPoint(point, FocusMeteringAction.FLAG_AE)
                .setAutoCancelDuration(FOCUS_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
            // No completion listener is attached once the view is detached, so no colour feedback
            // follows.
            camera?.cameraControl?.startFocusAndMetering(action)?.let { result ->
                if (!cameraExecutor.isShutdown) {
                    result.addListener(
                        TouchFocusCompletedListener(
                            result,
                            this,
                            point
                        ),
                        cameraExecutor
                    )
                }
            }
        }
    }

    /**
     * Implemented inline by takePicture to start the delayed capture after centre focus finishes.
     */
    interface AutoFocusCallback {
        fun onAutoFocusCompleted()
    }

    /**
     * Runs on cameraExecutor when the focus future completes. It then adds a second listener on
     * the main executor, so drawing happens on the UI thread. The future is already done, so that
     * listener runs right away.
     */
    private inner class TouchFocusCompletedListener(
        private val result: ListenableFuture<FocusMeteringResult>,
        private val parent: GalleroCameraXView,
        private val point: MeteringPoint
    ) : Runnable {
        override fun run() {
            result.addListener(Runnable {
                // A failed or cancelled future gives no feedback, and a null result counts as
                // unsuccessful.
                val success = try {
                    result.get()?.isFocusSuccessful == true
                } catch (e: Exception) {
                    return@Runnable
                }
                showFocusFeedback(success)
            }, ContextCompat.getMainExecutor(parent.context))
        }
    }

    /**
     * Only the first completion after a tap recolours the white rectangle. Example: a tap turns it
     * white, success turns it green, and after 1000 ms its alpha drops to 0. If it is already
     * coloured, it is hidden at once.
     */
    private fun showFocusFeedback(success: Boolean) {
        touchFocusRect?.let {
            if (touchFocusPaint.color == Color.WHITE) {
                touchFocusPaint.apply {
                    color = ContextCompat.getColor(
                        context,
                        if (success) android.R.color.holo_green_light else android.R.color.holo_red_light
                    )
                }
                invalidate()
                postDelayed(
                    {
                        // A new tap within the delay resets the colour to white, and this check
                        // stops the old timer from hiding the new rectangle.
                        if (touchFocusPaint.color != Color.WHITE) {
                            touchFocusPaint.alpha = 0
                            invalidate()
                        }
                    },
                    HIGHLIGHT_DELAY_MS.toLong()
                )
            } else {
                touchFocusPaint.alpha = 0
                invalidate()
            }
        }
    }

    /**
     * Paint.setColor also resets alpha, so a rectangle hidden by alpha 0 appears again. The box
     * spans 75 px on each side, making a 150 px square centred on the finger.
     */
    private fun showTouchFocusRect(event: MotionEvent) {
        touchFocusPaint.color = ContextCompat.getColor(context, android.R.color.white)
        touchFocusRect = Rect(
            (event.x - FOCUS_RECT_RADIUS_PX).toInt(),
            (event.y - FOCUS_RECT_RADIUS_PX).toInt(),
            (event.x + FOCUS_RECT_RADIUS_PX).toInt(),
            (event.y + FOCUS_RECT_RADIUS_PX).toInt()
        )
        invalidate()
    }

    /**
     * Drawn after the children, so the rectangle sits above the preview.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        touchFocusRect?.let {
            canvas.drawRect(it, touchFocusPaint)
        }
    }

    /**
     * Skipped while the view has no parent, because the finder lookup walks up from the parent.
     */
    private fun updateFinderParameters(surfaceResolution: Size) {
        parent?.let {
            getFinderView()?.setCameraParameters(
                surfaceResolution.width,
                surfaceResolution.height,
                previewMode
            )
        }
    }

    /**
     * Searches this view's descendants first and then the parent's. It does nothing if no
     * BasePolygonView is found.
     */
    private fun updateTouchRect(surfaceResolution: Size) {
        var polygonView = descendants.find { it is BasePolygonView }
        if (polygonView == null) {
            val upperParent = parent as? ViewGroup ?: return
            polygonView = upperParent.descendants.find { it is BasePolygonView }
            if (polygonView == null) {
                return
            }
        }
        layoutPolygon(this, polygonView, surfaceResolution)
    }

    /**
     * The scale pair times the container size gives the area the polygon view should fill, and the
     * remainder is split into equal margins. Example: a 1080x1920 container with scale (1, 0.9)
     * gives 1728 px of height, so the top and bottom margins are 96 and the side margins are 0.
     */
    private fun layoutPolygon(container: View, polygonView: View, surfaceResolution: Size) {
        val scale: Pair<Float, Float> =
            when (previewMode) {
                PreviewMode.FILL_IN ->
                    ScaleTypeTransform.getFillScaleWithBufferAspectRatio(
                        container,
                        surfaceResolution
                    )
                PreviewMode.FIT_IN ->
                    ScaleTypeTransform.getFitScaleWithBufferAspectRatio(
                        container,
                        surfaceResolution
                    )
            }
        val containerWidth = container.measuredWidth
        val containerHeight = container.measuredHeight
        val realWidth = scale.first * containerWidth
        val realHeight = scale.second * containerHeight

        (polygonView.layoutParams as LayoutParams).apply {
            rightMargin = ((containerWidth - realWidth) / 2).toInt()
            leftMargin = rightMargin
            bottomMargin = ((containerHeight - realHeight) / 2).toInt()
            topMargin = bottomMargin
            polygonView.layoutParams = this
        }
    }

    /**
     * The runnable is posted so layout and the display are ready. If the display is still null,
     * the camera is not started during this attachment.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resetting to -1 makes the first orientation event after attachment always push a
        // rotation.
        orientationListener.resetLastRotation()
        displayManager.registerDisplayListener(displayListener, null)
        post {
            if (previewView.display != null) { // force layout initialization
                displayId = previewView.display.displayId
                previewView.scaleType = when (previewMode) {
                    PreviewMode.FIT_IN -> PreviewView.ScaleType.FIT_CENTER
                    PreviewMode.FILL_IN -> PreviewView.ScaleType.FILL_CENTER
                }
                startCameraProvider()
                setupPinchToZoom()
            }
        }
    }

    /**
     * Disabling drops the detector. Enabling creates it only once and reuses it afterwards.
     */
    private fun setupPinchToZoom() {
        if (!pinchToZoomEnabled.get()) {
            scaleGestureDetector = null
            return
        }
        if (scaleGestureDetector == null) {
            val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    camera?.let { camera ->
                        var scaleFactor = camera.cameraInfo.zoomState.value?.zoomRatio ?: 1f
                        this@GalleroCameraXView.scaleGestureDetector?.scaleFactor?.let { factor ->
                            val currentZoom = camera.cameraInfo.zoomState.value?.linearZoom ?: 0f
                            // Stops zooming out at the range minimum or zooming in at the maximum.
                            // A factor of exactly 1 means no change.
                            if ((currentZoom <= this@GalleroCameraXView.zoomRange.minZoomFactor && factor < 1) ||
                                (currentZoom >= zoomRange.maxZoomFactor && factor > 1) ||
                                factor == 1f
                            ) {
                                // do not allow the user to pinch the camera out of the valid range
                                return true
                            }
                            // Example: a zoom ratio of 2.0 and a pinch factor of 1.1 request 2.2.
                            scaleFactor *= factor
                            camera.cameraControl.setZoomRatio(scaleFactor)

                            // After the ratio request, the linear zoom is compared with zoomRange
                            // and pulled back to whichever bound it crossed.
                            val linearZoom: Float = camera.cameraInfo.zoomState.value?.linearZoom ?: 0f
                            if (linearZoom < this@GalleroCameraXView.zoomRange.minZoomFactor) {
                                // clamp the zooming to the minimum value
                                camera.cameraControl.setLinearZoom(this@GalleroCameraXView.zoomRange.minZoomFactor)
                            } else if (linearZoom > this@GalleroCameraXView.zoomRange.maxZoomFactor) {
                                // clamp the zooming to the maximum value
                                camera.cameraControl.setLinearZoom(this@GalleroCameraXView.zoomRange.maxZoomFactor)
                            }
                        }
                    }
                    return true
                }
            }
            scaleGestureDetector = ScaleGestureDetector(context, scaleGestureListener)
        }
    }

    /**
     * The executors are shut down and never recreated. Later capture, focus listeners and frame
     * dispatch are skipped by their isShutdown checks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        snapFlashView.release()
        cameraExecutor.shutdown()
        analysisExecutor.shutdown()
        frameAnalyzerExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)
        orientationListener.disable()
        imageCaptureUseCase = null
        previewUseCase = null
        imageAnalysisUseCase = null
    }

    /** Returns the finder view with the same parent or grandparent as this view or @null if no one is found */
    private fun getFinderView(): CameraConfigurator? {
        // findViewById searches the parent's whole subtree, so the finder may be nested. A
        // matching view that is not a CameraConfigurator yields null.
        val upperParent = parent as? ViewGroup ?: return null
        var finderView = upperParent.findViewById<View>(getFinderViewId())
        if (finderView == null) {
            val upperUpperParent = upperParent.parent as? ViewGroup ?: return null
            finderView = upperUpperParent.findViewById(getFinderViewId())
            if (finderView == null) {
                return null
            }
        }
        return finderView as? CameraConfigurator
    }

    /**
     * Maps the finder overlay's padding-inset rectangle from its container's pixels into
     * normalized coordinates of the preview frame as scaled into that container. Returns null when
     * there is no parent or the overlay is missing or not visible.
     */
    private fun computeFinderRect(previewWidth: Int, previewHeight: Int, previewMode: PreviewMode): RectF? {
        if (parent != null) {
            val finderOverlay = getFinderView() as? FinderOverlayView
            if (finderOverlay != null && finderOverlay.visibility == View.VISIBLE) {
                val finderContainer = finderOverlay.parent as ViewGroup
                val containerWidth = finderContainer.measuredWidth
                val containerHeight = finderContainer.measuredHeight

                val finderRect = Rect()
                finderOverlay.getDrawingRect(finderRect)
                // Converts the overlay's own drawing rectangle into the container's coordinates,
                // so padding and position are measured in the same space as the container size.
                finderContainer.offsetDescendantRectToMyCoords(
                    finderOverlay,
                    finderRect
                )

                val innerFinderRect = Rect(
                    finderRect.left + finderOverlay.paddingLeft,
                    finderRect.top + finderOverlay.paddingTop,
                    finderRect.right - finderOverlay.paddingRight,
                    finderRect.bottom - finderOverlay.paddingBottom
                )
                val resultWidth: Int
                val resultHeight: Int
                val widthRatio = containerWidth.toDouble() / previewWidth
                val heightRatio = containerHeight.toDouble() / previewHeight

                // FILL_IN scales by the larger ratio and crops, while FIT_IN scales by the smaller
                // ratio and letterboxes. A tie counts as fit-width for FILL_IN and fit-height for
                // FIT_IN.
                if ((previewMode == PreviewMode.FILL_IN && heightRatio > widthRatio) ||
                    (previewMode == PreviewMode.FIT_IN && !(heightRatio > widthRatio))
                ) {
                    // fit height
                    resultHeight = containerHeight
                    resultWidth = (previewWidth * heightRatio).toInt()
                } else {
                    // fit width
                    resultHeight = (previewHeight * widthRatio).toInt()
                    resultWidth = containerWidth
                }
                val finderLeft = innerFinderRect.left
                val finderRight = innerFinderRect.right
                val finderTop = innerFinderRect.top
                val finderBottom = innerFinderRect.bottom

                // These are offsets, not scales: half of the scaled preview's overhang on each
                // axis, which is negative when letterboxed. The division is integer division.
                val xScale = (resultWidth - containerWidth) / 2
                val yScale = (resultHeight - containerHeight) / 2

                // Example: a 1080x1920 frame in a 1080x2160 container with FILL_IN fits height to
                // 2160 and width to 1215, giving an offset of 67. A finder left edge at 100 maps
                // to 167/1215 = 0.137.
                val top = clampUnit((finderTop + yScale).toFloat() / resultHeight)
                val left = clampUnit((finderLeft + xScale).toFloat() / resultWidth)
                val bottom = clampUnit((finderBottom + yScale).toFloat() / resultHeight)
                val right = clampUnit((finderRight + xScale).toFloat() / resultWidth)

                return RectF(left, top, right,bottom) // normalized coordinates
            }
        }
        return null
    }

    /**
     * Returns the part of the frame that is visible in this view, in normalized coordinates. In
     * FIT_IN mode the whole frame is visible.
     */
    private fun computePreviewRect(previewWidth: Int, previewHeight: Int, previewMode: PreviewMode): RectF {
        if (previewMode == PreviewMode.FIT_IN) {
            return RectF(0f, 0f, 1f, 1f)
        }

        val containerWidth = this.measuredWidth
        val containerHeight = this.measuredHeight
        val widthRatio = containerWidth.toDouble() / previewWidth
        val heightRatio = containerHeight.toDouble() / previewHeight

        val fitHeight = heightRatio > widthRatio
        val resultWidth: Int
        val resultHeight: Int

        if (fitHeight) {
            resultWidth = (previewWidth * heightRatio).toInt()
            resultHeight = containerHeight
        } else {
            resultHeight = (previewHeight * widthRatio).toInt()
            resultWidth = containerWidth
        }

        val xOffset = ((resultWidth - containerWidth) / 2).toFloat()
        val yOffset = ((resultHeight - containerHeight) / 2).toFloat()

        // Example: a 1080x1920 frame in a 1080x2160 view gives resultWidth 1215 and xOffset 67, so
        // left is 0.055, right is 0.945, and top and bottom are 0 and 1.
        val left = clampUnit(xOffset / resultWidth)
        val top = clampUnit(yOffset / resultHeight)
        val right = clampUnit((resultWidth - xOffset) / resultWidth)
        val bottom = clampUnit((resultHeight - yOffset) / resultHeight)

        return RectF(left, top, right, bottom)
    }

    /**
     * Keeps normalized values inside 0 to 1, so an overlay that extends past the preview is cut at
     * the frame edge.
     */
    private fun clampUnit(rectCoordinates: Float): Float =
        when {
            rectCoordinates < 0 -> 0f
            rectCoordinates > 1 -> 1f
            else -> rectCoordinates
        }

    override fun getFinderViewId(): Int {
        return finderViewAttributeHandler.getFinderViewId()
    }

    /**
     * Added under the set's lock. Adding the same handler twice has no effect.
     */
    override fun addFrameHandler(frameHandler: FrameHandler) {
        frameAnalyzer.addFrameHandler2(frameHandler)
    }

    /**
     * Matches the exact runtime class only, so subclasses of clazz are not returned.
     */
    override fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T? {
        logger.logMethod()
        return frameAnalyzer.getAttachedFrameHandler2(clazz)
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        frameAnalyzer.removeFrameHandler2(frameHandler)
    }

    /**
     * Read only while a builder is configured, so it affects the next bind.
     */
    override fun setForceMaxSnappingSize(enabled: Boolean) {
        forceMaxSnappingSize = enabled
    }

    /**
     * Sets the preview and analysis sizes together. Like the other size setters, it affects the
     * next bind.
     */
    fun setCameraFrameSize(frameSize: Size) {
        previewFrameSize = frameSize
        analyzerFrameSize = frameSize
    }

    fun setPreviewFrameSize(frameSize: Size) {
        previewFrameSize = frameSize
    }

    fun setAnalyzerFrameSize(frameSize: Size) {
        analyzerFrameSize = frameSize
    }

    fun setPictureSize(pictureSize: Size) {
        this.pictureSize = pictureSize
    }

    /**
     * Manual captures pass false for the automatic-capture flag.
     */
    override fun takePicture(acquireFocus: Boolean) {
        takePicture(acquireFocus, false)
    }

    /**
     * The automatic flag is stored before the license check. If the license is refused, only the
     * take-picture listeners are told the attempt finished.
     */
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        logger.logMethod()
        pictureCapturedAutomatically = isCapturedAutomatically
        if (!GalleroLicenser.getInstance().checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            notifyTakePictureFinished()
            return
        }
        // With focus requested, the capture is posted to the main thread after centre focus
        // completes, plus the configured delay. Otherwise the capture starts right away.
        if (acquireFocus) {
            autoFocusInternal(object : GalleroCameraXView.AutoFocusCallback {
                override fun onAutoFocusCompleted() {
                    logger.logMethod()
                    this@GalleroCameraXView.postDelayed(
                        { takePictureInternal() },
                        getDelayAfterFocusCompleteMs()
                    )
                }
            })
        } else {
            takePictureInternal()
        }
    }

    /**
     * Adding an observer brings it up to the owner's current state, so an already started owner
     * calls onResume right away. Without an owner, the wrapper is stored but receives no events.
     */
    override fun addCameraStateCallback(cameraStateCallback: LifecycleListener) {
        logger.logMethod()
        val cameraStateCallbackWrapper = CameraStateCallbackWrapper(cameraStateCallback)
        getLifecycleOwner()?.let { lifecycleOwner ->
            lifecycleOwner.lifecycle?.addObserver(cameraStateCallbackWrapper)
        }
        cameraStateCallbackWrappers.add(cameraStateCallbackWrapper)
    }

    override fun addPictureCallback(pictureCallback: PictureCallback) {
        logger.logMethod()
        pictureCallbacks.add(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: TakePictureListener) {
        logger.logMethod()
        takePictureCallbacks.add(cameraTakePictureCallback)
    }

    /**
     * Focuses and meters on the preview centre without a completion callback.
     */
    override fun autoFocus() {
        autoFocusInternal(null)
    }

    /**
     * Cancelling the focus-and-metering action returns CameraX to its default continuous
     * auto-focus.
     */
    override fun continuousFocus() {
        camera?.cameraControl?.cancelFocusAndMetering()
    }

    override fun getDelayAfterFocusCompleteMs(): Long {
        return delayAfterFocusCompleteMs
    }

    /**
     * Reports the torch state, and returns false before the first bind.
     */
    override fun isFlashEnabled(): Boolean {
        return camera?.cameraInfo?.torchState?.value == TorchState.ON
    }

    /**
     * An owner set explicitly takes priority over a context that is itself a LifecycleOwner.
     */
    fun getLifecycleOwner(): LifecycleOwner? {
        return lifecycleOwner ?: context as? LifecycleOwner
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        minFocusDistanceLocked.set(lock)
    }

    /**
     * Requests sensor landscape from a hosting Activity. With lockPicture true, the rotation
     * listener is not enabled at bind, so capture rotation follows the display only.
     */
    override fun lockToLandscape(lockPicture: Boolean) {
        if (context is Activity) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        orientationLocked = true
        pictureOrientationLocked = lockPicture
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        if (context is Activity) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        orientationLocked = true
        pictureOrientationLocked = lockPicture
    }

    /**
     * Matches by identity. Matches are collected first, so the set is not modified while it is
     * being iterated.
     */
    override fun removeCameraStateCallback(cameraStateCallback: LifecycleListener) {
        logger.logMethod()
        val cameraStateCallbacksToRemove = ArrayList<CameraStateCallbackWrapper>()
        for (wrapper in cameraStateCallbackWrappers) {
            if (wrapper.callback === cameraStateCallback) {
                cameraStateCallbacksToRemove.add(wrapper)
            }
        }
        for (wrapper in cameraStateCallbacksToRemove) {
            getLifecycleOwner()?.let { lifecycleOwner ->
                lifecycleOwner.lifecycle?.removeObserver(wrapper)
            }
            cameraStateCallbackWrappers.remove(wrapper)
        }
    }

    override fun removePictureCallback(pictureCallback: PictureCallback) {
        logger.logMethod()
        pictureCallbacks.remove(pictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: TakePictureListener) {
        logger.logMethod()
        takePictureCallbacks.remove(cameraTakePictureCallback)
    }

    /**
     * A full unbind and rebind, which is how setters read at bind time take effect.
     */
    override fun restartPreview() {
        stopPreview()
        startPreview()
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        this.autoFocusOnTouch = autoFocusOnTouch
    }

    /**
     * Both front modules select the front lens. FRONT mirrors only the preview, and FRONT_MIRRORED
     * mirrors only analysis frames. The new lens is used at the next bind.
     */
    override fun setCameraModule(cameraModule: CameraModule) {
        this.cameraModule = cameraModule
        lensFacing = when (cameraModule) {
            CameraModule.BACK -> CameraSelector.LENS_FACING_BACK
            CameraModule.FRONT_MIRRORED, CameraModule.FRONT ->  CameraSelector.LENS_FACING_FRONT
        }
        updateCameraInfo()
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraListener) {
        this.cameraOpenCallback = cameraOpenCallback
    }

    override fun setCaptureCallback(captureCallback: ImageCaptureListener?) {
        this.captureCallback = captureCallback
    }

    override fun setDelayAfterFocusCompleteMs(delayMillis: Long) {
        this.delayAfterFocusCompleteMs = delayMillis
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Accepts values from 0 to 1 inclusive. The value is kept for reapplication after every later
     * bind.
     */
    @Throws(IllegalArgumentException::class)
    override fun setOpticalZoomLevel(zoomLevel: Float) {
        if ((zoomLevel >= 0.0) && (zoomLevel <= 1.0)) {
            initialZoomLevel = zoomLevel
            camera?.cameraControl?.setLinearZoom(zoomLevel)
        } else {
            throw CameraConfigurationException("Invalid zoom level value!")
        }
    }

    /**
     * Example: a range of 0.2 to 0.8 with the current zoom at 0.9 sets the zoom to 0.8. Only one
     * of the two checks can fire, because the range was already validated.
     */
    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        if (!(zoomRange.minZoomFactor >= 0.0 && zoomRange.minZoomFactor <= 1.0) ||
            !(zoomRange.maxZoomFactor >= 0.0 && zoomRange.maxZoomFactor <= 1.0) ||
            (zoomRange.minZoomFactor > zoomRange.maxZoomFactor)
        ) {
            throw CameraConfigurationException("Invalid zoom range value!")
        } else {
            this.zoomRange = zoomRange
            camera?.let {
                val zoomLevel = it.cameraInfo.zoomState.value?.linearZoom ?: 0f
                if (zoomLevel < zoomRange.minZoomFactor) {
                    setOpticalZoomLevel(zoomRange.minZoomFactor)
                }
                if (zoomLevel > zoomRange.maxZoomFactor) {
                    setOpticalZoomLevel(zoomRange.maxZoomFactor)
                }
            }
        }
    }

    /**
     * Read when attaching, to set the preview scale type, and during bind and layout computations.
     */
    override fun setPreviewMode(previewMode: PreviewMode) {
        this.previewMode = previewMode
    }

    /**
     * Scales the whole view, not the camera zoom.
     */
    override fun setUiZoomLevel(zoomLevel: Float) {
        this.scaleX = zoomLevel
        this.scaleY = zoomLevel
    }

    override fun setShutterSound(value: Boolean) {
        // No camera shutter sound implemented for CameraX
    }

    /**
     * Does nothing before the provider arrives, since that arrival binds anyway. Otherwise it
     * rebinds only if the preview is missing or unbound.
     */
    override fun startPreview() {
        if (::cameraProvider.isInitialized) {
            val preview = previewUseCase
            if (preview == null || !cameraProvider.isBound(preview)) {
                bindUseCases()
            }
        }
    }

    override fun stopPreview() {
        if (::cameraProvider.isInitialized) {
            unbindUseCases()
        }
    }

    /**
     * unbindAll removes every use case bound through the process-wide provider, not only this
     * view's.
     */
    private fun unbindUseCases() {
        cameraProvider.unbindAll()
        previewUseCase = null
        imageCaptureUseCase = null
    }

    /**
     * Hands orientation back to the Activity and stops sensor-driven rotation updates.
     */
    override fun unlockOrientation() {
        orientationLocked = false
        pictureOrientationLocked = false
        if (context is Activity) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        orientationListener.disable()
    }

    /**
     * Rebuilds or drops the scale detector at once, and the touch listener checks the flag on each
     * event.
     */
    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        pinchToZoomEnabled.set(usePinchToZoom)
        setupPinchToZoom()
    }

    /**
     * Does nothing before the first bind.
     */
    override fun useFlash(useFlash: Boolean) {
        camera?.cameraControl?.enableTorch(useFlash)
    }

    private fun PreviewMode.toPreviewScaleType() = when (this) {
        PreviewMode.FIT_IN -> PreviewView.ScaleType.FIT_CENTER
        PreviewMode.FILL_IN -> PreviewView.ScaleType.FILL_CENTER
    }

    /**
     * Called on license refusal and on failure paths. Successful captures report through the
     * picture callbacks instead.
     */
    private fun notifyTakePictureFinished() {
        takePictureCallbacks.forEach { listener: TakePictureListener ->
            listener.onTakePictureFinished()
        }
    }

    /**
     * Returns without capturing if the use case is unbound or the view has been detached.
     */
    private fun takePictureInternal() {
        val imageCapture = imageCaptureUseCase ?: return

        if (cameraExecutor.isShutdown) {
            return
        }

        // Callbacks arrive on cameraExecutor, not on the main thread.
        imageCapture.takePicture(cameraExecutor, object : ImageCapture.OnImageCapturedCallback() {
            override fun onError(exception: ImageCaptureException) {
               logger.error(TAG, "Photo capture failed: ${exception.message}")
                logger.logException(exception)
                notifyTakePictureFinished()
            }

            override fun onCaptureSuccess(image: ImageProxy) {
                // Skips all further work once the view is detached.
                if (cameraExecutor.isShutdown) {
                    return
                }
                //post because CameraX invokes this asynchronously and
                //SnapFlashView is an Android View
                post {
                    snapFlashView.showAnimation()
                    captureCallback?.onImageCaptured()
                }
                // JPEG processing is queued on the same single thread, behind any focus listeners.
                // Each picture callback receives the finder corners from the latest analyzed
                // frame.
                cameraExecutor.execute(JPEGImageSaver(image, cameraExecutor, object : JPEGImageSaver.OnImageProcessedCallback {

                    override fun onImageSaved(outputImage: ByteArray, rotationDegrees: Int) {
                        pictureCallbacks.forEach {
                            it.onPictureTakenInternal(outputImage, rotationDegrees, detectedPolygonPoints, pictureCapturedAutomatically)
                        }
                    }

                    override fun onError(saveError: JPEGImageSaver.SaveError, message: String, cause: Throwable?) {
                        logger.error(TAG, "Photo capture failed: $message")
                        logger.logException(cause)
                        notifyTakePictureFinished()
                    }
                }))
            }
        })
    }

    /**
     * Created together with the view, so it can be set as the analyzer during the first bind.
     */
    private val frameAnalyzer = FrameAnalyzer()

    /**
     * Accepts one frame at a time, converts it to NV21, optionally mirrors it, and passes it to
     * handlers on the frame executor until one handler reports that it handled the frame.
     */
    inner class FrameAnalyzer : ImageAnalysis.Analyzer {

        // Add, remove and the dispatch snapshot lock this set, so handlers may change while a
        // frame is processed.
        private val frameHandlers = LinkedHashSet<FrameHandler>()

        // process analyzed frames sequentially
        private val pendingFrameCount = AtomicInteger(0)

        // Frames are closed right away when busy or when there are no handlers. The counter is
        // raised before conversion, so a frame that arrives meanwhile sees the analyzer as busy.
        override fun analyze(image: ImageProxy) {
            if (isBusy() || frameHandlers.isEmpty()) {
                image.close()
                return
            }
            pendingFrameCount.incrementAndGet()

            val rotationDegrees = image.imageInfo.rotationDegrees
            val width = image.width
            val height = image.height
            val data = PreviewImageUtil.convertYUV420toNV21(image)
            // Closed right after the copy, so CameraX can reuse the buffer while the handlers
            // work.
            image.close()
            val frame = if (cameraModule == CameraModule.FRONT_MIRRORED) mirrorFrame(data, width, height, rotationDegrees) else data
            if(frameAnalyzerExecutor.isShutdown) {
                return
            }
            this@GalleroCameraXView.frameAnalyzerExecutor.execute(object : Runnable {
                override fun run() {
                    // orient the frame size along the image rotation
                    val analyzedFrameWidth = if (rotationDegrees == 0 || rotationDegrees == 180) {
                        width.coerceAtLeast(height)
                    } else {
                        width.coerceAtMost(height)
                    }
                    val analyzedFrameHeight = if (rotationDegrees == 0 || rotationDegrees == 180) {
                        width.coerceAtMost(height)
                    } else {
                        width.coerceAtLeast(height)
                    }

                    val finderRect = computeFinderRect(
                        analyzedFrameWidth,
                        analyzedFrameHeight,
                        previewMode
                    )
                    val previewRect = computePreviewRect(
                        analyzedFrameWidth,
                        analyzedFrameHeight,
                        previewMode
                    )
                    var finderRectScaled: Rect? = null
                    if (finderRect != null) {
                        val finderRectAfterRotation = finderRect
                        finderRectScaled = Rect(
                            (finderRectAfterRotation.left * analyzedFrameWidth).toInt(),
                            (finderRectAfterRotation.top * analyzedFrameHeight).toInt(),
                            (finderRectAfterRotation.right * analyzedFrameWidth).toInt(),
                            (finderRectAfterRotation.bottom * analyzedFrameHeight).toInt()
                        )
                        // The normalized rectangle is already clamped, so this mainly rejects a
                        // finder that collapsed to zero width or height. Such frames are skipped
                        // and the busy count is released.
                        if (finderRectScaled.left < 0 ||
                            finderRectScaled.left > analyzedFrameWidth ||
                            finderRectScaled.top < 0 ||
                            finderRectScaled.top > analyzedFrameHeight ||
                            finderRectScaled.right < 0 ||
                            finderRectScaled.right > analyzedFrameWidth ||
                            finderRectScaled.bottom < 0 ||
                            finderRectScaled.bottom > analyzedFrameHeight ||
                            finderRectScaled.width() <= 0 ||
                            finderRectScaled.height() <= 0
                        ) {
                            logger.error(
                                "Camera",
                                "Finder overlay layout does not fit to the Camera preview frame."
                            )
                            //leave processing
                            pendingFrameCount.decrementAndGet()
                            return
                        }
                        // Normalized corners in clockwise order from top-left, stored for the next
                        // saved picture.
                        detectedPolygonPoints = listOf(
                            PointF(finderRect.left, finderRect.top),
                            PointF(finderRect.right, finderRect.top),
                            PointF(finderRect.right, finderRect.bottom),
                            PointF(finderRect.left, finderRect.bottom)
                        )
                    } else {
                        detectedPolygonPoints = emptyList()
                    }

                    // Each handler gets a raw, unrotated frame with its rotation degrees. Once one
                    // handler returns true, later handlers are skipped for that frame.
                    var result = false
                    try {
                        for (frameHandler in synchronized(frameHandlers) { frameHandlers.toList() }) {
                            if (!result) {
                                result =
                                    frameHandler.handleFrame(
                                        FrameHandler.PreviewFrame(
                                            frame,
                                            width,
                                            height,
                                            rotationDegrees,
                                            finderRectScaled,
                                            previewRect,
                                            finderInnerThresholdPx,
                                            finderOuterThresholdPx
                                        )
                                    )
                            }
                        }
                    } finally {
                        // Released even if a handler throws, so later frames are still accepted.
                        pendingFrameCount.decrementAndGet()
                    }
                }
            })

        }

        fun removeFrameHandler2(frameHandler: FrameHandler) {
            synchronized(frameHandlers) {
                frameHandlers.remove(frameHandler)
            }
        }

        fun <T : FrameHandler> getAttachedFrameHandler2(clazz: Class<T>): T? {
            for (frameHandler in frameHandlers) {
                if (frameHandler.javaClass == clazz) {
                    @Suppress("UNCHECKED_CAST")
                    return frameHandler as? T
                }
            }
            return null
        }

        fun addFrameHandler2(frameHandler: FrameHandler) {
            synchronized(frameHandlers) {
                frameHandlers.add(frameHandler)
            }
        }

        // One pending frame is enough to make the analyzer busy.
        fun isBusy(): Boolean {
            return pendingFrameCount.get() >= 1
        }

        // Decodes to a bitmap, flips it, and encodes back to NV21 at the same size. The flip axis
        // is chosen in buffer space: horizontal at 0 or 180 degrees and vertical at 90 or 270, so
        // the upright image is mirrored left to right.
        private fun mirrorFrame(data: ByteArray, width: Int, height: Int, rotationDegrees: Int): ByteArray {
            val originalBitmap = PreviewImageUtil.convertNV21ToBitmap(data, width, height, 0)
            val matrix = Matrix()
            if (rotationDegrees == 0 || rotationDegrees == 180) {
                matrix.preScale(-1.0f, 1.0f)
            } else {
                matrix.preScale(1.0f, -1.0f)
            }
            val mirroredBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true)
            val mirroredFrame = CameraImageUtils.bitmapToNv21(mirroredBitmap!!, width, height)
            originalBitmap.recycle()
            mirroredBitmap.recycle()
            return mirroredFrame
        }
    }

    /**
     * Listens at the fastest sensor rate and starts disabled until bindUseCases enables it.
     */
    inner class RotationListener(context: Context?) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_FASTEST) {

        private var lastRotation = -1
        private var listening = false

        init {
            disable()
        }

        override fun disable() {
            listening = false
            super.disable()
        }

        override fun enable() {
            listening = true
            super.enable()
        }

        fun isListening() = listening

        /**
         * Device orientation degrees run opposite to surface rotation, so 90 maps to ROTATION_270
         * and 270 to ROTATION_90. Only capture and analysis follow; the preview keeps the display
         * rotation.
         */
        override fun onOrientationChanged(rotation: Int) {
            if (camera != null && canDetectOrientation() && rotation != ORIENTATION_UNKNOWN) {
                val nearestRotation: Int = orientationToClosestRotation(rotation)
                // Only update the use cases if the rotation step has changed.
                if (nearestRotation != lastRotation) {
                    val displayRotation: Int = when (nearestRotation) {
                        0 -> Surface.ROTATION_0
                        90 -> Surface.ROTATION_270
                        180 -> Surface.ROTATION_180
                        270 -> Surface.ROTATION_90
                        else -> Surface.ROTATION_0
                    }
                    logger.debug(TAG, "Rotation changed: $displayRotation")
                    imageCaptureUseCase?.targetRotation = displayRotation
                    imageAnalysisUseCase?.targetRotation = displayRotation
                    lastRotation = nearestRotation
                }
            }
        }

        /**
         * Returns the first step within 45 degrees. Example: 100 gives 90, while 340 matches no
         * step and falls back to 0.
         */
        private fun orientationToClosestRotation(rotation: Int): Int {
            for (possibleRotation in ROTATION_STEPS_DEGREES) {
                if (abs(rotation - possibleRotation) < 45) {
                    return possibleRotation
                }
            }
            return 0
        }

        /**
         * The next valid orientation event then always updates rotation.
         */
        fun resetLastRotation() {
            lastRotation = -1
        }
    }

    /**
     * Targets the centre of the preview view, in the same coordinates as tap focus.
     */
    private fun autoFocusInternal(autofocusCallback: AutoFocusCallback?) {
        meteringPointFactory?.createPoint((previewView.measuredWidth / 2).toFloat(), (previewView.measuredHeight / 2).toFloat())
            ?.let { centralPoint ->
                val action = FocusMeteringAction.Builder(centralPoint, FocusMeteringAction.FLAG_AF)
                    .addPoint(centralPoint, FocusMeteringAction.FLAG_AE)
                    .setAutoCancelDuration(FOCUS_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build()
                camera?.cameraControl?.startFocusAndMetering(action)?.let { result ->
                    if (!cameraExecutor.isShutdown) {
                        result.addListener(
                            FocusCompletedListener(
                                result,
                                this,
                                centralPoint,
                                autofocusCallback
                            ),
                            cameraExecutor
                        )
                    }
                }
            }
    }

    /**
     * Calls the callback on the main thread whether focus succeeded, failed or was cancelled,
     * because the future's result is never read.
     */
    private inner class FocusCompletedListener(
        private val result: ListenableFuture<FocusMeteringResult>,
        private val parent: GalleroCameraXView,
        private val point: MeteringPoint,
        private val callback: AutoFocusCallback?
    ) : Runnable {
        override fun run() {
            result.addListener(
                Runnable {
                    callback?.onAutoFocusCompleted()
                },
                ContextCompat.getMainExecutor(parent.context)
            )
        }
    }

    /**
     * Forwards ON_START as onResume and ON_STOP as onPause. On destroy it removes itself from the
     * owner but stays in this view's wrapper set.
     */
    inner class CameraStateCallbackWrapper(stateCallback: LifecycleListener) : LifecycleObserver {

        val callback: LifecycleListener = stateCallback

        /**
         * Lifecycle calls these annotated methods through reflection, passing the owner as the
         * argument.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(lifecycleOwner: LifecycleOwner) {
            lifecycleOwner.lifecycle.removeObserver(this)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(lifecycleOwner: LifecycleOwner) {
            callback.onResume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop(lifecycleOwner: LifecycleOwner) {
            callback.onPause()
        }

    }

    companion object {
        private const val TAG = "GalleroCameraXView"
        private const val DEFAULT_ONE = 1
        /**
         * Time before a coloured focus rectangle is hidden.
         */
        private const val HIGHLIGHT_DELAY_MS = 1000
        private const val FOCUS_RECT_RADIUS_PX = 75
        private const val FOCUS_TIMEOUT_SECONDS = 5L
        /**
         * Threshold between the 4:3 and 16:9 aspect flags.
         */
        private const val RATIO_5_3 = 5.0 / 3
        private const val RATIO_16_9 = 16.0 / 9
        private const val RATIO_4_3 = 4.0 / 3
        private const val RATIO_1_1 = 1.0
        /**
         * Multiplier for the aspect-based maximum resolution, so the cap keeps the view's aspect
         * ratio while effectively not limiting size.
         */
        private const val CUSTOM_SIZE_SCALE = 100
        /**
         * Checked in order by orientationToClosestRotation.
         */
        private val ROTATION_STEPS_DEGREES = intArrayOf(0, 90, 180, 270)
    }
}
