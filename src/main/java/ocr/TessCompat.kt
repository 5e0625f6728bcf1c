package ocr

import com.googlecode.leptonica.android.Pix
import com.googlecode.leptonica.android.WriteFile
import com.googlecode.tesseract.android.TessBaseAPI
import com.googlecode.tesseract.android.TessPdfRenderer
import java.io.File
import java.util.WeakHashMap

/**
 * The in-memory PDF rendering that the encrypted OCR path uses, built on tess-two's file-based
 * renderer: the PDF goes to a temporary file whose bytes getOutputBuffer returns.
 */
private val temporaryOutputs = WeakHashMap<TessPdfRenderer, File>()

fun TessPdfRenderer(tessBaseAPI: TessBaseAPI): TessPdfRenderer {
    val outputBase = File.createTempFile("ocr_pdf_", "")
    outputBase.delete()
    val renderer = TessPdfRenderer(tessBaseAPI, outputBase.path)
    synchronized(temporaryOutputs) { temporaryOutputs[renderer] = outputBase }
    return renderer
}

/**
 * Adds the page recognised in pix, showing pixWithoutText as the page image.
 */
fun TessBaseAPI.addPageToDocument(pix: Pix, pixWithoutText: Pix, renderer: TessPdfRenderer): Boolean {
    val imageFile = File.createTempFile("ocr_page_", ".png")
    try {
        WriteFile.writeImpliedFormat(pixWithoutText, imageFile)
        return addPageToDocument(pix, imageFile.path, renderer)
    } finally {
        imageFile.delete()
    }
}

fun TessBaseAPI.getOutputBuffer(renderer: TessPdfRenderer): ByteArray {
    val outputBase = synchronized(temporaryOutputs) { temporaryOutputs.remove(renderer) } ?: return ByteArray(0)
    val pdfFile = File(outputBase.path + ".pdf")
    return try {
        pdfFile.readBytes()
    } finally {
        pdfFile.delete()
    }
}
