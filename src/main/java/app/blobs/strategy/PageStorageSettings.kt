package app.blobs.strategy

/**
 * Contains information about how many detailed a page image should be used for the finished result export
 * and how many detailed a preview image should be.
 */
class PageStorageSettings private constructor(imageQuality: Int, imageFormat: ImageFormat, addImageFileFormatExtension: Boolean, previewTargetMax: Int) {

    var imageQuality: Int = 0
    var imageFormat: ImageFormat
    var addImageFileFormatExtension: Boolean = false
    /**
     * Length in pixels of a preview's longest side. It is fixed at construction, unlike the other
     * fields.
     */
    val previewTargetMax: Int

    init {
        this.imageQuality = imageQuality
        this.imageFormat = imageFormat
        this.addImageFileFormatExtension = addImageFileFormatExtension
        this.previewTargetMax = previewTargetMax
    }


    /**
     * Builder for configuring and creating new [PageStorageSettings] object.
     */
    class Builder {
        /**
         * Defaults are JPEG at quality 80, file extensions added, and previews 1000 px on their
         * longest side.
         */
        private var imageQuality = 80
        private var imageFormat = ImageFormat.JPG
        private var addImageFileFormatExtension = true
        private var previewTargetMax = 1000


        /**
         * Builds persistence settings for pages with the configured settings.
         * Builder object can be used further to build more objects.
         * @return [PageStorageSettings] object
         */
        fun build(): PageStorageSettings {
            // Each call makes a new object from the builder's current values.
            return PageStorageSettings(
                imageQuality, imageFormat,
                addImageFileFormatExtension,
                previewTargetMax
            )
        }
    }
}
