/*
 * Turns each snapped camera image into saved pages and decides whether the camera stays open for
 * more snaps or the scanner finishes. imageSnapped runs the detect-and-save use case on
 * Dispatchers.Default and adds each emitted list of pages to one shared list. Batch mode and the
 * optional maximum decide whether to update the counter shown by the view or to navigate with
 * every page collected so far. The UI reads the StateFlow properties, and all navigation goes
 * through the delegated Router.
 */
package io.gallero.sdk.ui.view.multiple_objects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
import logging.LoggerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Detects business cards on snapped images and saves them as pages.
 * @property scanner Detector of multiple objects on images.
 * @property detectSaveUseCase detect multiple objects on picture, save results
 */
class BusinessCardsScannerViewModel(
    override val scanner: MultipleObjectsDetector,
    private val detectSaveUseCase: DetectSaveMultipleObjectsUseCase,
) : ViewModel(), Router by RouterImpl(), IMultipleObjectsCameraView.ViewModel {

    private val logger by lazy { LoggerFactory.getLogger() }
    /**
     * Collects pages from every snap in the life of this view model; it is never cleared here, so
     * the count keeps growing across snaps.
     */
    private val snappedObjects: MutableList<Page> = mutableListOf()
    override var shutterSoundEnabled: Boolean = true

    //#region inner state
    override val cameraOpened: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val stopNewFrames: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val flash: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val batch: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val pictureProcessing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val snappedObjectsCount: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Null means no limit, so batch mode keeps asking for snaps until the user saves.
     */
    private var maxNumberOfScannedObjectsConfiguration: Int? = null
    /**
     * Holds the collection of the latest snap, so the next snap can cancel it.
     */
    private var savingJob: Job? = null
    //#endregion

    //#region Contract methods
    fun setBatchEnabled(enabled: Boolean) {
        batch.value = enabled
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    fun setMaxScannedObjects(max: Int) {
        this.maxNumberOfScannedObjectsConfiguration = max
    }

    override fun setMultipleObjectsDetectorParams(params: MultipleObjectsDetector.Params) {
        scanner.setParams(params)
    }

    //#endregion

    //#region UI events
    /**
     * Detects and saves objects on the snapped image, cancelling a previous saving job.
     * In batch mode scanning goes on until the maximum number of objects is reached,
     * otherwise the scanner finishes with the saved pages.
     */
    override fun imageSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        viewModelScope.launch {
            // Reset only on the batch branch or on error; after a finishing navigation it stays
            // true.
            pictureProcessing.value = true

            // Cancelling drops pages the earlier snap had not yet emitted, but pages it already
            // added to snappedObjects stay.
            savingJob?.cancel()
            savingJob = detectSaveUseCase.detectAndSave(image, captureInfo)
                .onEach { snappedPages: List<Page> ->

                    snappedObjects.addAll(snappedPages)

                    val maxNumberOfScannedObjects = maxNumberOfScannedObjectsConfiguration
                    // For example, with a maximum of 3 and 2 pages collected, more are needed;
                    // once a snap brings the total to 3 or more, the scanner finishes even in
                    // batch mode.
                    val moreSnappedPagesNeeded =
                        maxNumberOfScannedObjects == null || snappedObjects.size < maxNumberOfScannedObjects
                    // Outside batch mode, the first emission always navigates away. The batch flag
                    // is read when the result arrives, not when the image was snapped.
                    val showBatchModeScreen = batch.value && moreSnappedPagesNeeded

                    if (showBatchModeScreen) {
                        pictureProcessing.value = false
                        snappedObjectsCount.value = snappedObjects.size
                    } else {
                        navigate(BusinessCardsScannerNavigationEvent.SaveAndFinish(snappedObjects))
                    }
                }.catch { error ->
                    pictureProcessing.value = false
                    // The flow stops here, and pages added before the error stay in the list.
                    logger.logException(error)
                }.flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
        }
    }

    override fun onBatchModeClicked() {
        batch.value = !batch.value
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }

    internal suspend fun performCancel() {
        // The snapped pages are not passed with this event.
        navigate(CommonNavigationEvent.Cancel)
    }


    override fun onFlashClicked() {
        flash.value = !flash.value
    }


    override fun onSaveClicked() {
        viewModelScope.launch {
            saveAndExit()
        }
    }

    internal suspend fun saveAndExit() {
        // Passes every page collected so far, which is an empty list if no snap has produced pages
        // yet.
        navigate(BusinessCardsScannerNavigationEvent.SaveAndFinish(snappedObjects))
    }

    //#endregion


}
