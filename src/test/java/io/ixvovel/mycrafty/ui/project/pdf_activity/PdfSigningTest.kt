/*
 * Covers saving from MCAPdfActivity: the full path from the files screen's launcher through
 * annotating, a round trip to PdfSignatureActivity for a drawn signature, and the save dialog,
 * ending in a copy that is read back with PDFBox. It also covers the save dialog's name rules,
 * refusal of digital signing, and meta-field name matching. Robolectric records started activities
 * and their results; the tests read them from shadows and hand results back with receiveResult.
 * The companion's writePdf builds the PDFs for all three test classes as hand-written PDF 1.4 with
 * a computed cross-reference table.
 */
package io.ixvovel.mycrafty.ui.project.pdf_activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.InkAnnotation
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.forms.SignatureFormField
import com.pspdfkit.ui.signatures.SignaturePickerFragment
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.ui.project.pdf_signature_activity.PdfSignatureActivity
import org.apache.pdfbox.Loader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.Screens
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import signing.SignatureConfig
import signing.Signer
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Opening a project PDF for signing, annotating it, drawing a signature onto it and saving a signed
 * copy that holds them; digital signing stays refused without the licence feature.
 */
@RunWith(AppTestRunner::class)
class PdfSigningTest {
    @get:Rule val screens = Screens()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun signAndSaveACopyOfAProjectPdf() {
        // Two pages, so the copy can be checked for an empty second page.
        val pdf = writePdf(File(app.filesDir, "downloads/p1/f1.pdf"), pages = 2)
        // The stored name is "contract.pdf", but the title asserted below comes from the file,
        // "f1.pdf".
        val fileData = FileData(id = "f1", fileContext = "files", projectID = "p1", name = "contract.pdf",
            appSpaceUri = pdf.path)

        // The files screen opens the PDF through the launcher.
        val host = screens.start(AppCompatActivity::class.java)
        val fragment = Fragment()
        // commitNow attaches the fragment immediately, so startSignature can start the PDF screen
        // for a result from it.
        host.supportFragmentManager.beginTransaction().add(fragment, "files").commitNow()
        MCAPdfActivity.PdfActivityLauncher().startSignature(fragment, Uri.parse(pdf.path), fileData)
        val open = shadowOf(host).nextStartedActivityForResult
        assertEquals(MCAPdfActivity::class.java.name, open.intent.component!!.className)

        val pdfScreen = screens.start(MCAPdfActivity::class.java, open.intent)
        idle()
        val document = pdfScreen.document!!
        assertEquals(2, document.pageCount)
        assertEquals("f1.pdf", pdfScreen.supportActionBar!!.title)
        // Kept to prove at the end that saving a copy leaves the original file's bytes untouched.
        val original = pdf.readBytes()

        // Annotate: an ink drawing and a highlight from the annotation toolbar.
        pdfScreen.onOptionsItemSelected(RoboMenuItem(R.id.pspdf__menu_option_edit_annotations))
        // Ink at y 600 and a highlight at y 300 are the first two page-0 annotations the copy must
        // hold.
        PdfAnnotatingTest.button(pdfScreen.window.decorView, "Ink").performClick()
        PdfAnnotatingTest.tapPage(pdfScreen, pdfY = 600f)
        PdfAnnotatingTest.button(pdfScreen.window.decorView, "Highlight").performClick()
        PdfAnnotatingTest.tapPage(pdfScreen, pdfY = 300f)

        // Sign: the signature screen starts, a stroke is drawn and picked.
        pdfScreen.onOptionsItemSelected(RoboMenuItem(R.id.sign))
        // The sign item starts PdfSignatureActivity for a result from the PDF screen.
        val signRequest = shadowOf(pdfScreen).nextStartedActivityForResult
        assertEquals(PdfSignatureActivity::class.java.name, signRequest.intent.component!!.className)
        val signScreen = screens.start(PdfSignatureActivity::class.java, signRequest.intent)
        idle()
        // single() fails unless exactly one signature picker is showing.
        val picker = signScreen.supportFragmentManager.fragments.filterIsInstance<SignaturePickerFragment>().single()
        // Draws one stroke on the picker's drawing pad; the positive button then accepts it.
        drawStroke(findPad(picker.dialog!!.window!!.decorView))
        (picker.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(signScreen).resultCode)
        // Robolectric does not pass results between activities, so the signature screen's result
        // is handed to the PDF screen by hand.
        shadowOf(pdfScreen).receiveResult(signRequest.intent, Activity.RESULT_OK, shadowOf(signScreen).resultIntent)
        idle()

        // The signature is added after the two earlier annotations, and its custom-data flag tells
        // it apart from the first ink drawing.
        val ink = document.annotationProvider.getAnnotations(0).last() as InkAnnotation
        assertTrue(ink.customData.getBoolean("isSignature"))
        assertTrue(document.wasModified())

        // Save a copy under a new name.
        pdfScreen.onOptionsItemSelected(RoboMenuItem(R.id.accept))
        idle()
        // The save dialog fragment under the tag "savePDF" holds the name field and the save
        // button.
        val dialog = pdfScreen.supportFragmentManager.findFragmentByTag("savePDF")!!.requireView()
        dialog.findViewById<EditText>(R.id.new_pdf_name).setText("contract signed")
        dialog.findViewById<Button>(R.id.pdf_save).performClick()
        idle()

        assertTrue(pdfScreen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pdfScreen).resultCode)
        // The copy's id comes back under "project_file" and must differ from the original's "f1".
        val copyId = shadowOf(pdfScreen).resultIntent.getStringExtra("project_file")!!
        assertNotEquals("f1", copyId)
        // The copy is written next to the original, as <id>.pdf in the project's folder.
        val copy = File(app.filesDir, "downloads/p1/$copyId.pdf")
        assertTrue(copy.exists())
        // ISO-8859-1 maps each byte to one character, so the header bytes read as text.
        assertTrue(String(copy.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF-1.4"))
        assertEquals(AnnotationType.INK, ink.type)
        assertFalse(ink.flags.isEmpty())
        // The copy holds the drawing, the highlight and the locked signature on the first page; the original is unchanged.
        val made = document.annotationProvider.getAnnotations(0)
        Loader.loadPDF(copy).use { saved ->
            val stored = saved.getPage(0).annotations
            assertEquals(listOf("Ink", "Highlight", "Ink"), stored.map { it.subtype })
            // Masking with 0xFFFFFF drops the alpha byte of the ARGB colour, so it compares with
            // PDFBox's packed RGB value.
            assertEquals(made.map { it.color and 0xFFFFFF }, stored.map { it.color.toRGB() })
            // The signature, saved last, must be both locked and read-only in the file.
            assertTrue(stored.last().isLocked && stored.last().isReadOnly)
            assertTrue(saved.getPage(1).annotations.isEmpty())
        }
        assertArrayEquals(original, pdf.readBytes())
    }

    @Test
    fun anEmptyNameIsRefusedAndSavingOverTheOriginalReturnsNoCopy() {
        // One page, in the file f5.pdf, with the stored name "offer.pdf".
        val pdf = writePdf(File(app.filesDir, "downloads/p1/f5.pdf"), pages = 1)
        val host = screens.start(AppCompatActivity::class.java)
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "files").commitNow()
        MCAPdfActivity.PdfActivityLauncher().startSignature(fragment, Uri.parse(pdf.path),
            FileData(id = "f5", fileContext = "files", projectID = "p1", name = "offer.pdf", appSpaceUri = pdf.path))
        val pdfScreen = screens.start(MCAPdfActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent)
        idle()
        pdfScreen.onOptionsItemSelected(RoboMenuItem(R.id.accept))
        idle()
        val dialog = pdfScreen.supportFragmentManager.findFragmentByTag("savePDF")!!.requireView()
        val name = dialog.findViewById<EditText>(R.id.new_pdf_name)

        name.setText("")
        dialog.findViewById<Button>(R.id.pdf_save).performClick()
        idle()
        // An empty name is refused with the error string on the field, and the screen stays open.
        assertEquals(app.getString(R.string.file_empty_error), name.error.toString())
        assertFalse(pdfScreen.isFinishing)

        // Overriding puts the file's own name back and locks it.
        val override = dialog.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.override_pdf)
        assertTrue(override.isEnabled)
        override.performClick()
        // The name comes from the stored "offer.pdf" without its extension, not from the file name
        // f5.pdf.
        assertEquals("offer", name.text.toString())
        assertFalse(name.isEnabled)
        dialog.findViewById<Button>(R.id.pdf_save).performClick()
        idle()

