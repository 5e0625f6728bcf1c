/*
 * Tracks camera-permission state for a screen. Each check collects the use case's flow in
 * viewModelScope and republishes every result on cameraPermissionGranted. Requests to prompt the
 * user go out as PermissionEvents through the delegated Router's navigate.
 */
package io.gallero.sdk.ui.view.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PermissionViewModel(
    private val checkCameraPermissionUseCase: CheckCameraPermissionUseCase
) : ViewModel(),
    Router by RouterImpl(),
    IPermissionViewModel {

    /**
     * With no subscriber, values are dropped. The single extra slot lets one value queue for a
     * slow collector instead of suspending emit.
     */
    override val cameraPermissionGranted = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * Only republishes the result and never raises a request event.
     */
    override fun cameraPermissionChanged() {
        checkCameraPermissionUseCase.checkCameraPermission()
            .onEach { cameraPermissionGranted.emit(it) }
            .launchIn(viewModelScope)
    }

    override fun checkPermission() {
        checkCameraPermissionUseCase.checkCameraPermission()
            .onEach {
                // A denied result sends the request event before the value is published.
                if (!it) navigate(PermissionEvents.RequestCameraPermission)

                cameraPermissionGranted.emit(it)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }

    override fun onActivateCameraPermission() {
        viewModelScope.launch {
            navigate(PermissionEvents.ShowCameraPermissionSetting)
        }
    }
}
