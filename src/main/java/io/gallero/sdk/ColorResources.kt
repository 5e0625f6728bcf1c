package io.gallero.sdk

/**
 * Colours of the top bar buttons.
 */
object ColorResources {
    @JvmField
    val topBarButtonsActiveColor = de.mycrafty.mycrafty.R.color.gallero_sdk_colorAccent
    @JvmField
    val topBarButtonsInactiveColor = de.mycrafty.mycrafty.R.color.gallero_sdk_camera_tool_button_color_inactive
}