        assertTrue(pdfScreen.isFinishing)
        // Saving over the original gives RESULT_CANCELED and no copy id.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pdfScreen).resultCode)
        // Only the original remains in the project folder, so no copy was written.
        assertEquals(listOf("f5.pdf"), File(app.filesDir, "downloads/p1").list()!!.toList())
    }

    @Test
    fun digitalSigningNeedsTheLicenceFeature() {
        // An anonymous Signer with no overrides; signing with it must raise the licence exception
        // that names digital signature.
        val signer = object : Signer() {}
        val config = SignatureConfig.Builder(SignatureFormField("signature"), ByteArrayOutputStream()).build()
        try {
            signer.sign(config)
            fail("signing without the digital signature licence must be refused")
        } catch (expected: InvalidPSPDFKitLicenseException) {
            assertTrue(expected.message!!.contains("digital signature"))
        }
    }

    @Test
    fun metaFieldsAreMatchedWithoutTheirIndexSuffix() {
        // The ".2" suffix is ignored when matching, while a bare "craftnote_1_project" and a plain
        // "name" are not meta fields.
        assertTrue(MCAPdfActivity.MetaFieldMatcher.isMetaField("craftnote_1_project_name.2"))
        assertTrue(MCAPdfActivity.MetaFieldMatcher.isMetaField("craftnote_1_billing_city"))
        assertFalse(MCAPdfActivity.MetaFieldMatcher.isMetaField("craftnote_1_project"))
        assertFalse(MCAPdfActivity.MetaFieldMatcher.isMetaField("name"))
    }

    /**
     * Like find, but it matches by the simple class name "SignatureCanvas"; runCatching lets the
     * search go on past subtrees that lack one.
     */
    private fun findPad(root: View): View {
        if (root.javaClass.simpleName == "SignatureCanvas") return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                val found = runCatching { findPad(root.getChildAt(i)) }.getOrNull()
                if (found != null) return found
            }
        }
        throw AssertionError("no signature pad")
    }

    /**
     * One down, move and up sequence in pad coordinates, all sharing the same down time and spaced
     * 10 ms apart.
     */
    private fun drawStroke(pad: View) {
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120f, 20f, 0))
    }

    /**
     * Runs the main looper's tasks that are due now; delayed ones wait.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /**
         * A plain PDF with the given number of pages: [text] lines (12 pt) on the first page from
         * (72, 700) down in steps of 30, [outline] entries (title to page index), text [fields].
         */
        fun writePdf(file: File, pages: Int, fields: List<String> = emptyList(), text: List<String> = emptyList(),
                     outline: List<Pair<String, Int>> = emptyList(), links: List<String> = emptyList()): File {
            file.parentFile!!.mkdirs()
            // The object at list index i gets object number i + 1, so the catalog is 1 and the
            // page tree is 2.
            val objects = mutableListOf<String>()
            // Pages are objects 3 onward; for pages = 2 the kids read "3 0 R 4 0 R".
            val kids = (0 until pages).joinToString(" ") { "${3 + it} 0 R" }
            objects += "<< /Type /Catalog /Pages 2 0 R >>"
            objects += "<< /Type /Pages /Kids [ $kids ] /Count $pages >>"
            // The text stream becomes the object right after the last page, number 3 + pages, and
            // only the first page refers to it.
            val contents = if (text.isEmpty()) "" else " /Contents ${3 + pages} 0 R"
            repeat(pages) { objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792]${if (it == 0) contents else ""} >>" }
            if (text.isNotEmpty()) {
                // Line i is drawn at x 72, y 700 - 30 i in 12-point size, so two lines sit at 700
                // and 670.
                val stream = text.mapIndexed { i, line -> "BT /F1 12 Tf 72 ${700 - 30 * i} Td ($line) Tj ET" }.joinToString("\n")
                // Length counts characters, which equals bytes because the output is written as
                // ISO-8859-1.
                objects += "<< /Length ${stream.length} >>\nstream\n$stream\nendstream"
            }
            // An outline entry points to page object 3 + index, so index 2 gives object 5.
            outline.forEach { (title, page) -> objects += "<< /Title ($title) /Dest [${3 + page} 0 R /Fit] >>" }
            fields.forEach { objects += "<< /FT /Tx /T ($it) /Rect [100 600 300 620] >>" }
            // Links go on the first page, at 72..272 x 600..620.
            links.forEach { objects += "<< /Type /Annot /Subtype /Link /Rect [72 600 272 620] /A << /S /URI /URI ($it) >> >>" }
            if (links.isNotEmpty()) {
                // objects[2] is the first page, and the links are the last links.size objects,
                // numbered from size - links.size + 1 to size; with one page and one link, the
                // list is catalog, pages, page, link, and the page gets /Annots [ 4 0 R ].
                objects[2] = objects[2].removeSuffix(" >>") + " /Annots [ ${(objects.size - links.size + 1..objects.size).joinToString(" ") { "$it 0 R" }} ] >>"
            }
            val out = StringBuilder("%PDF-1.4\n")
            val offsets = mutableListOf<Int>()
            // Each object's start offset is recorded before the object is appended, for the
            // cross-reference table.
            objects.forEachIndexed { i, body ->
                offsets += out.length
                out.append("${i + 1} 0 obj\n$body\nendobj\n")
            }
            // The string length equals the byte offset because every character becomes one byte.
            val xref = out.length
            // Entry 0 is the head of the free list, with generation 65535, and the count includes
            // it.
            out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            // Each entry is a 10-digit offset, a space, a 5-digit generation, a space, "n", a
            // space and a newline: 20 bytes.
            offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
            // Root names the catalog, object 1, and startxref gives the table's byte offset.
            out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            file.writeBytes(out.toString().toByteArray(Charsets.ISO_8859_1))
            return file
        }
    }
}
