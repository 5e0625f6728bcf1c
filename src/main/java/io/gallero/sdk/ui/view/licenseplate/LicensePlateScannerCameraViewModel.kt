/*
 * Holds the license plate camera screen's state as StateFlows and turns scanner output into
 * navigation events. Each recognition arrives at licensePlateScanned, which either stops frames
 * and routes the converted result or routes an invalid-license event. onResultConfirmationPending
 * sets stopPreview and stopNewFrames, and onRestartScanning clears both. Navigation goes through
 * the delegated RouterImpl inside viewModelScope coroutines.
 */
package io.gallero.sdk.ui.view.licenseplate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import camera2.Result

import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.licenseplate.entity.toRtuResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import licenseplate.LicensePlateScanner

class LicensePlateScannerCameraViewModel(
    override var scanner: LicensePlateScanner
) : ViewModel(), ILicensePlateCameraView.ViewModel, Router by RouterImpl() {

    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)

    override val flash = MutableStateFlow(false)
    override fun onFlashClicked() {
        flash.value = flash.value.not()
    }

    override val stopPreview = MutableStateFlow(false)

    fun setFlashEnabled(enable: Boolean) {
        flash.value = enable
    }

    override fun onRestartScanning() {
        stopPreview.value = false
        stopNewFrames.value = false
    }

    override fun licensePlateScanned(result: Result<LicensePlateScanResult, GalleroLicenseException>) {
        viewModelScope.launch {
            when (result) {
                is Result.Success -> {
                    // A success stops frames only when validation passed and the raw string is
                    // non-blank; otherwise all state is left as it was.
                    if (result.value?.validationSuccessful == true
                        && result.value?.rawString?.isBlank() == false
                        && result.value != null
                    ) {
                        stopNewFrames.value = true
                        LicensePlateNavigationEvent.LicensePlateScanned(result.value!!.toRtuResult()).also {
                            navigate(it)
                        }
                    }
                }
                is Result.Failure -> {
                    // A license failure leaves frames enabled and routes to the invalid-license
                    // event.
                    stopNewFrames.value = false
                    CommonNavigationEvent.InvalidLicense.also { navigate(it) }
                }
            }
        }
    }

    override fun onCancelClicked() {
        // performCancel suspends, so it runs in a coroutine tied to the ViewModel's lifetime.
        viewModelScope.launch {
            performCancel()
        }
    }

    fun pause() {
        cameraOpened.value = false
    }

    override fun onResultConfirmationPending() {
        stopPreview.value = true
        stopNewFrames.value = true
    }

    internal suspend fun performCancel() {
        CommonNavigationEvent.Cancel.also { navigate(it) }
    }

    override fun onCleanRecognitionQueue() {
        scanner.cleanRecognitionQueue()
    }

    init {
        // Cropped images are switched off as soon as the ViewModel receives the scanner.
        scanner.shouldProvideCroppedImage = false
    }
}
