/*
 * Camera permission state exposed as a shared flow, plus calls for checking and requesting that
 * permission.
 */
package io.gallero.sdk.ui.view.base

import kotlinx.coroutines.flow.SharedFlow

interface IPermissionViewModel {
    val cameraPermissionGranted: SharedFlow<Boolean>
    fun cameraPermissionChanged()
    fun onActivateCameraPermission()
    fun checkPermission()
}
