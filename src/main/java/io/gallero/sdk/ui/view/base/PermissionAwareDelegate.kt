/*
 * Runs the camera runtime-permission flow for an Activity given to init, which must come first
 * because the stored activity is lateinit. Based on Android's rationale flag, each call either
 * shows the system request dialog or opens this app's settings page.
 */
package io.gallero.sdk.ui.view.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

class PermissionAwareDelegate : PermissionAware {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.CAMERA),
            // request code for the camera permission request
            2726
        )
    }

    override fun activateCameraPermission() {
        // True means an earlier request was denied but may still be asked. False also covers a
        // permanent denial, where the dialog would not appear, so settings is used.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.CAMERA
            )
        ) {
            requestCameraPermission()
        } else {
            openPermissionSettings()
        }
    }

    override fun init(activity: Activity) {
        this.activity = activity
    }

    override fun openPermissionSettings() {
        // A package: URI naming this app opens its own details page.
        val uri: Uri = Uri.fromParts(PACKAGE_SCHEME_NAME, activity.packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }

    override fun tryAskCameraPermission() {
        // Asks only when no rationale is due.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.CAMERA
            )
        ) {
            requestCameraPermission()
        }
    }

    companion object {
        private const val PACKAGE_SCHEME_NAME = "package"
    }
}
