/*
 * Composer configuration that carries the PDF page size to use.
 */
package app.pdf2

import io.gallero.sdk.process.PDFPageSize

class PdfPageSizeConfig(val pdfPageSize: PDFPageSize) : ComposerConfig
