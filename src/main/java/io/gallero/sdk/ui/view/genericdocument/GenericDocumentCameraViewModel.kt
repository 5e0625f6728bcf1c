/*
 * Connects the generic document camera to a shared scanning session. On construction it copies the
 * session's paused state into stopNewFrames and forwards the permission flag to the session's
 * ready state. Both collections run in viewModelScope and stop when the view model is cleared. A
 * successful recognition result goes to the session, while a licence failure resets stopNewFrames
 * and navigates to the invalid-licence event. Flash and camera-open state are plain
 * MutableStateFlows changed by the click and pause methods.
 */
package io.gallero.sdk.ui.view.genericdocument

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera2.Result
import genericdocument.GenericDocumentRecognizer
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.base.PermissionEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Drives the generic document camera: passes recognition results to the shared scanning
 * session, stops frames while the session is paused and reports an invalid licence.
 */
class GenericDocumentCameraViewModel(
    private val scanningSession: GenericDocumentScanningSession,
    override val scanner: GenericDocumentRecognizer
) : ViewModel(), IGenericDocumentCameraView.ViewModel, Router by RouterImpl() {

    /**
     * Written both by the session's paused stream and by the licence-failure branch of
     * documentScanned; whichever writes last wins.
     */
    override val stopNewFrames = MutableStateFlow(false)
    override val cameraOpened = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)

    /** Mirrors the camera permission; the session is ready to scan once it is granted. */
    val onPermissionGranted = MutableStateFlow(false)

    init {
        scanningSession.observeScanningPausedState()
            .onEach { stopNewFrames.value = it }
            .launchIn(viewModelScope)
        // A StateFlow emits its current value when collection starts, so the session receives
        // pushScanReadyState(false) right after construction and then each distinct change.
        onPermissionGranted
            .onEach { scanningSession.pushScanReadyState(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Replaces the recognizer's accepted types with the given list as is; an empty list is passed
     * through unchanged.
     */
    override fun setAcceptedDocumentTypes(type: List<RootDocumentType>) {
        scanner.acceptedDocumentTypes = type
    }

    override fun setSharpnessAcceptanceFactor(sharpnessAcceptanceFactor: Float) {
        scanner.acceptedSharpnessScore = sharpnessAcceptanceFactor
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onCancelClicked() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    override fun onActivateCameraPermission() {
        viewModelScope.launch { navigate(PermissionEvents.ShowCameraPermissionSetting) }
    }

    /**
     * Success values go straight to the session without touching stopNewFrames; only a Failure
     * launches a coroutine.
     */
    override fun documentScanned(documentRecognitionResult: Result<GenericDocumentRecognitionResult, GalleroLicenseException>) {
        when (documentRecognitionResult) {
            is Result.Success -> scanningSession.pushNewDocumentRecognitionResult(documentRecognitionResult.value)
            is Result.Failure -> viewModelScope.launch {
                stopNewFrames.value = false
                navigate(CommonNavigationEvent.InvalidLicense)
            }
        }
    }

    /**
     * Only marks the camera closed; stopNewFrames and flash keep their values.
     */
    fun pause() {
        cameraOpened.value = false
    }
}
