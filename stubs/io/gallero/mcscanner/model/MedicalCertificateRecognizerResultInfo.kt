// Stand-in for the scanner SDK's native medical-certificate engine (not in the tree): its reading of a form. See README "Stand-ins".
package io.gallero.mcscanner.model

import android.graphics.Bitmap
import android.graphics.RectF

data class MedicalCertificateRecognizerResultInfo(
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
