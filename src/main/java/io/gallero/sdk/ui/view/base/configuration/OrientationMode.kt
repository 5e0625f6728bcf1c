package io.gallero.sdk.ui.view.base.configuration

/**
 * The orientation a screen is locked to.
 */
enum class OrientationMode {
    PORTRAIT,
    LANDSCAPE
}
