package io.gallero.sdk.ui.view.base

import kotlinx.coroutines.flow.x_2

interface IPermissionViewModel {
    /**
     * Holds the current camera permission state as Boolean.
     */
    val cameraPermissionGranted: x_2<Boolean>
    fun cameraPermissionChanged()
    fun onActivateCameraPermission()
    fun checkPermission()
}
