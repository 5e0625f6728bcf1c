/*
 * Converts between the scanner's types and the SDK's public recognition types: statuses and whole
 * results go from scanner to SDK, and document types go from the root enum to the scanner enum.
 * Each `when` is an exhaustive expression over an enum, so a new enum constant fails compilation
 * until it is mapped here.
 */
package genericdocument

import io.gallero.genericdocument.entity.GenericDocumentScanResult
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult

/**
 * Maps each scanner status one to one onto the SDK status of the same name.
 */
private fun toRecognitionStatus(status: GenericDocumentScanResult.RecognitionStatus) =
        when (status) {
            GenericDocumentScanResult.RecognitionStatus.Success -> GenericDocumentRecognitionResult.RecognitionStatus.Success
            GenericDocumentScanResult.RecognitionStatus.SuccessFound -> GenericDocumentRecognitionResult.RecognitionStatus.SuccessFound
            GenericDocumentScanResult.RecognitionStatus.ErrorNothingFound -> GenericDocumentRecognitionResult.RecognitionStatus.ErrorNothingFound
            GenericDocumentScanResult.RecognitionStatus.ErrorBadCrop -> GenericDocumentRecognitionResult.RecognitionStatus.ErrorBadCrop
            GenericDocumentScanResult.RecognitionStatus.ErrorTooBlurry -> GenericDocumentRecognitionResult.RecognitionStatus.ErrorTooBlurry
        }

/**
 * The ID card sides map to scanner constants with shorter names (DeIdBack, DeIdFront).
 */
fun toDocumentType(documentType: RootDocumentType) =
        when(documentType) {
            RootDocumentType.DeIdCardBack -> GenericDocumentScanResult.DocumentType.DeIdBack
            RootDocumentType.DeIdCardFront -> GenericDocumentScanResult.DocumentType.DeIdFront
            RootDocumentType.DePassport -> GenericDocumentScanResult.DocumentType.DePassport
            RootDocumentType.DeDriverLicenseFront -> GenericDocumentScanResult.DocumentType.DeDriverLicenseFront
            RootDocumentType.DeDriverLicenseBack -> GenericDocumentScanResult.DocumentType.DeDriverLicenseBack
        }

/**
 * A null scan result yields null; otherwise only the status is converted, and the image and
 * document are handed on as they are.
 */
fun toRecognitionResult(jniResult: GenericDocumentScanResult?) = jniResult?.let {
    GenericDocumentRecognitionResult(
            toRecognitionStatus(jniResult.status),
            jniResult.croppedImage,
            jniResult.document
    )
}
