/*
 * Exposes the app's colour resource ids for active buttons, inactive buttons and the camera hint
 * background as static fields.
 */
package io.gallero.sdk

/**
 * Colours of the scanner screens.
 */
object SdkColors {
    @JvmField
    val buttonsActive = de.mycrafty.mycrafty.R.color.gallero_sdk_colorAccent
    @JvmField
    val buttonsInactive = de.mycrafty.mycrafty.R.color.gallero_sdk_camera_tool_button_color_inactive
    @JvmField
    val cameraOverlayHintBackgroundColor = de.mycrafty.mycrafty.R.color.gallero_sdk_hint_background
}
