// Stand-in for the scanner SDK's generic-document result (its recognizer module is not in the tree). See README "Stand-ins".
package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import io.gallero.genericdocument.entity.GenericDocument

class GenericDocumentRecognitionResult(
    val status: RecognitionStatus,
    val croppedImage: Bitmap?,
    val document: GenericDocument?
) {
    enum class RecognitionStatus { Success, SuccessFound, ErrorNothingFound, ErrorBadCrop, ErrorTooBlurry }
}
