/*
 * Filters per-frame MRZ recognition results and accepts one only once an earlier frame confirms
 * it. mrzCodeScanned drops failed or unvalidated frames and keeps a short queue of recent valid
 * ones. On a repeat it publishes the result to MrzScanningSession, then emits a navigation event
 * through the delegated router. Camera, frame and flash state are exposed as state flows.
 */
package io.gallero.sdk.ui.view.mrz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera2.Result
import camera2.Result.Failure
import camera2.Result.Success
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import scanner.mrz.MrzRecognizer
import java.util.LinkedList

class MrzCameraViewModel(
    val mrzScanner: MrzRecognizer,
    private val mrzScanningSession: MrzScanningSession
) : ViewModel(), IMRZCameraView.ViewModel, Router {

    /**
     * Recent valid results not yet matched; cleared after every accepted result.
     */
    private val accumulatedResults: MutableList<MRZRecognitionResult> = LinkedList()

    private val routerDelegate: Router = RouterImpl()

    var singleCodeScanningMode = true

    override val scanner: MrzRecognizer get() = mrzScanner

    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val navEvents: SharedFlow<Event>
        get() = routerDelegate.navEvents

    /**
     * We need to keep certain amount of previous results  to avoid single-frame distortions
     */
    private fun adjustAccumulationSize() {
        // Called right after an add, so the list grows to 4 and is trimmed back to 3: at most
        // three results stay between frames.
        if (accumulatedResults.size >= KEPT_ACCUMULATED_FRAMES_COUNT) {
            accumulatedResults.removeFirst()
        }
    }

    private fun processAccumulationResults(newValue: MRZRecognitionResult): Boolean {
        // True when some stored result holds every field of the new one with the same name and
        // value; an empty queue gives false, so a first valid frame is only stored.
        return accumulatedResults.any { currentAccumulatedValue ->
            newValue.fields.all { newResultField ->
                currentAccumulatedValue.fields.any { currentAccumulatedField ->
                    newResultField.value == currentAccumulatedField.value && newResultField.name == currentAccumulatedField.name
                }
            }
        }
    }

    override fun mrzCodeScanned(result: Result<MRZRecognitionResult?, GalleroLicenseException?>) {
        viewModelScope.launch {
            // A license failure re-enables frames and emits the InvalidLicense navigation event.
            if (result is Failure) {
                stopNewFrames.value = false
                navigate(CommonNavigationEvent.InvalidLicense)
                return@launch
            }

            if (result !is Success) {
                return@launch
            }

            val value = result.value
            // Frames with no result, a failed recognition or any unvalidated check digit are
            // ignored and never enter the queue.
            if (value?.recognitionSuccessful != true || !value.checkDigits.all { it.successfullyValidated })
                return@launch

            if (!processAccumulationResults(value)) {
                accumulatedResults.add(value)
                adjustAccumulationSize()
                return@launch
            } else {
                // Frames are stopped only in single-code mode; otherwise scanning continues and
                // later repeats can be accepted again.
                if (singleCodeScanningMode) {
                    stopNewFrames.value = true
                }

                // result is successfully accumulated and can be interpreted as valid MRZ
                mrzScanningSession.pushNewMrzScanningResult(value)
                // Navigation follows the session push, and the queue is then cleared, so a next
                // result needs two new matching frames.
                navigate(MrzNavigationEvent.MrzScanned(mrzRecognitionResult = value))
                accumulatedResults.clear()
            }
        }
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    fun pause() {
        cameraOpened.value = false
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    override suspend fun <T : Event> navigate(event: T) {
        routerDelegate.navigate(event)
    }

    companion object {
        /**
         * We will keep certain amount of previous mrz results to avoid single-frame distortions
         */
        const val KEPT_ACCUMULATED_FRAMES_COUNT = 4
    }
}
