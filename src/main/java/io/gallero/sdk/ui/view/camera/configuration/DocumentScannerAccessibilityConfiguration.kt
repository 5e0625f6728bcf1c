/*
 * Holds the accessibility label and hint text for each document scanner control.
 */
package io.gallero.sdk.ui.view.camera.configuration

import java.io.Serializable

/**
 * Serializable, so Java serialization can write it; all twelve properties are non-null Strings, so
 * every label and hint must be supplied.
 */
data class DocumentScannerAccessibilityConfiguration(
    val flashButtonAccessibilityLabel: String,
    val flashButtonAccessibilityHint: String,
    val multiPageButtonAccessibilityLabel: String,
    val multiPageButtonAccessibilityHint: String,
    val autoSnappingButtonAccessibilityLabel: String,
    val autoSnappingButtonAccessibilityHint: String,
    val cancelButtonAccessibilityLabel: String,
    val cancelButtonAccessibilityHint: String,
    val pageCounterButtonAccessibilityLabel: String,
    val pageCounterAccessibilityHint: String,
    val shutterButtonAccessibilityLabel: String,
    val shutterButtonAccessibilityHint: String
) : Serializable
