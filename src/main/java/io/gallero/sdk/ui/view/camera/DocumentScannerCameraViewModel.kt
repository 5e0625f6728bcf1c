/*
 * Drives a document-scanning camera screen: it keeps the screen's settings and status as state
 * flows and turns each snapped image into a stored draft page. A snap goes from pageSnapped
 * through saving, an optional filter and an append to snappedPages. It then either clears
 * pictureProcessing for the next shot or finalizes every page and navigates away. snappedPages,
 * multiPage and maxNumberOfPages decide which of these happens, and navigation goes through a
 * RouterImpl delegate.
 */
package io.gallero.sdk.ui.view.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.blobs.strategy.PageProcessor

import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.util.log.Logger

import logging.LoggerFactory

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DocumentScannerCameraViewModel(
    override val scanner: ContourDetector,
    private val saveTakenPictureUseCase: SaveTakenPictureUseCase,
    private val filterDocumentPageUseCase: FilterDocumentPageUseCase,
    private val removeDraftPageUseCase: RemoveDraftPageUseCase,
    private val finalizePagesUseCase: FinalizePagesUseCase,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), ICameraView.ViewModel, Router {

    /**
     * Init blocks and property initializers run in declaration order, so this runs before
     * routerDelegate and logger exist. The setters it calls touch only the constructor's scanner.
     * The defaults 75 and 80 lie inside 0..100, so construction does not throw.
     */
    init {
        setAcceptedAngleScore(DEFAULT_ACCEPTED_ANGLE_SCORE)
        setAcceptedSizeScore(DEFAULT_ACCEPTED_SIZE_SCORE)
    }

    /**
     * navigate and navEvents both forward to this delegate, so other classes see navigation only
     * through these two members.
     */
    private val routerDelegate = RouterImpl()
    override suspend fun <T : Event> navigate(event: T) = routerDelegate.navigate(event)
    override val navEvents = routerDelegate.navEvents

    /**
     * Null means no page limit, and the value is read each time a page is appended.
     */
    private var maxNumberOfPages: Int? = null
    /**
     * While null, onKeyEvent ignores every key.
     */
    override var hardwareButtonKeyCode: Int? = null
    /**
     * Only the latest save is tracked, because storePageInDraftRepository cancels the previous job
     * before it starts a new one.
     */
    private var saveTakenPictureJob: Job? = null
    override var shutterButtonHidden = false
    /**
     * imageScale and documentImageSizeLimit are read when a snap is saved, so changes apply only
     * to later snaps.
     */
    private var imageScale = 1.0f
    private var documentImageSizeLimit: PageProcessor.Configuration.Size =
        PageProcessor.Configuration.Size()

    private val logger: Logger = LoggerFactory.getLogger()

    // Internal state
    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val snappedPages = MutableStateFlow<List<Page>>(emptyList())
    override val autoSnapping = MutableStateFlow(true)
    override val shutterSoundEnabled = MutableStateFlow(true)
    /**
     * Set true by pageSnapped. Cleared when a multi-page snap is appended under the limit, when
     * saving fails, or in onCameraOpened.
     */
    override val pictureProcessing = MutableStateFlow(false)
    override val multiPage = MutableStateFlow(false)
    override val ignoreBadAspectRatio = MutableStateFlow(false)

    /**
     * Lazily starts counting on the first subscriber and then stays active for viewModelScope; 0
     * is returned until then.
     */
    override val snappedPagesCount = snappedPages
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.Lazily, 0)

    override val imageFilterType = MutableStateFlow(ImageFilterType.NONE)
    override val autosnapSensitivity = MutableStateFlow<Float?>(null)
    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    override val snapEvent = MutableSharedFlow<Unit>()

    // Exposed internal / external commands
    fun setAutoSnappingEnabled(enabled: Boolean) {
        autoSnapping.value = enabled
    }

    fun setAutosnappingSensitivity(sensitivity: Float) {
        autosnapSensitivity.value = sensitivity
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    fun setShutterSoundEnabled(enabled: Boolean) {
        shutterSoundEnabled.value = enabled
    }

    fun setMultiPageEnabled(enabled: Boolean) {
        multiPage.value = enabled
    }

    fun setImageFilterType(imageFilterType: ImageFilterType) {
        this.imageFilterType.value = imageFilterType
    }

    override fun setIgnoreBadAspectRatio(enabled: Boolean) {
        ignoreBadAspectRatio.value = enabled
    }

    /**
     * Not validated. With multiPage on and a limit of 3, pages 1 and 2 keep the camera active and
     * page 3 finalizes. A limit of 0 or less finalizes after the first page.
     */
    fun setMaxNumberOfPages(count: Int) {
        maxNumberOfPages = count
    }

    fun setDocumentImageSizeLimit(documentImageSizeLimit: PageProcessor.Configuration.Size) {
        this.documentImageSizeLimit = documentImageSizeLimit
    }

    fun setImageScale(imageScale: Float) {
        this.imageScale = imageScale
    }

    // user actions
    override fun pageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        // Marked before saving starts so the UI can show that a capture is in progress until the
        // save flow finishes.
        pictureProcessing.value = true
        storePageInDraftRepository(image, captureInfo)
    }

    override fun onMultiPageClicked() {
        multiPage.value = !multiPage.value
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch { navigate(CommonNavigationEvent.InvalidLicense) }
    }

    override fun onCameraOpened() {
        pictureProcessing.value = false
    }

    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        // The range is inclusive at both ends. NaN fails both comparisons and therefore throws.
        if (acceptedAngleScore >= 0 && acceptedAngleScore <= 100) {
            scanner.setAcceptedAngleScore(acceptedAngleScore)
        } else {
            throw IllegalArgumentException("Invalid acceptedAngleScore value.")
        }
    }

    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        if (acceptedSizeScore >= 0 && acceptedSizeScore <= 100) {
            scanner.setAcceptedSizeScore(acceptedSizeScore)
        } else {
            throw IllegalArgumentException("Invalid acceptedSizeScore value.")
        }
    }

    /**
     * Returns true only for the configured key. The snap event itself is emitted later in a
     * coroutine, so the result does not mean a snap happened.
     */
    fun onKeyEvent(keyCode: Int): Boolean {
        val hardwareButton = hardwareButtonKeyCode
        if (hardwareButton == null || keyCode != hardwareButton) {
            return false
        }
        viewModelScope.launch { snapEvent.emit(Unit) }
        return true
    }

    internal fun finalizePagesAndClose() {
        // catch handles failures only from the finalizePages flow. On failure the draft pages are
        // removed and Cancel is sent. finalizeFailed stops CloseSnapping from also being sent
        // after a failure.
        viewModelScope.launch {
            var finalizeFailed = false
            finalizePagesUseCase
                .finalizePages(snappedPages.value)
                .catch {
                    finalizeFailed = true
                    logger.logException(it)
                    removeDraftPageUseCase.removeDraftPages(snappedPages.value).collect()
                    navigate(CommonNavigationEvent.Cancel)
                }.collect()
            if (!finalizeFailed) {
                navigate(DocumentScannerNavigationEvent.CloseSnapping(snappedPages.value))
            }
        }
    }

    private fun storePageInDraftRepository(
        bytes: ByteArray,
        captureInfo: CaptureInfo
    ) {
        // A new snap abandons any save still running for the previous one.
        saveTakenPictureJob?.cancel()
        saveTakenPictureJob = viewModelScope.launch {
            saveTakenPictureUseCase
                .saveTakenPicture(bytes, captureInfo, imageScale, documentImageSizeLimit = documentImageSizeLimit)
                .flowOn(dispatchersProvider.background)
                .flatMapConcat { page: Page ->
                    when (val filterType = imageFilterType.value) {
                        ImageFilterType.NONE -> flowOf(page)
                        else -> filterDocumentPageUseCase
                            .applyFilter(page, filterType)
                    }
                }.onEach {
                    // A new list is assigned because StateFlow skips values equal to the current
                    // one, and a list mutated in place would equal the old value.
                    snappedPages.value = snappedPages.value.toMutableList().apply { add(it) }
                    val maxNumberOfPages = maxNumberOfPages
                    // Keeps shooting only in multi-page mode while under the limit, for example 2
                    // < 3. Otherwise the whole set is finalized, so single-page mode closes after
                    // one page.
                    if (multiPage.value &&
                        (maxNumberOfPages == null ||
                            snappedPages.value.size < maxNumberOfPages)
                    ) {
                        pictureProcessing.value = false
                    } else {
                        finalizePagesAndClose()
                    }
                }
                .catch {
                    // Covers errors from saving, filtering and the append, and re-enables the
                    // shutter so the user can try again.
                    pictureProcessing.value = false
                    logger.logException(it)
                }
                .collect()
        }
    }

    fun pause() {
        cameraOpened.value = false
    }

    override fun onAutoSnappingClicked() {
        autoSnapping.value = !autoSnapping.value
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            // collect() waits until the drafts are removed before Cancel is sent.
            removeDraftPageUseCase.removeDraftPages(snappedPages.value).collect()
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onSavePagesClicked() {
        finalizePagesAndClose()
    }

    override fun onFinishCurrentState() {
        finalizePagesAndClose()
    }

    companion object {
        const val DEFAULT_ACCEPTED_ANGLE_SCORE = 75.toDouble()
        const val DEFAULT_ACCEPTED_SIZE_SCORE = 80.toDouble()
    }
}
