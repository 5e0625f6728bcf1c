/*
 * Holds the text scanner camera screen's state as state flows: camera open, frame stopping, flash
 * and current step. It turns recognizer results into navigation events through the Router
 * delegate. Its step list comes from TextDataScannerSession in init; if reading the session
 * throws, the list is left empty and isInitialized reports false. A validated, non-blank
 * recognition stops new frames and emits TextDataScannerStepScanned, while a license failure emits
 * InvalidLicense. Clearing the view model clears the shared session.
 */
package io.gallero.sdk.ui.view.generictext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.generictext.TextRecognizer
import camera2.Result
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerSession
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TextDataScannerCameraViewModel(
    override val scanner: TextRecognizer
) : ViewModel(), Router by RouterImpl(), ITextDataCameraView.ViewModel {
    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)


    /**
     * Left unset when the session read fails, so reading it in that case throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var currentStep: MutableStateFlow<TextDataScannerStep>
    private var steps: List<TextDataScannerStep>

    init {
        try {
            // first() throws on an empty session as well; that case is caught too and leaves steps
            // empty.
            val steps = TextDataScannerSession.session
            currentStep = MutableStateFlow(steps.first())
            this.steps = steps
        } catch (e: Throwable) {
            this.steps = listOf()
        }
    }


    override fun genericTextScanned(result: Result<GenericTextRecognitionResult, GalleroLicenseException>) {
        viewModelScope.launch {
            when (result) {
                is Result.Success -> {
                    result.value?.let { res ->
                        if (res.validationSuccessful && !res.rawString.isBlank()) {
                            stopNewFrames.value = true
                            // The tag comes from the first step in the list, not from currentStep.
                            val stepResult =  TextDataScannerStepResult(
                                stepTag = steps.first().stepTag,
                                rawText = res.rawString,
                                confidence = res.confidenceValue,
                            )
                            navigate(TextDataScannerNavigationEvent.TextDataScannerStepScanned(stepResult))
                        }
                    }
                }

                is Result.Failure -> {
                    // On a license failure, frames are not held back, and the screen is sent the
                    // invalid-license event.
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    internal val isInitialized: Boolean
        get() {
            return steps.isNotEmpty()
        }

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }

    override fun onCleared() {
        // The session object is shared, so clearing it here means a new screen needs a fresh
        // newIntent call to have steps.
        TextDataScannerSession.clearSession()
        steps = listOf()
        super.onCleared()
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    fun pause() {
        cameraOpened.value = false
    }


    suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }
}
