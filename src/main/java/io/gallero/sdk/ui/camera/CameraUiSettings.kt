package io.gallero.sdk.ui.camera

/**
 * Whether the scanner screens use the CameraX camera view.
 */
data class CameraUiSettings(val useCameraX: Boolean)
