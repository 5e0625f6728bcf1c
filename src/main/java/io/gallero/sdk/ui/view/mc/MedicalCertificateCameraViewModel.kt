/*
 * Backs the medical certificate camera screen by exposing state flows the view observes and
 * turning camera, snap and frame callbacks into state changes. Opening or closing the camera,
 * through the collector in init, sets the hint and switches frame processing. A snapped JPEG is
 * recognized on the background dispatcher. Success is stored in the result repository and
 * navigated as an event, while failure shows the error dialog and closes the camera. Live frame
 * results only change the hint, once the delay has passed.
 */
package io.gallero.sdk.ui.view.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera2.Result
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateUserGuidanceStrings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import medcert.MedCertRecognizer

/**
 * @exclude
 */
internal class MedicalCertificateCameraViewModel(
        scannerParam: MedCertRecognizer,
        private val dispatchersProvider: IDispatchersProvider,
        private val resultRepository: ResultRepository<MedicalCertificateRecognizerResult>
) : ViewModel(), IMedicalCertificateRecognizerView.ViewModel, Router by RouterImpl() {

    /**
     * Holds the recognition coroutine of the latest snap; a new snap cancels the previous one, so
     * only one recognition at a time can store a result and navigate.
     */
    private var savingJob: Job? = null

    override var scanner: MedCertRecognizer = scannerParam
    var hintValues: MedicalCertificateUserGuidanceStrings = MedicalCertificateUserGuidanceStrings()
    override val cameraOpened: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val hint: MutableStateFlow<String> = MutableStateFlow("")
    override val flash: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val pictureProcessing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val shouldProcessFrames: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val showErrorDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Reset whenever the camera opens; onResult measures against it so the scanning hint waits
     * FIRST_HINT_DELAY_TIME milliseconds.
     */
    private var timestamp: Long = System.currentTimeMillis()
    var returnCroppedDocument: Boolean = true
    var recognizePatientInfo: Boolean = true

    init {
        // Runs for every value, including the initial false, so before the camera opens the hint
        // is empty and frame processing is off.
        cameraOpened
                .onEach { cameraOpened ->
                    if (cameraOpened) {
                        resetTimestamp()
                        hint.value = hintValues.startScanning ?: ""
                    } else {
                        hint.value = ""
                    }
                    shouldProcessFrames.value = cameraOpened
                }.launchIn(viewModelScope)
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }
    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }



    override fun medicalCertificateSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        pictureProcessing.value = true
        shouldProcessFrames.value = false
        savingJob?.cancel()
        savingJob = viewModelScope.launch(dispatchersProvider.background) {
            hint.value = hintValues.processing ?: ""
            // A null result and an unsuccessful one both become
            // MedicalCertificateRecognizerResult(false), so the branch below handles one non-null
            // case.
            val scanned = scanner.recognizeMcJpeg(
                image,
                captureInfo.imageOrientation,
                returnCroppedDocument = returnCroppedDocument,
                recognizePatientInfo = recognizePatientInfo,
                recognizeBarcode = true
            ).let { result ->
                if (result?.recognitionSuccessful == true) {
                    result
                } else {
                    MedicalCertificateRecognizerResult(false)
                }
            }

            if (scanned.recognitionSuccessful) {
                // On success, pictureProcessing stays true and frames stay off while the scanned
                // event carries the stored wrapper.
                val wrapper = resultRepository.addResult(scanned)
                val event =
                    MedicalCertificateNavigationEvent.MedicalCertificateScanned(wrapper)
                navigate(event)
            } else {
                // Setting cameraOpened to false last also runs the init collector, which clears
                // the hint and keeps frame processing off.
                hint.value = ""
                pictureProcessing.value = false
                shouldProcessFrames.value = false
                showErrorDialog.value = true
                cameraOpened.value = false
            }
        }
    }

    override fun onResult(result: Result<MedicalCertificateRecognizerResult, GalleroLicenseException>) {
        // Example: with the camera opened at time t, a Success at t+2500 ms keeps the start hint,
        // while one at t+3100 ms with frames enabled shows the scanning hint. Failures never
        // change it.
        if (result is Result.Success && System.currentTimeMillis() - timestamp > FIRST_HINT_DELAY_TIME && shouldProcessFrames.value) {
            hint.value = hintValues.scanning ?: ""
        }
    }



    fun setFlashEnabled(value: Boolean) {
        flash.value = value
    }

    override fun onRetryClicked() {
        // Only hides the dialog; cameraOpened is left as it is.
        showErrorDialog.value = false
    }

    private fun resetTimestamp() {
        timestamp = System.currentTimeMillis()
    }

    override fun onSnapping() {
        hint.value = hintValues.capturing ?: ""
    }

    fun pause() {
        // Closing the camera through the flow also stops frame processing and clears the hint via
        // the init collector.
        cameraOpened.value = false
        showErrorDialog.value = false
    }


    /**
     * Called by onCancelClicked inside viewModelScope.
     */
    internal suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    companion object {
        /**
         * Milliseconds, compared with a difference of System.currentTimeMillis values.
         */
        const val FIRST_HINT_DELAY_TIME = 3000 // 3 sec
    }
}
