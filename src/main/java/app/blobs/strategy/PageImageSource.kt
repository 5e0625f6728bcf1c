package app.blobs.strategy

/**
 * An enum of possible page image sources. It helps you to know how the document image was shot.
 */
enum class PageImageSource {
    /**
     * UNDEFINED stands for an unknown source; the other values name how the image was obtained.
     */
    UNDEFINED,
    MANUAL_SNAP,
    AUTOSNAPPING,
    CAMERA_FRAME,
    IMPORT
}
