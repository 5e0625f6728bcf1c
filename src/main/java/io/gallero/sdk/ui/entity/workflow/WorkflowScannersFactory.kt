/*
 * Turns workflow steps into scanner objects that analyse live camera frames (scanOnCameraFrame) or
 * a captured JPEG (scanOnCapturedImage) and wrap the outcome in a step result. The five built-in
 * step types get anonymous WorkflowScanner subclasses that call SDK engines; other step types are
 * built by reflection from classes registered through addScanners. All engines are lazy and belong
 * to the factory, so every scanner it builds shares them. The shared contourDetector keeps its
 * settings between calls, which is why each scan writes requiredAspectRatios and rectOfInterest
 * just before calling detect. Frame-based page detection then passes through detectOffCenter,
 * which compares the detected polygon with the on-screen finder rect.
 */
package io.gallero.sdk.ui.entity.workflow

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

import app.barcode.BarcodeScanner

import camera2.FrameHandler

import geometry.PolygonProvider

import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.DetectionResult.ERROR_NOTHING_DETECTED
import io.gallero.sdk.core.contourdetector.DetectionResult.OK
import io.gallero.sdk.core.contourdetector.DetectionResult.OK_BUT_BAD_ANGLES
import io.gallero.sdk.core.contourdetector.DetectionResult.OK_BUT_BAD_ASPECT_RATIO
import io.gallero.sdk.core.contourdetector.DetectionResult.OK_BUT_TOO_SMALL
import io.gallero.sdk.core.contourdetector.DetectionResult.OK_OFF_CENTER
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import io.gallero.sdk.exceptions.rtuui.workflow.WorkflowsConfigurationException
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor

import java.io.IOException

import medcert.MedCertRecognizer

import scanner.mrz.MrzRecognizer

import payform.DocumentFeatureProvider

/**
 * The two scores are optional: a null value leaves the contour detector's own default for that
 * score untouched.
 */
