// Stand-in for the scanner SDK's native generic-document engine (not in the tree): the outcome of one scan. See README "Stand-ins".
package io.gallero.genericdocument.entity

import android.graphics.Bitmap

class GenericDocumentScanResult(
    val status: RecognitionStatus,
    val croppedImage: Bitmap?,
    val document: GenericDocument?
) {
    enum class RecognitionStatus { Success, SuccessFound, ErrorNothingFound, ErrorBadCrop, ErrorTooBlurry }

    enum class DocumentType { DeIdFront, DeIdBack, DePassport, DeDriverLicenseFront, DeDriverLicenseBack }
}
