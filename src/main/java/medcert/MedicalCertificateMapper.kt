/*
 * Maps the scanner's internal medical certificate result into the public result type by passing
 * nine values straight across without conversion, including the success flag and the cropped
 * image.
 */
package medcert

import io.gallero.mcscanner.model.MedicalCertificateRecognizerResultInfo
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult

fun MedicalCertificateRecognizerResultInfo.toPublicResult(): MedicalCertificateRecognizerResult {
    return MedicalCertificateRecognizerResult(
        recognitionSuccessful = this.recognitionSuccessful,
        patientInfoBox = this.patientInfoBox,
        checkboxes = this.checkboxes,
        dates = this.dates,
        intention = this.intention,
        insuredPersonType = this.insuredPersonType,
        patientInfoFields = this.patientInfoFields,
        mcFormType = this.mcFormType,
        croppedImage = this.croppedImage,
    )
}