class WorkflowScannersFactory(private val context: Context,
                              private val acceptedAngleScore: Double?,
                              private val acceptedSizeScore: Double?) {

    /**
     * One provider serves every engine below and is created on first access to any of them, so
     * building the factory alone does not touch the SDK.
     */
    private val galleroSDK: GalleroSdkProvider by lazy {
        GalleroSdkProvider(context)
    }

    /**
     * The thresholds are applied once, when the detector is first created. This single detector is
     * also reused by every scanner from this factory, and per-scan settings stay on it after each
     * call.
     */
    internal val contourDetector: ContourDetector by lazy {
        galleroSDK.getContourDetector().also { contourDetector ->
            acceptedSizeScore?.let { contourDetector.acceptedSizeScore = it }
            acceptedAngleScore?.let { contourDetector.acceptedAngleScore = it }
        }
    }

    /**
     * Each engine is created on first use, so a workflow that never needs MRZ, barcode,
     * certificate or pay form scanning never creates that engine.
     */
    internal val mrzRecognizer: MrzRecognizer by lazy {
        galleroSDK.getMrzScanner()
    }

    internal val barcodeDetector: BarcodeScanner by lazy {
        galleroSDK.getBarcodeDetector()
    }

    internal val medicalCertificateRecognizer: MedCertRecognizer by lazy {
        galleroSDK.getMedicalCertificateRecognizer()
    }

    internal val imageProcessor: ImageProcessor by lazy {
        galleroSDK.getImageProcessor()
    }

    internal val payFormScanner: DocumentFeatureProvider by lazy {
        galleroSDK.getDocumentFeatureProvider()
    }

    /**
     * Maps a step class to the scanner class to instantiate for it. It is read only in the else
     * branch of scannerForStep, so a step that is an instance of one of the five built-in types
     * never reaches it, even if registered.
     */
    private var scannersMap = HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>()

    /**
     * With wantsCapturedPage set, frames are used only to find the page outline; otherwise each
     * frame is decoded for barcodes.
     */
    private fun buildBarcodeScanner(step: ScanBarCodeWorkflowStep): WorkflowScanner {
        return object : WorkflowScanner(context, step) {
            override fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult? {
                // In page mode a result is returned for every frame, even ERROR_NOTHING_DETECTED,
                // so this branch never yields null.
                return if (step.wantsCapturedPage) {
                    // Ratios are set only when the step has some; otherwise the detector keeps
                    // whatever ratios it already holds.
                    fixRequiredAspectRatios(previewFrame.frameOrientation,
                            step.requiredAspectRatios)?.let { contourDetector.requiredAspectRatios  = it }
                    fixRectOfInterest(previewFrame.frameOrientation, previewFrame.visibleRect)?.let {
                        contourDetector.rectOfInterest = it
                    }
                    // A null from detect is treated the same as finding nothing, so
                    // detectOffCenter always receives a concrete result.
                    val detectionResult = contourDetector.detect(
                            previewFrame.frame,
                            previewFrame.width,
                            previewFrame.height) ?: ERROR_NOTHING_DETECTED

                    val result = detectOffCenter(step.requiredAspectRatios, previewFrame, detectionResult)
                    ContourDetectorWorkflowStepResult(step, contourDetector.polygonF,
                            result, contourDetector.detectionScore)
                } else {
                    // The accepted types are reapplied on every frame because the barcode engine
                    // is shared and may hold another step's configuration.
                    barcodeDetector.updateConfig { setAcceptedCodeTypes(step.acceptedCodeTypes) }
                    // result1 is null either when there is no finder rect or when nothing is found
                    // inside it. In both cases the whole frame is scanned next.
                    val result1 = previewFrame.finderRect?.let {
                        barcodeDetector.scanWithRect(previewFrame.frame, previewFrame.width, previewFrame.height,
                                previewFrame.frameOrientation, it)
                    }
                    val result = result1 ?: barcodeDetector.scan(previewFrame.frame, previewFrame.width,
                            previewFrame.height, previewFrame.frameOrientation)
                    // Returning null tells the caller that this frame produced nothing, so
                    // scanning continues.
                    if (result != null) {
                        BarCodeWorkflowStepResult(step, scan = result)
                    } else null
                }
            }

            override fun scanOnCapturedImage(image: ByteArray, imageOrientation: Int, finderRectF: RectF?): WorkflowStepResult {
                // With inJustDecodeBounds, decodeByteArray reads only the header and fills
                // outWidth and outHeight without allocating pixels.
                val bounds = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(image, 0, image.size, this)
                }

                barcodeDetector.updateConfig { setAcceptedCodeTypes(step.acceptedCodeTypes) }
                val barcodeResult = if (finderRectF == null) {
                    barcodeDetector.scan(image, bounds.outWidth, bounds.outHeight, imageOrientation)
                } else {
                    // The finder rect is relative (0..1) in display orientation;
                    // calculateImageFinderRect turns it into pixels of the rotated image.
                    val finderRect = calculateImageFinderRect(imageOrientation, bounds, finderRectF)
                    barcodeDetector.scanWithRect(image, bounds.outWidth, bounds.outHeight, imageOrientation, finderRect)
                }
                // Unlike the frame path, a step result is returned even when no barcode was found,
                // with scan left null.
                return BarCodeWorkflowStepResult(step, scan = barcodeResult)
            }
        }
    }

    /**
     * Document pages are judged only on live frames. A captured image gets an empty result and the
     * page itself is handled elsewhere.
     */
    private fun buildDocumentScanner(step: ScanDocumentPageWorkflowStep): WorkflowScanner {
        return object : WorkflowScanner(context, step) {
            override fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult? {
                fixRequiredAspectRatios(previewFrame.frameOrientation,
                        step.requiredAspectRatios)?.let { contourDetector.requiredAspectRatios = it }
                fixRectOfInterest(previewFrame.frameOrientation, previewFrame.visibleRect)?.let {
                    contourDetector.rectOfInterest = it
                }
                val detectionResult = contourDetector.detect(
                        previewFrame.frame,
                        previewFrame.width,
                        previewFrame.height) ?: ERROR_NOTHING_DETECTED

                val result = detectOffCenter(step.requiredAspectRatios, previewFrame, detectionResult)
                return ContourDetectorWorkflowStepResult(step, contourDetector.polygonF,
                        result, contourDetector.detectionScore)
            }

            override fun scanOnCapturedImage(image: ByteArray, imageOrientation: Int, finderRectF: RectF?): WorkflowStepResult {
                return ContourDetectorWorkflowStepResult(step)
            }
        }
    }

    /**
     * Same structure as the barcode scanner, but the MRZ engine takes NV21 frames and JPEG images
     * through separate calls.
     */
    private fun buildMRZScanner(step: ScanMachineReadableZoneWorkflowStep): WorkflowScanner {
        return object : WorkflowScanner(context, step) {
            override fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult? {
                return if (step.wantsCapturedPage) {
                    fixRequiredAspectRatios(previewFrame.frameOrientation,
                            step.requiredAspectRatios)?.let { contourDetector.requiredAspectRatios = it }
                    fixRectOfInterest(previewFrame.frameOrientation, previewFrame.visibleRect)?.let {
                        contourDetector.rectOfInterest = it
                    }
                    val detectionResult = contourDetector.detect(previewFrame.frame,
                            previewFrame.width,
                            previewFrame.height) ?: ERROR_NOTHING_DETECTED

                    val result = detectOffCenter(step.requiredAspectRatios, previewFrame, detectionResult)
                    ContourDetectorWorkflowStepResult(step, contourDetector.polygonF,
                            result, contourDetector.detectionScore)
                } else {
                    // The full-frame fallback runs only when the area call returns null. A
                    // non-null but unsuccessful area result is kept, and the frame yields null.
                    val result1 = previewFrame.finderRect?.let {
                        mrzRecognizer.recognizeInAreaNv21(previewFrame.frame, previewFrame.width,
                                previewFrame.height, previewFrame.frameOrientation, it, true)
                    }
                    val scan = result1 ?: mrzRecognizer.recognizeNv21(previewFrame.frame, previewFrame.width,
                            previewFrame.height, previewFrame.frameOrientation)
                    // Frames only produce a result on successful recognition. The captured-image
                    // path below returns its scan whatever it contains.
                    if (scan?.recognitionSuccessful == true) {
                        MachineReadableZoneWorkflowStepResult(step, scan = scan)
                    } else null
                }
            }

            override fun scanOnCapturedImage(image: ByteArray, imageOrientation: Int, finderRectF: RectF?): WorkflowStepResult {
                val bounds = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(image, 0, image.size, this)
                }
                val mrzScan = if (finderRectF == null) {
                    mrzRecognizer.recognizeJpeg(image, bounds.outWidth, bounds.outHeight, imageOrientation)
                } else {
                    val finderRect = calculateImageFinderRect(imageOrientation, bounds, finderRectF)
                    mrzRecognizer.recognizeInAreaJpeg(image, bounds.outWidth, bounds.outHeight,
                            imageOrientation, finderRect, true)
                }
                return MachineReadableZoneWorkflowStepResult(step, scan = mrzScan)
            }
        }
    }

    /**
     * Accepts any WorkflowStep, since it only uses wantsCapturedPage and requiredAspectRatios from
     * the base type.
     */
    private fun buildMcScanner(step: WorkflowStep): WorkflowScanner {
        return object : WorkflowScanner(context, step) {
            override fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult? {
                return if (step.wantsCapturedPage) {
                    fixRequiredAspectRatios(previewFrame.frameOrientation,
                            step.requiredAspectRatios)?.let { contourDetector.requiredAspectRatios = it }
                    fixRectOfInterest(previewFrame.frameOrientation, previewFrame.visibleRect)?.let {
                        contourDetector.rectOfInterest = it
                    }
                    val detectionResult = contourDetector.detect(previewFrame.frame,
                            previewFrame.width,
                            previewFrame.height) ?: ERROR_NOTHING_DETECTED

                    val result = detectOffCenter(step.requiredAspectRatios, previewFrame, detectionResult)
                    ContourDetectorWorkflowStepResult(step, contourDetector.polygonF,
                            result, contourDetector.detectionScore)
                } else {
                    // No finder rect is used here; certificates are always recognized on the whole
                    // frame.
                    val scan = medicalCertificateRecognizer.recognizeNv21(previewFrame.frame, previewFrame.width,
                            previewFrame.height, previewFrame.frameOrientation)
                    if (scan?.recognitionSuccessful == true) {
                        DisabilityCertificateWorkflowStepResult(step, scan = scan)
                    } else null
                }
            }

            override fun scanOnCapturedImage(image: ByteArray, imageOrientation: Int, finderRectF: RectF?): WorkflowStepResult {
                // Crop polygon: the rotated finder rect if given, otherwise the detected page contour
                val polygon = finderRectF?.let {
                    // The copy keeps the caller's rect intact, because mapRect overwrites its
                    // argument.
                    val newRect = RectF(it)
                    // The rect is rotated about its centre in relative coordinates. For example,
                    // at 90 degrees (0.1, 0.2, 0.5, 0.6) maps to (0.4, 0.1, 0.8, 0.5), since x' =
                    // 1 - y and y' = x.
                    Matrix().apply { setRotate(imageOrientation.toFloat(), .5f, .5f) }.mapRect(newRect)
                    // The corners are listed clockwise from top-left. That order is the polygon
                    // CropOperation receives.
                    mutableListOf(PointF(newRect.left, newRect.top), PointF(newRect.right, newRect.top),
                            PointF(newRect.right, newRect.bottom), PointF(newRect.left, newRect.bottom))
                } ?: let {
                    // With no finder rect, the page is detected on the full JPEG. If nothing is
                    // found, polygonF is null and an empty polygon is passed to the crop.
                    fixRequiredAspectRatios(imageOrientation,
                            step.requiredAspectRatios)?.let { contourDetector.requiredAspectRatios = it }
                    contourDetector.detect(image)
                    contourDetector.polygonF.orEmpty()
                }

                // This is a full pixel decode, unlike the bounds-only decode in the other
                // scanners, because cropping needs a Bitmap.
                val imageToProcess = BitmapFactory.decodeByteArray(image, 0, image.size)
                val croppedImage = imageProcessor.processBitmap(imageToProcess,
                        listOf(CropOperation(polygon)), false)
                // Recognition runs only if cropping produced a bitmap; otherwise scan is null but
                // a step result is still returned.
                val result = croppedImage?.let {
                    medicalCertificateRecognizer.recognizeMcBitmap(it, imageOrientation, false, true, true)
                }
                // The cropped bitmap is recycled only after recognition has finished reading it.
                croppedImage?.recycle()
                return DisabilityCertificateWorkflowStepResult(step, scan = result)
            }
        }
    }

    private fun buildPayFormScanner(step: WorkflowStep): WorkflowScanner {
        return object : WorkflowScanner(context, step) {
            override fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult? {
                return if (step.wantsCapturedPage) {
                    fixRequiredAspectRatios(previewFrame.frameOrientation,
                            step.requiredAspectRatios)?.let { contourDetector.requiredAspectRatios = it }
                    fixRectOfInterest(previewFrame.frameOrientation, previewFrame.visibleRect)?.let {
                        contourDetector.rectOfInterest = it
                    }
                    val detectionResult = contourDetector.detect(previewFrame.frame,
                            previewFrame.width,
                            previewFrame.height) ?: ERROR_NOTHING_DETECTED

                    val result = detectOffCenter(step.requiredAspectRatios, previewFrame, detectionResult)
                    ContourDetectorWorkflowStepResult(step, contourDetector.polygonF,
                            result, contourDetector.detectionScore)
                } else {
                    // Detection runs on every frame, and the heavier recognition runs only when
                    // the detected form is valid.
                    val detectResult = payFormScanner.detectNv21(previewFrame.frame, previewFrame.width,
                            previewFrame.height, previewFrame.frameOrientation)
                    var scan: PayFormRecognitionResult? = null
                    if (detectResult?.form?.isValid == true) {
                        scan = payFormScanner.recognizeNv21(previewFrame.frame, previewFrame.width,
                                previewFrame.height, previewFrame.frameOrientation)
                    }
                    val polygon = detectResult?.form?.polygon
                    // A detected outline alone is enough to return a result, with scan null. Null
                    // comes back only when there are neither fields nor polygon points.
                    if (scan?.payformFields?.isNotEmpty() == true || !polygon.isNullOrEmpty()) {
                        PayFormWorkflowStepResult(step, scan = scan, polygon = polygon)
                    } else null
                }
            }

            override fun scanOnCapturedImage(image: ByteArray, imageOrientation: Int, finderRectF: RectF?): WorkflowStepResult {
                val bounds = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(image, 0, image.size, this)
                }

                // The captured path ignores finderRectF and always recognizes the whole image.
                val scan = payFormScanner.recognizeJpeg(image, bounds.outWidth, bounds.outHeight, imageOrientation)
                return PayFormWorkflowStepResult(step, scan = scan)
            }
        }
    }

    /**
     * Width and height are swapped for 90 and 270 degrees so the relative rect applies to the
     * image as displayed. Example: a 4000x3000 JPEG at 90 degrees with finder (0.1, 0.2, 0.9, 0.8)
     * gives Rect(300, 800, 2700, 3200), with fractions truncated.
     */
    internal fun calculateImageFinderRect(imageOrientation: Int,
                                            options: BitmapFactory.Options,
                                            finderRectF: RectF): Rect {
        val fullWidth: Int
        val fullHeight: Int
        if (imageOrientation % 180 == 0) {
            fullWidth = options.outWidth
            fullHeight = options.outHeight
        } else {
            fullWidth = options.outHeight
            fullHeight = options.outWidth
        }
        return Rect((finderRectF.left * fullWidth).toInt(), (finderRectF.top * fullHeight).toInt(),
                (finderRectF.right * fullWidth).toInt(), (finderRectF.bottom * fullHeight).toInt())
    }


    /**
     * True when the polygon lies further inside the finder than the inner threshold on any side.
     * For example, finder left 100, polygon left 160 and threshold 50 give 60 > 50, so the page
     * counts as too small.
     */
    private fun checkInnerThreshold(previewFrame: FrameHandler.PreviewFrame, polygonRect: Rect): Boolean {
        return previewFrame.finderRect?.let {
            polygonRect.left - it.left > previewFrame.finderInnerThresholdPx ||
                    polygonRect.top - it.top > previewFrame.finderInnerThresholdPx ||
                    it.bottom - polygonRect.bottom > previewFrame.finderInnerThresholdPx ||
                    it.right - polygonRect.right > previewFrame.finderInnerThresholdPx
        } ?: false
    }

    /**
     * The mirror of checkInnerThreshold: true when the polygon sticks out past the finder by more
     * than the outer threshold on any side. Both checks return false when there is no finder rect.
     */
    private fun checkOuterThreshold(previewFrame: FrameHandler.PreviewFrame, polygonRect: Rect): Boolean {
        return previewFrame.finderRect?.let {
            it.left - polygonRect.left > previewFrame.finderOuterThresholdPx ||
                    it.top - polygonRect.top > previewFrame.finderOuterThresholdPx ||
                    polygonRect.bottom - it.bottom > previewFrame.finderOuterThresholdPx ||
                    polygonRect.right - it.right > previewFrame.finderOuterThresholdPx
        } ?: false
    }

    // Compares the detected polygon with the finder rect and downgrades the result when it sticks out or is too small
    internal fun detectOffCenter(requiredAspectRatios: List<PageAspectRatio>?, previewFrame: FrameHandler.PreviewFrame,
                               detectionResult: DetectionResult): DetectionResult {
        // polygonF is read from the shared detector, so this must run right after the detect call
        // whose result is passed in.
        val polygon = contourDetector.polygonF ?: emptyList()
        var actualDetectionResult = detectionResult
        // Only OK-family results with a non-empty finder are re-examined. Any other result,
        // including an incoming OK_OFF_CENTER, is returned unchanged.
        if (previewFrame.finderRect?.isEmpty == false &&
                (detectionResult == OK || detectionResult == OK_BUT_BAD_ASPECT_RATIO || detectionResult == OK_BUT_TOO_SMALL || detectionResult == OK_BUT_BAD_ANGLES)) {
            // The polygon is rotated into display orientation so it lies in the same space as
            // finderRect. Width and height are swapped in the same way below.
            val correctedPolygon = PolygonProvider.rotatePolygon(polygon, previewFrame.frameOrientation)
            val width = if (previewFrame.frameOrientation % 180 == 0) previewFrame.width else previewFrame.height
            val height = if (previewFrame.frameOrientation % 180 == 0) previewFrame.height else previewFrame.width
            // Corner 0 is taken as top-left and corner 2 as bottom-right, and relative coordinates
            // are scaled to pixels of the rotated frame.
            val polygonRect = Rect((correctedPolygon[0].x * width).toInt(), (correctedPolygon[0].y * height).toInt(), (correctedPolygon[2].x * width).toInt(), (correctedPolygon[2].y * height).toInt())
            val isOuterThresholdReached = checkOuterThreshold(previewFrame, polygonRect)
            // Sticking out takes priority. The too-small check applies only when the step requires
            // aspect ratios, so without them a small page keeps its original result.
            if (isOuterThresholdReached) {
                actualDetectionResult = OK_OFF_CENTER
            } else if (!requiredAspectRatios.isNullOrEmpty()) {
                val innerThresholdReached = checkInnerThreshold(previewFrame, polygonRect)
                if (innerThresholdReached) {
                    actualDetectionResult = OK_BUT_TOO_SMALL
                }
            }
        }
        return actualDetectionResult
    }

    /**
     * Copies the visible rect and rotates it about (0.5, 0.5) by the frame orientation, the same
     * relative-coordinate rotation used for the certificate crop. A null input gives null, and
     * callers then leave rectOfInterest unchanged.
     */
    internal fun fixRectOfInterest(frameOrientation: Int, visibleRect: RectF?): RectF? {
        visibleRect?.let { visibleRectValue ->
            val rectOfInterest = RectF(visibleRectValue.left, visibleRectValue.top, visibleRectValue.right, visibleRectValue.bottom)
            val matrix = Matrix()
            matrix.apply { setRotate(frameOrientation.toFloat(), .5f, .5f) }.mapRect(rectOfInterest)
            return rectOfInterest
        } ?: run { return null }
    }

    /**
     * Each ratio is swapped for 90 and 270 degrees, so 210x297 becomes 297x210; at 0 and 180 it is
     * copied as is. A null or empty list gives null.
     */
    internal fun fixRequiredAspectRatios(frameOrientation: Int,
                                           requiredPageAspectRatios: List<PageAspectRatio>?): List<PageAspectRatio>? {
        return if (requiredPageAspectRatios?.isNotEmpty() == true) {
            mutableListOf<PageAspectRatio>().also { list ->
                requiredPageAspectRatios.forEach {
                    list.add(if (frameOrientation % 180 == 0) PageAspectRatio(it.width, it.height) else PageAspectRatio(it.height, it.width))
                }
            }
        } else null
    }

    /**
     * putAll replaces any existing entry for the same step class.
     */
    fun addScanners(customScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>) {
        scannersMap.putAll(customScanners)
    }

    @Throws(IOException::class)
    fun scannerForStep(step: WorkflowStep): WorkflowScanner {
        // Every call builds a new scanner object, but all of them share this factory's engines and
        // contour detector settings.
        return when (step) {
            is ScanDocumentPageWorkflowStep -> buildDocumentScanner(step)
            is ScanMachineReadableZoneWorkflowStep -> buildMRZScanner(step)
            is ScanBarCodeWorkflowStep -> buildBarcodeScanner(step)
            is ScanDisabilityCertificateWorkflowStep -> buildMcScanner(step)
            is ScanPayFormWorkflowStep -> buildPayFormScanner(step)
            else -> {
                // Lookup is by exact runtime class, so a subclass of a registered step is not
                // matched. The registered class needs a public constructor taking exactly
                // (Context, WorkflowStep); otherwise getConstructor throws, and any exception from
                // newInstance propagates.
                scannersMap[step.javaClass]?.run {
                    getConstructor(Context::class.java, WorkflowStep::class.java).newInstance(context, step)
                } ?: run {
                    // Reached only when the step's class was never registered through addScanners.
                    throw WorkflowsConfigurationException("WorkflowScanner is not specified for WorkflowStep.")
                }
            }
        }
    }


}
