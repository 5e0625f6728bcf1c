package app.generictext

/**
 * Filter strategy applied to recognized text; each value maps to a native filter strategy.
 *
 * The default is [TextFilterStrategy.Document].
 */
enum class TextFilterStrategy {
    /**
     * Each constant must have a matching branch in NativeTextRecognizer.toNativeFilterStrategy.
     */
    Document,
    LicensePlateClassic,
    LicensePlateML,
    LcdDotMatrixDisplay,
}
