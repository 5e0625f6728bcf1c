/*
 * Hosts the PDF UI fragment in a plain compat activity, passing its configuration and document URI
 * as arguments, and checks the loaded document and its configuration. Setting a new configuration
 * rebuilds the fragment's implementation but keeps the same document object. Without arguments,
 * reading the configuration throws IllegalStateException.
 */
package com.pspdfkit.ui

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.Screens
import io.ixvovel.mycrafty.ui.project.pdf_activity.PdfSigningTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The PDF screen as a fragment: it shows the document of its arguments and keeps it when its configuration changes. */
@RunWith(AppTestRunner::class)
class PdfUiFragmentTest {
    @get:Rule val screens = Screens()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheDocumentAndKeepsItAcrossANewConfiguration() {
        // A two-page PDF written to the cache, so the page count can be asserted.
        val pdf = PdfSigningTest.writePdf(File(app.cacheDir, "plan.pdf"), pages = 2)
        val host = screens.start(AppCompatActivity::class.java)
        val ui = PdfUiFragment()
        ui.arguments = bundleOf("PSPDF.Configuration" to PdfActivityConfiguration.Builder(app).build(),
            "PSPDF.DocumentUri" to Uri.fromFile(pdf))
        // commitNow attaches the fragment synchronously; the loading that follows is queued on the
        // main looper, hence the idle call.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ui).commitNow()
        idle()
        val document = ui.implementation!!.document!!
        assertEquals(2, document.pageCount)
        assertTrue(ui.configuration.configuration.isFormEditingEnabled)

        val before = ui.implementation
        ui.setConfiguration(PdfActivityConfiguration.Builder(app).disableFormEditing().build())
        idle()

        // The screen was built anew around the same document.
        assertNotSame(before, ui.implementation)
        assertFalse(ui.configuration.configuration.isFormEditingEnabled)
        // assertSame rather than assertEquals: the rebuilt implementation holds the very same
        // document instance, not a reopened copy.
        assertSame(document, ui.implementation!!.document)
    }

    @Test
    fun withoutArgumentsThereIsNoConfiguration() {
        val error = runCatching { PdfUiFragment().configuration }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }

    /**
     * Runs every task queued on the paused main looper.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
