package io.gallero.sdk.ui.view.edit.configuration

import java.io.Serializable

/**
 * Labels and hints the cropping screen's buttons announce to accessibility services.
 */
data class CroppingAccessibilityConfiguration(
    val cancelButtonAccessibilityLabel: String = "",
    val cancelButtonAccessibilityHint: String = "",
    val resetButtonAccessibilityLabel: String = "",
    val resetButtonAccessibilityHint: String = "",
    val detectButtonAccessibilityLabel: String = "",
    val detectButtonAccessibilityHint: String = "",
    val doneButtonAccessibilityLabel: String = "",
    val doneButtonAccessibilityHint: String = "",
    val rotateButtonAccessibilityLabel: String = "",
    val rotateButtonAccessibilityHint: String = ""
) : Serializable
