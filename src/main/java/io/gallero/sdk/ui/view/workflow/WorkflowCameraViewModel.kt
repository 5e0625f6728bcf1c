/*
 * Runs a multi-step scanning workflow on the camera screen. stepsCache holds the current step and
 * each step's result and frame geometry, and steps advance through workflow.steps until the pages
 * are finalized. Live frames go from onNewDetectionResult through the actor and validateStepResult
 * into frameDataFlow, where the init pipeline may save a video frame before saveDetectionResult
 * stores the result. Taken pictures go from pageSnapped through storePageInDraftRepository, which
 * saves the image, runs detectOrSkip and keeps or drops the page. setWorkflow must run first,
 * since both paths dereference the current step with !!. Failures restart the current step and
 * delete its draft pages.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.Rect
import android.graphics.RectF

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.blobs.strategy.PageProcessor

import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.entity.workflow.ScanBarCodeWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanDisabilityCertificateWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanPayFormWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler
import io.gallero.sdk.util.log.Logger

import logging.LoggerFactory

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Router is delegated to RouterImpl, so every navigate call in this class goes to that instance.
 */
@OptIn(FlowPreview::class)
class WorkflowCameraViewModel(
    override val workflowScannersFactory: WorkflowScannersFactory,
    internal val saveTakenPictureUseCase: SaveTakenPictureUseCase,
    private val saveCameraFrameUseCase: SaveCameraFrameUseCase,
    private val workflowDetectionUseCase: WorkflowDetectionUseCase,
    private val removeDraftPageUseCase: RemoveDraftPageUseCase,
    internal val finalizePagesUseCase: FinalizePagesUseCase,
    internal val dispatchersProvider: IDispatchersProvider,
) : ViewModel(), IWorkflowCameraView.ViewModel, Router by RouterImpl() {

    internal companion object {
        /**
         * disableErrorProcessingWithDelay waits this long, 2000 ms, before it clears
         * errorProcessing.
         */
        internal const val ERROR_PROCESSING_DELAY_IN_MS = 2000L
    }

    /**
     * Holds the running save of a taken picture. storePageInDraftRepository cancels it before
     * launching another, so a new snap cancels the previous save and its detection.
     */
    private var saveTakenPictureJob: Job? = null

    /**
     * Per-workflow state shared by both input paths. Results and frame data are keyed by the step
     * object, so lookups depend on WorkflowStep equality. currentStep stays null until setWorkflow
     * runs.
     */
    internal data class WorkflowStepsCache(
        var currentStep: WorkflowStep? = null,
        val stepResults: HashMap<WorkflowStep, WorkflowStepResult> = hashMapOf(),
        val stepFrameData: HashMap<WorkflowStep, StepFrameData> = hashMapOf(),
    ) {
        /**
         * Both getters yield null when there is no current step or when nothing is stored for it
         * yet.
         */
        val currentStepFrameData get() = currentStep?.let { stepFrameData[it] }
        val currentStepResult get() = currentStep?.let { stepResults[it] }

        fun currentStepResult(): WorkflowStepResult? = currentStepResult

        fun currentStepScanArea(): StepFrameData? = currentStepFrameData
    }

    /**
     * Geometry of the last accepted live frame for a step. saveDetectionResult writes it, and it
     * is read when the finder is normalized and when the region of a taken picture is chosen.
     */
    internal data class StepFrameData(
        val frameOrientation: Int = 0,
        val frameWidth: Int = 0,
        val frameHeight: Int = 0,
        val finderRect: Rect? = null,
        val rectOfInterest: RectF? = null,
    ) {
        /**
         * Copies only the five geometry fields and leaves out the frame bytes, the detection
         * result and the polygon.
         */
        constructor(detectedFrameData: WorkflowFrameHandler.DetectedFrameData) : this(
            frameOrientation = detectedFrameData.frameOrientation,
            frameWidth = detectedFrameData.frameWidth,
            frameHeight = detectedFrameData.frameHeight,
            finderRect = detectedFrameData.finderRect,
            rectOfInterest = detectedFrameData.rectOfInterest,
        )
    }

    internal var workflow: Workflow = Workflow()

    internal val stepsCache = WorkflowStepsCache()

    /**
     * When true, cancelling deletes the draft pages of every stored step result before navigating.
     */
    internal var cleanupOnCancel: Boolean = true

    /**
     * Scale passed on when saving camera frames.
     */
    internal var imageScale: Float = 1f

    /**
     * Size limit passed on when saving camera frames.
     */
    internal var documentImageSizeLimit: PageProcessor.Configuration.Size =
        PageProcessor.Configuration.defaultConfiguration().documentImageSizeLimit

    internal val logger: Logger = LoggerFactory.getLogger()

    /**
     * Camera Screen
     */
    override val cameraOpened = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val shutterSoundEnabled = MutableStateFlow(true)
    override val pictureProcessing = MutableStateFlow(false)
    override fun setIgnoreBadAspectRatio(value: Boolean) {
        ignoreBadAspectRatio.value = value
    }
    override val ignoreBadAspectRatio = MutableStateFlow(false)
    /**
     * Replays the latest step to new collectors. With a replay of 1 and DROP_OLDEST, tryEmit in
     * restartCurrentStep always succeeds instead of suspending.
     */
    override val currentStep = MutableSharedFlow<WorkflowStep>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val workflowStepError = MutableSharedFlow<WorkflowStepError>()

    /**
     * A newly opened camera clears pictureProcessing, which finalizePagesAndShowResult sets.
     */
    override fun onCameraOpened() {
        pictureProcessing.value = false
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    /**
     * A null workflow is ignored. A current step that already exists is kept, so a second call
     * does not restart progress. Otherwise the first step is taken, and first() throws if the
     * workflow has no steps. The step is emitted in a coroutine, so collectors see it only after
     * this call returns.
     */
    override fun setWorkflow(workflow: Workflow?) {
        if (workflow == null) return
        this.workflow = workflow
        stepsCache.currentStep = stepsCache.currentStep ?: workflow.steps.first()
        viewModelScope.launch { currentStep.emit(stepsCache.currentStep!!) }
    }

    override val errorProcessing = MutableStateFlow(false)
    /**
     * This flow is created without replay or buffer, so emit in validateStepResult suspends the
     * actor until the init pipeline takes the frame.
     */
    override val frameDataFlow = MutableSharedFlow<WorkflowFrameHandler.DetectedFrameData>()
    /**
     * init turns each emission into a PlayBeep navigation event.
     */
    override val beepFlow = MutableSharedFlow<Unit>()

    /**
     * removeCachedPages launches its own coroutine, so Cancel is navigated without waiting for the
     * deletion to finish.
     */
    override fun onCancelClicked() {
        viewModelScope.launch {
            if (cleanupOnCancel) removeCachedPages()
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch { navigate(CommonNavigationEvent.InvalidLicense) }
    }

    override fun onErrorDialogClosed() {
        errorProcessing.value = false
    }

    /**
     * Normalizes the finder rectangle to 0..1 of the upright frame, or returns null when there is
     * no frame data or no finder. Example: orientation 90 on a 1920x1080 frame gives a width of
     * 1080 and a height of 1920, so a finder left of 108 becomes 0.1 and a top of 480 becomes
     * 0.25.
     */
    private fun calculateFinderRectF(): RectF? {
        val currentStepFrameData = stepsCache.currentStepFrameData ?: return null
        if (currentStepFrameData.finderRect == null) return null

        // Portrait mode flag.
        val isPortrait = currentStepFrameData.frameOrientation % 180 != 0

        // Orientations of 90 and 270 swap width and height, while 0 and 180 keep them.
        val frameWidth = if (isPortrait) currentStepFrameData.frameHeight else currentStepFrameData.frameWidth
        val frameHeight = if (isPortrait) currentStepFrameData.frameWidth else currentStepFrameData.frameHeight

        return RectF(
            currentStepFrameData.finderRect.left / frameWidth.toFloat(),
            currentStepFrameData.finderRect.top / frameHeight.toFloat(),
            currentStepFrameData.finderRect.right / frameWidth.toFloat(),
            currentStepFrameData.finderRect.bottom / frameHeight.toFloat(),
        )
    }

    /**
     * Process image with [WorkflowDetectionUseCase] if captured page is required for the step.
     * Returns [Flow] that emits detection result of [WorkflowStepResult].
     */
    private fun detectOrSkip(
        image: ByteArray,
        captureInfo: CaptureInfo,
    ): Flow<WorkflowStepResult?> =
        if (stepsCache.currentStep!!.wantsCapturedPage)
            /**
             * Only a step that wants a captured page runs detection, using the normalized finder.
             * Any other step re-emits its stored result, which may be null, and the caller ignores
             * a null.
             */
            workflowDetectionUseCase.detect(
                stepsCache.currentStep!!,
                image,
                captureInfo,
                calculateFinderRectF(),
            )
        else
            flowOf(stepsCache.currentStepResult)

    /**
     * Resets [errorProcessing] after [ERROR_PROCESSING_DELAY_IN_MS]
     */
    internal fun disableErrorProcessingWithDelay() {
        // Each call starts its own timer, so two calls each clear errorProcessing 2000 ms after
        // they were made.
        viewModelScope.launch {
            delay(ERROR_PROCESSING_DELAY_IN_MS)
            errorProcessing.value = false
        }
    }

    /**
     * Collects pages in workflow step order, putting each step's captured page before its video
     * frame page. Steps without a result are skipped.
     */
    private fun finalizePagesAndShowResult() {
        val pages = mutableListOf<Page>()
        workflow.steps
            .mapNotNull { step -> stepsCache.stepResults[step] }
            .forEach { stepResult ->
                stepResult.capturedPage?.let { page -> pages.add(page) }
                stepResult.videoFramePage?.let { page -> pages.add(page) }
            }
        viewModelScope.launch {
            // Processing stays marked for the whole finalize run, and the page list is copied into
            // an ArrayList for FinalizePagesCoroutine.
            pictureProcessing.value = true
            // Ends in WorkflowScannerNavigationEvent.FinishWorkflow, which the fragment hands to
            // its host.
            FinalizePagesCoroutine(this@WorkflowCameraViewModel, ArrayList(pages))()
        }
    }

    /**
     * Moves to the step after the current one, or finalizes when the current step is the last.
     * With three steps, index 1 moves to index 2 and index 2 finalizes. A current step missing
     * from the list gives index -1 and moves to the first step, unless the list is empty, in which
     * case -1 equals lastIndex and the pages are finalized.
     */
    private fun goToNextStepOrShowResult() {
        val currentStep = stepsCache.currentStep
        val index = workflow.steps.indexOf(currentStep)
        if (index != workflow.steps.lastIndex) {
            stepsCache.currentStep = workflow.steps[index + 1]
            viewModelScope.launch {
                this@WorkflowCameraViewModel.currentStep.emit(stepsCache.currentStep!!)
            }
        } else {
            finalizePagesAndShowResult()
        }
    }

    /**
     * True only for a step that wants no captured page and is a
     * ScanMachineReadableZoneWorkflowStep, ScanPayFormWorkflowStep,
     * ScanDisabilityCertificateWorkflowStep or ScanBarCodeWorkflowStep.
     */
    private fun isBeepableStep(detectedFrameStep: WorkflowStep): Boolean =
        !(
            detectedFrameStep.wantsCapturedPage ||
                (detectedFrameStep !is ScanMachineReadableZoneWorkflowStep &&
                    detectedFrameStep !is ScanPayFormWorkflowStep &&
                    detectedFrameStep !is ScanDisabilityCertificateWorkflowStep &&
                    detectedFrameStep !is ScanBarCodeWorkflowStep)
            )

    /**
     * Gathers the pages of every step's result, not just the current one. Deletion runs in a
     * separate coroutine, and failures there are only logged.
     */
    internal fun removeCachedPages() {
        val draftPages = mutableListOf<Page>()
        stepsCache.stepResults.forEach { (_, result) ->
            result.capturedPage?.let { draftPages.add(it) }
            result.videoFramePage?.let { draftPages.add(it) }
        }
        viewModelScope.launch {
            removeDraftPageUseCase.removeDraftPages(draftPages)
                .catch { logger.error(it) }
                .collect()
        }
    }

    /**
     * Throws if workflowStepResult is null. A missing region of interest falls back to the full
     * frame, 0..1, and the scale and size limit are read at call time.
     */
    private fun saveCameraFrame(detectedFrameData: WorkflowFrameHandler.DetectedFrameData): Flow<Page?> {
        val workflowStepResult: WorkflowStepResult = detectedFrameData.workflowStepResult!!
        return saveCameraFrameUseCase.saveCameraFrame(
            nv21Image = detectedFrameData.frame,
            imageOrientation = detectedFrameData.frameOrientation,
            imageWidth = detectedFrameData.frameWidth,
            imageHeight = detectedFrameData.frameHeight,
            imageScale = imageScale,
            requiredAspectRatios = workflowStepResult.step.requiredAspectRatios,
            rectOfInterest = detectedFrameData.rectOfInterest ?: RectF(0f, 0f, 1f, 1f),
            documentImageSizeLimit = documentImageSizeLimit,
        )
    }

    /**
     * Handles frames strictly one after another, in send order. A frame whose step is no longer
     * current, such as one still queued after the step advanced, is dropped.
     */
    private val detectionResultQueue = viewModelScope.actor<WorkflowFrameHandler.DetectedFrameData> {
        for (detectedFrameData in channel) {
            val step = detectedFrameData.workflowStepResult!!.step
            if (stepsCache.currentStep == step) {
                validateStepResult(detectedFrameData)
            }
        }
    }

    /**
     * The flow is cold, so nothing is stored until the init pipeline collects it, and the
     * flatMapLatest there can cancel it at a suspension point when a newer frame arrives.
     */
    private fun saveDetectionResult(
        step: WorkflowStep,
        detectedFrameData: WorkflowFrameHandler.DetectedFrameData,
        videoFramePage: Page? = null,
    ): Flow<Unit> = flow {
        // compose result of our step
        stepsCache.stepFrameData[step] = StepFrameData(detectedFrameData)

        // Only a step's first result beeps, so later frames for the same step stay silent.
        val previousStepResult = stepsCache.stepResults[step]
        if (previousStepResult == null && isBeepableStep(step)) {
            beepFlow.emit(Unit)
        }

        // keep already collected pages when overwriting result
        val stepResult = previousStepResult?.let {
            // The new result takes over the pages of the previous one, so overwriting it with a
            // later frame keeps a captured or video frame page. This mutates the result object
            // carried by the frame.
            detectedFrameData.workflowStepResult!!.capturedPage = it.capturedPage
            detectedFrameData.workflowStepResult!!.videoFramePage = it.videoFramePage
            detectedFrameData.workflowStepResult
        } ?: detectedFrameData.workflowStepResult!!

        stepsCache.stepResults[step] = stepResult

        // A freshly saved video frame page replaces any page carried over from the previous
        // result.
        videoFramePage?.let { stepsCache.stepResults[step]!!.videoFramePage = it }

        // Steps that want a captured page advance only after storePageInDraftRepository has saved
        // and checked a picture.
        if (!step.wantsCapturedPage)
            goToNextStepOrShowResult()

        emit(Unit)
    }

    /**
     * Saves the picture, then runs detectOrSkip for each saved page. A failure in either stage
     * restarts the current step and is logged. A current step is required.
     */
    private fun storePageInDraftRepository(byteArray: ByteArray, captureInfo: CaptureInfo) {
        saveTakenPictureJob?.cancel()
        // Save the taken picture, then pass it to the analysis in [detectOrSkip]
        saveTakenPictureJob = viewModelScope.launch {
            saveTakenPictureUseCase.saveTakenPicture(
                image = byteArray,
                captureInfo = captureInfo,
                imageScale = imageScale,
                requiredAspectRatios = stepsCache.currentStep!!.requiredAspectRatios,
                rectOfInterest = stepsCache.currentStepFrameData?.rectOfInterest ?: RectF(0f, 0f, 1f, 1f),
                documentImageSizeLimit = documentImageSizeLimit,
            )
                .catch {
                    restartCurrentStep()
                    logger.error(it)
                }
                .collect { page ->
                    detectOrSkip(
                        image = byteArray,
                        captureInfo = captureInfo,
                    )
                        .catch {
                            restartCurrentStep()
                            logger.error(it)
                        }
                        .collect { detectionResult ->
                            if (detectionResult == null) return@collect
                            // The page is dropped only when all four conditions hold. Example: the
                            // step wants an OK result, the page's detection is not OK, the step
                            // has aspect ratios and ignoreBadAspectRatio is false, so the page is
                            // discarded. If the step's ratios are empty or the flag is set, the
                            // page is kept.
                            val needToDropPage =
                                detectionResult.step.wantsDetectionResultOK &&
                                    page.detectionResult != DetectionResult.OK &&
                                    detectionResult.step.requiredAspectRatios.isNotEmpty() &&
                                    !ignoreBadAspectRatio.value
                            if (needToDropPage) {
                                // Clears the captured page of the current result and ends
                                // processing; the step does not advance.
                                stepsCache.currentStepResult?.capturedPage = null
                                pictureProcessing.value = false
                            } else {
                                // keep already collected video result
                                stepsCache.stepResults[detectionResult.step]?.let {
                                    detectionResult.videoFramePage = it.videoFramePage
                                }

                                stepsCache.stepResults[detectionResult.step] =
                                    detectionResult.apply { capturedPage = page }

                                // A kept page whose detection is not OK is stored but leaves the
                                // current step in place. This happens only when the step's ratios
                                // are empty or bad ratios are ignored.
                                if (detectionResult.step.wantsDetectionResultOK) {
                                    if (page.detectionResult == DetectionResult.OK)
                                        goToNextStepOrShowResult()
                                } else {
                                    goToNextStepOrShowResult()
                                }
                            }
                        }
                }
        }
    }

    /**
     * Capture steps store and check the picture. Any other step advances at once without keeping
     * the image.
     */
    override fun pageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        if (stepsCache.currentStep?.wantsCapturedPage == true) {
            storePageInDraftRepository(image, captureInfo)
        } else {
            goToNextStepOrShowResult()
        }
    }

    /**
     * A coroutine is launched for each frame, so the caller never suspends. Each launched send
     * waits until the actor's channel accepts it.
     */
    override fun onNewDetectionResult(detectedFrameData: WorkflowFrameHandler.DetectedFrameData) {
        viewModelScope.launch {
            detectionResultQueue.send(element = detectedFrameData)
        }
    }

    /**
     * Decides which frames reach frameDataFlow. ScanDocumentPageWorkflowStep and capture steps
     * need an OK detection result; any other step needs workflowStepValidation to return null for
     * its result.
     */
    private suspend fun validateStepResult(detectedFrameData: WorkflowFrameHandler.DetectedFrameData) {
        val isStepDocumentScanning =
            detectedFrameData.workflowStepResult!!.step is ScanDocumentPageWorkflowStep
        if (isStepDocumentScanning) {
            if (detectedFrameData.detectionResult == DetectionResult.OK)
                frameDataFlow.emit(detectedFrameData)
        } else if (detectedFrameData.workflowStepResult!!.step.wantsCapturedPage) {
            if (detectedFrameData.detectionResult == DetectionResult.OK)
                frameDataFlow.emit(detectedFrameData)
        } else if (detectedFrameData.workflowStepResult!!.step.workflowStepValidation(
                detectedFrameData.workflowStepResult!!
            ) == null
        )
            frameDataFlow.emit(detectedFrameData)
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    fun pause() {
        cameraOpened.value = false
    }

    fun setCleanupOnCancel(cleanupOnCancel: Boolean) {
        this.cleanupOnCancel = cleanupOnCancel
    }

    /**
     * Affects only saves that start after the call.
     */
    fun setImageScale(imageScale: Float) {
        this.imageScale = imageScale
    }

    fun setDocumentImageSizeLimit(documentImageSizeLimit: PageProcessor.Configuration.Size) {
        this.documentImageSizeLimit = documentImageSizeLimit
    }

    fun setShutterSoundEnabled(enabled: Boolean) {
        shutterSoundEnabled.value = enabled
    }

    /**
     * Deletes the current step's video frame page and then its captured page, waiting for each
     * deletion and only logging failures. It then drops the step's cached result and frame data
     * and re-emits the step so observers start it over. A current step is required.
     */
    internal suspend fun restartCurrentStep() {
        pictureProcessing.value = false
        val currentStepResult = stepsCache.currentStepResult
        currentStepResult?.let {
            it.videoFramePage?.let { page ->
                removeDraftPageUseCase.removeDraftPage(page)
                    .catch { logger.error(it) }
                    .collect()
            }
            it.capturedPage?.let { page ->
                removeDraftPageUseCase.removeDraftPage(page)
                    .catch { logger.error(it) }
                    .collect()
            }
        }
        stepsCache.stepResults.remove(stepsCache.currentStep!!)
        stepsCache.stepFrameData.remove(stepsCache.currentStep!!)
        currentStep.tryEmit(stepsCache.currentStep!!)
    }

    init {
        // flatMapLatest cancels the save still running for an older frame when a newer accepted
        // frame arrives, so only the latest frame's result is stored. On an error in a frame's
        // save the current step is restarted, and later frames are still processed. Only the
        // frame save runs in the background; results and steps change on the main thread, as
        // they do for taken pictures and cancel.
        frameDataFlow
            .flatMapLatest { detectedFrameData ->
                val step = detectedFrameData.workflowStepResult!!.step
                (if (!step.wantsVideoFramePage ||
                    stepsCache.stepResults[step]?.videoFramePage != null ||
                    step.wantsCapturedPage
                )
                    saveDetectionResult(step, detectedFrameData, null)
                else
                    saveCameraFrame(detectedFrameData).flowOn(dispatchersProvider.background).flatMapLatest { videoFramePage ->
                        saveDetectionResult(step, detectedFrameData, videoFramePage)
                    })
                    .catch {
                        restartCurrentStep()
                        logger.error(it)
                    }
            }
            .launchIn(viewModelScope)

        beepFlow.onEach {
            navigate(WorkflowScannerNavigationEvent.PlayBeep)
        }.launchIn(viewModelScope)
    }
}
