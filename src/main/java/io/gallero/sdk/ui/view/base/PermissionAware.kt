/*
 * Camera-permission operations, with the activity supplied through init.
 */
package io.gallero.sdk.ui.view.base

import android.app.Activity

interface PermissionAware {
    fun init(activity: Activity)

    fun activateCameraPermission()

    fun openPermissionSettings()

    fun tryAskCameraPermission()
}
