/*
 * Holds OCR options, built only through OcrSettingsBuilder, whose binarizeImage defaults to true
 * and cannot be set from outside.
 */
package ocr

class OcrSettings private constructor(val binarizeImage: Boolean) {

    private constructor(builder: OcrSettingsBuilder) : this(builder.binarizeImage)

    class OcrSettingsBuilder {
        var binarizeImage = true
            private set

        fun build(): OcrSettings {
            return OcrSettings(this)
        }
    }
}
