/*
 * Drives a barcode camera screen. Setters only store options in fields; onCameraOpened pushes them
 * into the scanner config and starts an optional auto-cancel timer, so options set after that call
 * only reach the scanner on a later open. Each scan arrives through barcodeScanned and is filtered
 * by handleSuccessDetect. Depending on the image generation type, the result is then sent at once,
 * sent after its preview frame is saved, or cached until pageSnapped saves a captured picture.
 * View state is exposed as MutableStateFlows, and navigation goes through the delegated Router.
 */
package io.gallero.sdk.ui.view.barcode

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import barcodeconfig.BarcodeDecodingConfig
import barcodeconfig.EngineMode
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import app.barcode.BarcodeScanner
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent.Cancel
import io.gallero.sdk.ui.utils.CommonNavigationEvent.InvalidLicense
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.barcode.BarcodeNavigationEvents.BarcodeScanned
import io.gallero.sdk.ui.view.barcode.BarcodeNavigationEvents.SnappingTimeOut
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeFilter
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeImageGenerationType
import io.gallero.sdk.ui.view.barcode.configuration.IBarcodeFilter
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LoggerFactory
import camera2.Result

/**
 * The [BarcodeCameraViewModel] communicates with UI of the BarcodeCameraView. It contains
 * business logic for barcode scanning and uses the use cases for saving images.
 * [BarcodeCameraViewModel] exposes public API for setting up configs for the BarcodeScanner
 */
