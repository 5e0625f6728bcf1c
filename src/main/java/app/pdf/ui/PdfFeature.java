/*
 * Declares thirteen feature constants with no fields or methods. Their ordinals follow declaration
 * order, so inserting one mid-list shifts every later ordinal.
 */
package app.pdf.ui;

public enum PdfFeature {
    PDF_CREATION,
    DIGITAL_SIGNATURES,
    ANNOTATION_EDITING,
    INDEXED_FTS,
    ANNOTATION_REPLIES,
    IMAGE_DOCUMENT,
    DOCUMENT_EDITING,
    FORMS,
    REDACTION,
    COMPARISON,
    WEBKIT_HTML_CONVERSION,
    READER_VIEW,
    ELECTRONIC_SIGNATURES;
}
