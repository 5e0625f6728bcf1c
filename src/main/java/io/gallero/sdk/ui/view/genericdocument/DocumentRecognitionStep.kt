package io.gallero.sdk.ui.view.genericdocument

/**
 * Where the generic document scan stands: which side is being scanned or done.
 */
enum class DocumentRecognitionStep {
    INITIAL,
    NOT_READY,
    SCANNING_FRONT,
    FRONT_DONE,
    SCANNING_BACK,
    BACK_DONE,
    ALL_DONE
}