class BarcodeCameraViewModel(
        override val scanner: BarcodeScanner,
        private val saveBarcodeTakenPictureUseCase: SaveBarcodeTakenPictureUseCase,
        private val saveBarcodePreviewFrameUseCase: SaveBarcodePreviewFrameUseCase,
        private val barcodeScanningSession: BarcodeScanningSession,
        private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), IBarcodeCameraView.ViewModel, Router by RouterImpl() {

    /**
     * Null leaves the scanner's own format list untouched in updateBarcodeScannerConfig; the same
     * holds for the document formats below.
     */
    private var barcodeFormatsFilter: List<BarcodeFormat>? = null
    private var barcodeDocumentFormatsFilter: List<BarcodeDocumentFormat>? = null
    /**
     * Set by the first startAutoCloseTimer call that launches a timer and never cleared, so at
     * most one auto-close timer runs per ViewModel.
     */
    private var autoCloseTimer: Job? = null
    /**
     * Zero disables the auto-close timer.
     */
    private var autoCloseTimeInSeconds: Int = 0
    private var autoStopOnSuccess: Boolean = false
    private var barcodeFilter: IBarcodeFilter? = null
    /**
     * Holds the filtered result in AUTOMATIC_CAPTURE mode until pageSnapped has a saved picture to
     * pair with it; each newer accepted result replaces it.
     */
    private var cachedBarcodeResult: BarcodeScanningResult? = null

    // Barcode scanner config
    private var minimumTextLength: Int = 0
    private var maximumTextLength: Int = 0
    private var lowPowerMode: Boolean = false
    private var stripCheckDigits: Boolean = false
    private var barcodeEngineMode: EngineMode? = EngineMode.NextGen
    private var minimum1DQuietZoneSize: Int = 10
    private var gs1DecodingEnabled: Boolean = true
    private var msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm> =
            BarcodeDecodingConfig.DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS
    private var barcodeImageGenerationType: BarcodeImageGenerationType = BarcodeImageGenerationType.NONE

    override val cameraOpened = MutableStateFlow(false)
    /**
     * Set from autoStopOnSuccess after each accepted scan in NONE or PREVIEW_FRAME mode and after
     * each snapped page.
     */
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    /**
     * Turned on only by updateBarcodeScannerConfig in AUTOMATIC_CAPTURE mode; nothing in this
     * class turns it off.
     */
    override val autosnapEnabled = MutableStateFlow(false)

    private fun savePreviewFrameAndFinish(
            barcodeScanningResult: BarcodeScanningResult,
            frameBitmap: Bitmap
    ) {
        // Saves the frame on the background dispatcher, then navigates with the saved frame. A
        // failure is only logged, so a failed save produces no navigation.
        saveBarcodePreviewFrameUseCase.savePreviewFrame(frameBitmap)
                .flowOn(dispatchersProvider.background)
                .onEach { savedFrame ->
                    navigate(BarcodeScanned(barcodeScanningResult, previewFrame = savedFrame))
                }.catch {
                    LoggerFactory.getLogger().logException(it)
                }.launchIn(viewModelScope)
    }

    private fun startAutoCloseTimer() {
        // The timeout is read here once, so changing it after the timer has started has no effect.
        if (autoCloseTimeInSeconds == 0) return
        // The null check keeps repeated camera opens from starting a second timer.
        if (autoCloseTimer == null) {
            autoCloseTimer = viewModelScope.launch {
                // For example, 15 seconds becomes 15000 milliseconds.
                val time = TimeUnit.MILLISECONDS.convert(autoCloseTimeInSeconds.toLong(), TimeUnit.SECONDS)
                delay(time)
                // The timer path passes true, so it navigates with SnappingTimeOut rather than
                // Cancel.
                performCancel(true)
            }
        }
    }

    private fun updateBarcodeScannerConfig() {
        // The filters and the engine mode are applied only when set, while the decoding config is
        // always rebuilt from the current fields.
        scanner.updateConfig {
            barcodeFormatsFilter?.let {
                barcodeFormats = it
            }
            barcodeDocumentFormatsFilter?.let {
                documentFormats = it
            }
            barcodeEngineMode?.let {
                engineMode = it
            }
            decodingConfig = BarcodeDecodingConfig(
                    minimumTextLength,
                    maximumTextLength,
                    minimum1DQuietZoneSize,
                    gs1DecodingEnabled,
                    msiPlesseyChecksumAlgorithms,
                    stripCheckDigits,
                    lowPowerMode
            )

            // PREVIEW_FRAME asks the scanner to attach preview frames, which handleSuccessDetect
            // needs in that mode; AUTOMATIC_CAPTURE turns on autosnap through the flow.
            when (barcodeImageGenerationType) {
                BarcodeImageGenerationType.NONE -> Unit
                BarcodeImageGenerationType.PREVIEW_FRAME -> {
                    previewFrameEnabled = true
                }
                BarcodeImageGenerationType.AUTOMATIC_CAPTURE -> autosnapEnabled.value = true
            }
        }
    }

    /**
     * Launched in viewModelScope because handleSuccessDetect and navigate suspend. A Success whose
     * value is null is ignored, and any Failure navigates to InvalidLicense.
     */
    override fun barcodeScanned(result: Result<BarcodeScanningResult, GalleroLicenseException>) {
        viewModelScope.launch {
            if (result is Result.Success) {
                result.value?.also { handleSuccessDetect(it) }
            } else if (result is Result.Failure) {
                navigate(InvalidLicense)
            }
        }
    }

    private suspend fun handleSuccessDetect(barcodeScanningResult: BarcodeScanningResult) {
        // Falls back to a default BarcodeFilter when none was set, and keeps it for later calls.
        barcodeFilter = barcodeFilter ?: BarcodeFilter()
        var result: BarcodeScanningResult = barcodeScanningResult

        // A barcode survives only when the filter returns true. If none survive, the scan is
        // dropped and the session is not updated; for example, 3 items with 1 accepted give a
        // result holding that one item.
        val allAcceptedBarcodes = result.barcodeItems.filter { barcodeFilter?.acceptsBarcode(it) == true }
        if (allAcceptedBarcodes.isEmpty()) return

        // Rebuilt with the original timestamp and preview frame so that only the items are
        // replaced.
        result = BarcodeScanningResult(allAcceptedBarcodes, barcodeScanningResult.timestamp, barcodeScanningResult.previewFrame)
        when (barcodeImageGenerationType) {
            BarcodeImageGenerationType.NONE -> {
                stopNewFrames.value = autoStopOnSuccess
                navigate(BarcodeScanned(result))
            }
            BarcodeImageGenerationType.PREVIEW_FRAME -> {
                stopNewFrames.value = autoStopOnSuccess
                // Without a preview frame, nothing is navigated, although the session is still
                // updated below.
                result.previewFrame?.apply {
                    savePreviewFrameAndFinish(result, this)
                }
            }
            else -> {
                // The result is sent once the picture has been snapped
                cachedBarcodeResult = result
            }
        }
        // The session receives every result that has at least one accepted barcode, in all modes,
        // including results that are only cached.
        barcodeScanningSession.pushNewBarcodeScanningResult(result)
    }

    override fun onCameraOpened() {
        // The config is applied before the timer starts, and both run on each camera open.
        updateBarcodeScannerConfig()
        startAutoCloseTimer()
    }

    override fun onCancelClicked() {
        // Launched because performCancel suspends; the user path passes false, so it navigates
        // with Cancel.
        viewModelScope.launch { performCancel(false) }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    /**
     * Pairs the snapped picture with the cached barcode result. If nothing has been cached yet,
     * the picture is still saved but no navigation follows, and save failures are only logged.
     */
    override fun pageSnapped(image: ByteArray, orientation: Int) {
        stopNewFrames.value = autoStopOnSuccess

        saveBarcodeTakenPictureUseCase.saveTakenPicture(image, orientation)
                .flowOn(dispatchersProvider.background)
                .onEach {
                    cachedBarcodeResult?.let { result -> navigate(BarcodeScanned(result, it)) }
                }
                .catch { t -> LoggerFactory.getLogger().logException(t) }
                .launchIn(viewModelScope)
    }

    /**
     * Only clears cameraOpened; nothing in this class sets it back to true.
     */
    fun pause() {
        cameraOpened.value = false
    }

    private suspend fun performCancel(isTimeout: Boolean) {
        navigate(if (isTimeout) SnappingTimeOut else Cancel)
    }

    override fun setAcceptedDocumentFormats(formats: List<BarcodeDocumentFormat>) {
        barcodeDocumentFormatsFilter = formats
    }

    /**
     * A value of zero, the default, leaves the auto-close timer off.
     */
    override fun setAutoCancelTimeout(timeInSeconds: Int) {
        autoCloseTimeInSeconds = timeInSeconds
    }

    /**
     * If TRUE: stops new frames after a successful scan.
     * If FALSE: new frames keep coming after a successful scan.
     */
    override fun setAutoStopOnSuccess(autoStopOnSuccess: Boolean) {
        this.autoStopOnSuccess = autoStopOnSuccess
    }

    override fun setBarcodeFilter(barcodeFilter: IBarcodeFilter) {
        this.barcodeFilter = barcodeFilter
    }

    /**
     * Accepted barcode formats for scanning.
     */
    override fun setBarcodeFormatsFilter(barcodeFormats: List<BarcodeFormat>) {
        barcodeFormatsFilter = barcodeFormats
    }

    /**
     * Stored only; it takes effect on the scanner and on handleSuccessDetect's choice of path at
     * the next updateBarcodeScannerConfig.
     */
    fun setBarcodeImageGenerationType(barcodeImageGenerationType: BarcodeImageGenerationType) {
        this.barcodeImageGenerationType = barcodeImageGenerationType
    }

    /**
     * Set the currently active recognition engine.
     */
    override fun setEngineMode(engineMode: EngineMode) {
        this.barcodeEngineMode = engineMode
    }

    /**
     * Sets the flash state directly, whereas onFlashClicked toggles it.
     */
    fun setFlashEnabled(isFlashEnabled: Boolean) {
        flash.value = isFlashEnabled
    }

    override fun setGs1DecodingEnabled(gs1DecodingEnabled: Boolean) {
        this.gs1DecodingEnabled = gs1DecodingEnabled
    }

    override fun setLowPowerMode(lowPowerMode: Boolean) {
        this.lowPowerMode = lowPowerMode
    }

    /**
     * Passed unchanged into BarcodeDecodingConfig, which decides what the default of 0 means.
     */
    override fun setMaximumTextLength(maximumTextLength: Int) {
        this.maximumTextLength = maximumTextLength
    }

    /**
     * Set the minimum width of the quiet area of 1D barcodes in relation to the barcode's module size.
     *
     * Default is 10 (x module size).
     */
    override fun setMinimum1DQuietZoneSize(minimum1DQuietZoneSize: Int) {
        this.minimum1DQuietZoneSize = minimum1DQuietZoneSize
    }

    override fun setMinimumTextLength(minimumTextLength: Int) {
        this.minimumTextLength = minimumTextLength
    }

    override fun setMsiPlesseyChecksumAlgorithms(msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm>) {
        this.msiPlesseyChecksumAlgorithms = msiPlesseyChecksumAlgorithms
    }

    override fun setStripCheckDigits(stripCheckDigits: Boolean) {
        this.stripCheckDigits = stripCheckDigits
    }
}
