/*
 * Runs the current workflow step's scanner on each camera preview frame and broadcasts the outcome
 * to registered result handlers. handleFrame checks the enabled flag and the step, then checks the
 * license for that step's feature. On success, detect gets a step result from the factory's
 * scanner, folds it into a DetectedFrameData and passes it to notifyHandlers. A failed license
 * check is broadcast as a Failure instead. attach reuses a handler of this class already attached
 * to the camera view, or creates one from the view's context.
 */
package io.gallero.sdk.ui.view.workflow.camera

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.entity.workflow.ContourDetectorWorkflowStepResult
import io.gallero.sdk.ui.entity.workflow.PayFormWorkflowStepResult
import io.gallero.sdk.ui.entity.workflow.ScanBarCodeWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanDisabilityCertificateWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanPayFormWorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult

import java.io.IOException

import logging.LoggerFactory

import license.SdkFeature

import camera2.FrameHandler
import camera2.Result

open class WorkflowFrameHandler(context: Context) : FrameHandler {

    private val logger = LoggerFactory.getLogger()
    var isEnabled = true
    /**
     * Must be set through setWorkflowScannersFactory before any enabled frame arrives with a step
     * set. Otherwise detect throws UninitializedPropertyAccessException.
     */
    private lateinit var workflowScannersFactory: WorkflowScannersFactory
    var workflowStep: WorkflowStep? = null
    protected val galleroSDK = GalleroSdkProvider(context)

    /**
     * Insertion order decides notification order, and adding the same handler twice keeps one
     * entry. So each handler is called at most once per frame.
     */
    private val handlers = LinkedHashSet<ResultHandler>()

    protected fun notifyHandlers(result: Result<DetectedFrameData, GalleroLicenseException>) =
            synchronized(handlers, {
                var resultConsumed = false
                // Iterating a snapshot lets a handler add or remove handlers during the loop
                // without a ConcurrentModificationException.
                for (handler in handlers.toList()) {
                    // The non-short-circuit or calls every handler even after one has consumed the
                    // result. For example, returns of false, true, false give true.
                    resultConsumed = resultConsumed or handler.handle(result)
                }
                resultConsumed
            })

    /**
     * Serializes frames on this instance. The handler set is guarded by its own lock.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        logger.logMethod()
        // When disabled, or when no step is set, the frame is reported as not consumed and no
        // handler is notified.
        return when (isEnabled) {
            false -> false
            else -> workflowStep?.run {
                val manager = galleroSDK.sdkComponent!!.valdeTo()
                when (manager.checkLicenseStatus(getFeatureByWorkflowStep(this@run))) {
                    true -> detect(this, previewFrame)
                    false -> {
                        notifyHandlers(Result.Failure(GalleroLicenseException(manager.licenseStatus.licenseStatusMessage)))
                        // Non-local return from handleFrame out of the inline run block. What the
                        // handlers return is ignored here, so a license failure is always reported
                        // as unconsumed.
                        return false
                    }
                }
            } ?: false
        }
    }

    private fun detect(workflowStep: WorkflowStep, previewFrame: FrameHandler.PreviewFrame): Boolean =
            try {
                var polygon: List<PointF> = listOf()
                var detectionResult: DetectionResult = DetectionResult.ERROR_NOTHING_DETECTED
                var detectionScore = 0.0
                // A null step result still produces a broadcast, filled with default values.
                val workflowStepResult = workflowScannersFactory.scannerForStep(workflowStep).scanOnCameraFrame(previewFrame)

                // Only these two result types add detection data. A pay form adds just its
                // polygon, so its detectionResult stays ERROR_NOTHING_DETECTED and its score stays
                // 0.0.
                workflowStepResult?.run {
                    when (this) {
                        is PayFormWorkflowStepResult -> polygon = this.polygon ?: listOf()
                        is ContourDetectorWorkflowStepResult -> {
                            detectionResult = this.detectionResult
                            polygon = this.polygon ?: listOf()
                            detectionScore = this.detectionScore
                        }
                    }
                }

                // Frame bytes are included only when the step wants a video frame page; otherwise
                // the frame is an empty array. The preview's visibleRect becomes rectOfInterest.
                val result = DetectedFrameData(
                        detectionResult = detectionResult,
                        detectionScore = detectionScore,
                        polygon = polygon,
                        frame = if (workflowStep.wantsVideoFramePage) previewFrame.frame else ByteArray(0),
                        frameOrientation = previewFrame.frameOrientation,
                        frameWidth = previewFrame.width,
                        frameHeight = previewFrame.height,
                        finderRect = previewFrame.finderRect,
                        rectOfInterest = previewFrame.visibleRect,
                        requiredAspectRatios = workflowStep.requiredAspectRatios,
                        workflowStepResult = workflowStepResult
                )

                // detect's return value is whether any handler consumed the result.
                notifyHandlers(Result.Success(result))
            } catch (t: IOException) {
                // Only IOException is caught; it is logged, nobody is notified and the frame
                // counts as unconsumed. Any other exception propagates out of handleFrame.
                LoggerFactory.getLogger().logException(t); false
            }

    fun setWorkflowScannersFactory(workflowScannersFactory: WorkflowScannersFactory) {
        this.workflowScannersFactory = workflowScannersFactory
    }

    /**
     * workflowStepResult has no default, so every construction must pass it.
     */
    data class DetectedFrameData(
            val detectionResult: DetectionResult = DetectionResult.ERROR_NOTHING_DETECTED,
            val polygon: List<PointF> = listOf(),
            val frame: ByteArray = ByteArray(0),
            val frameOrientation: Int = 0,
            val frameWidth: Int = 0,
            val frameHeight: Int = 0,
            val detectionScore: Double = 0.0,
            val finderRect: Rect? = null,
            val rectOfInterest: RectF? = null,
            val requiredAspectRatios: List<PageAspectRatio> = listOf(),
            val workflowStepResult: WorkflowStepResult?
    )

    fun addResultHandler(handler: ResultHandler) {
        synchronized(handlers, {
            handlers.add(handler)
        })
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers, {
            handlers.remove(handler)
        })
    }

    interface ResultHandler : camera2.ResultHandler<DetectedFrameData, GalleroLicenseException>

    /**
     * Re-declares handle as abstract so callers can subclass instead of implementing the
     * interface. It adds no behavior.
     */
    abstract class WorkflowResultHandler : ResultHandler {
        abstract override fun handle(result: Result<DetectedFrameData, GalleroLicenseException>): Boolean
    }

    /**
     * Steps of any other type map to NoSdkFeature.
     */
    private fun getFeatureByWorkflowStep(step: WorkflowStep) = when (step) {
        is ScanMachineReadableZoneWorkflowStep -> SdkFeature.MRZRecognition
        is ScanBarCodeWorkflowStep -> SdkFeature.Barcode
        is ScanDisabilityCertificateWorkflowStep -> SdkFeature.PelvoVioRecognition
        is ScanPayFormWorkflowStep -> SdkFeature.PayformDetection
        else -> SdkFeature.NoSdkFeature
    }

    companion object {

        fun attach(cameraView: IGalleroCameraView): WorkflowFrameHandler {
            val existingFrameHandler = cameraView.getAttachedFrameHandler(WorkflowFrameHandler::class.java)
            // The cast to View happens only when no handler of this class is already attached.
            val workflowFrameHandler = existingFrameHandler ?: WorkflowFrameHandler((cameraView as View).context)
            cameraView.addFrameHandler(workflowFrameHandler)
            return workflowFrameHandler
        }
    }
}
