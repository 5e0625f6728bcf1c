package io.gallero.sdk.ui.view.mc.configuration

import java.io.Serializable

/**
 * Hints the medical certificate screen shows; a null value falls back to the bundled string.
 */
data class MedicalCertificateUserGuidanceStrings(
    val startScanning: String? = null,
    val scanning: String? = null,
    val capturing: String? = null,
    val processing: String? = null
) : Serializable
