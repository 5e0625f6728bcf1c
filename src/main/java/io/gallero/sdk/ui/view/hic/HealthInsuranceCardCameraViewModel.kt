/*
 * Turns health card recognizer results and button presses into navigation events and camera state
 * for the scanner screen. Scan results and cancel are handled in coroutines on viewModelScope,
 * because the navigate call delegated to RouterImpl is used as a suspend call. The flash,
 * stopNewFrames and cameraOpened MutableStateFlows reach the view as read-only StateFlows through
 * the interface.
 */
package io.gallero.sdk.ui.view.hic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera2.Result
import healthcard.HealthCardRecognizer
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HealthInsuranceCardCameraViewModel(
    override val scanner: HealthCardRecognizer
) : ViewModel(), IHealthInsuranceCardCameraView.ViewModel, Router by RouterImpl() {

    override val cameraOpened = MutableStateFlow(value = false)
    /**
     * Set to true once a card reaches SUCCESS, and back to false on a license failure.
     */
    override val stopNewFrames = MutableStateFlow(value = false)

    override val flash = MutableStateFlow(value = false)

    override fun healthInsuranceCardScanned(result: Result<HealthInsuranceCardRecognitionResult?, GalleroLicenseException>) {
        viewModelScope.launch {
            when (result) {
                is Result.Success -> {
                    // A null recognition value, or any status other than SUCCESS, is ignored, so
                    // nothing changes and scanning continues.
                    result.value?.let { recognitionResult ->
                        val detectionStatus = recognitionResult.status
                        if (detectionStatus == HealthInsuranceCardDetectionStatus.SUCCESS) {
                            // stopNewFrames is raised before the result is navigated, so observers
                            // see the stop before the scanned event goes out.
                            stopNewFrames.value = true
                            navigate(EhicNavigationEvent.HealthInsuranceCardScanned(recognitionResult))
                        }
                    }
                }

                is Result.Failure -> {
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    fun pause() {
        cameraOpened.value = false
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }

    /**
     * Suspends for the cancel navigation. onCancelClicked wraps it in viewModelScope, while a
     * caller already in a coroutine can call it directly.
     */
    suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }
}
