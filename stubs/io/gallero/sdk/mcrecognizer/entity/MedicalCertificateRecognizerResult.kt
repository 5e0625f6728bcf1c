// Stand-in for the scanner SDK's medical-certificate result (its recognizer module is not in the tree). See README "Stand-ins".
package io.gallero.sdk.mcrecognizer.entity

import android.graphics.Bitmap
import android.graphics.RectF

data class MedicalCertificateRecognizerResult(
    val recognitionSuccessful: Boolean,
    val patientInfoBox: RectF? = null,
    val checkboxes: Map<String, Boolean> = emptyMap(),
    val dates: Map<String, String> = emptyMap(),
    val intention: String? = null,
    val insuredPersonType: String? = null,
    val patientInfoFields: Map<String, String> = emptyMap(),
    val mcFormType: String? = null,
    val croppedImage: Bitmap? = null
)
