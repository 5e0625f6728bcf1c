/*
 * Exercises the reading features of MCAPdfActivity when it is opened the way the files screen
 * opens it. open() adds a fragment to a host activity, starts the signature launch from it and
 * builds the PDF screen from the recorded for-result intent. The tests long-press text that
 * PdfSigningTest.writePdf placed at known PDF points and click entries in the selection popup.
 * They also drive the outline view, read form fields filled from data that CompanyWorld seeds,
 * follow a link into the media viewer, and draw LinkHighlightProvider's highlights on a recording
 * canvas. Views are located with PdfAnnotatingTest's find and texts.
 */
package io.ixvovel.mycrafty.ui.project.pdf_activity

import android.content.ClipboardManager
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.link.overlay.LinkHighlightProvider
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.LinkAnnotation
import com.pspdfkit.annotations.WidgetAnnotation
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.forms.TextFormElement
import com.pspdfkit.media.MediaUri
import com.pspdfkit.ui.MediaViewerActivity
import com.pspdfkit.ui.PdfOutlineView
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.ProjectFixture.idle
import io.ixvovel.mycrafty.Screens
import io.ixvovel.mycrafty.CompanyWorld
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity
import io.ixvovel.mycrafty.ui.project.pdf_activity.PdfAnnotatingTest.Companion.find
import io.ixvovel.mycrafty.ui.project.pdf_activity.PdfAnnotatingTest.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Reading a project PDF: the text-selection menu on its text, its outline and bookmarks, and a
 * company form filled in from the project.
 */
@RunWith(AppTestRunner::class)
class PdfReadingTest {
    @get:Rule val screens = Screens()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The w600dp qualifier gives the selection menu the room that adds Strikeout to it; the
     * narrow-screen test below checks that it is absent.
     */
    @Test
    @Config(qualifiers = "w600dp-h960dp")
    fun copyHighlightCommentAndStrikeOutSelectedText() {
        // Two text lines: "Roof plan" with baseline 700 and "Beam 4m" with baseline 670.
        val screen = open(PdfSigningTest.writePdf(File(app.filesDir, "downloads/p1/f2.pdf"), pages = 1,
            text = listOf("Roof plan", "Beam 4m")))
        val annotations = screen.document!!.annotationProvider

        // "Roof plan" (9 glyphs of 12 pt) covers x 72..126, y 700..712.
        longPress(screen, 80f, 705f)
        // menuButton first asserts that the popup is showing, so a menu that failed to open stops
        // the test there.
        menuButton("Copy").performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // Only the pressed line is copied, not the whole page's text.
        assertEquals("Roof plan", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
        // Copying closes the popup, so each action below needs a fresh long press.
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)

        longPress(screen, 80f, 705f)
        menuButton("Highlight").performClick()
        val highlight = annotations.getAnnotations(0).single()
        assertEquals(AnnotationType.HIGHLIGHT, highlight.type)
        // RectF takes (left, top, right, bottom) in PDF space, where y grows upward, so top 712
        // lies above bottom 700.
        assertEquals(RectF(72f, 712f, 126f, 700f), highlight.boundingBox)

        // y 675 falls on the second line, "Beam 4m", which starts at 670.
        longPress(screen, 80f, 675f)
        menuButton("Comment").performClick()
        idle()
        // The Comment action opens the library's annotation editor dialog under this tag; its text
        // field holds the comment.
        val editor = screen.supportFragmentManager.findFragmentByTag("PSPDFKit.AnnotationEditor") as DialogFragment
        val dialog = editor.dialog as AlertDialog
        (find(dialog.window!!.decorView) { it is EditText } as EditText).setText("check the length")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Comment also creates a highlight, with the typed text as its contents, so after the
        // strikeout there are three: highlight, commented highlight, strikeout.
        val comment = annotations.getAnnotations(0).last()
        assertEquals(AnnotationType.HIGHLIGHT, comment.type)
        assertEquals("check the length", comment.contents)

        longPress(screen, 80f, 675f)
        menuButton("Strikeout").performClick()
        assertEquals(AnnotationType.STRIKEOUT, annotations.getAnnotations(0).last().type)
        assertEquals(3, annotations.getAnnotations(0).size)
        assertTrue(screen.document!!.wasModified())
    }

    @Test
    fun aNarrowScreenOffersNoStrikeOutAndAPressBesideTheTextSelectsNothing() {
        // With no qualifiers, this runs in the default configuration, which is narrower than
        // w600dp.
        val screen = open(PdfSigningTest.writePdf(File(app.filesDir, "downloads/p1/f3.pdf"), pages = 1, text = listOf("Roof plan")))

        // x 300 lies right of the text's end at 126, so no selection and no popup are made.
        longPress(screen, 300f, 705f)
        // No popup has been shown in this test yet, so the latest popup window is still null.
        assertNull(shadowOf(app).latestPopupWindow)

        longPress(screen, 80f, 705f)
        val items = texts(shadowOf(app).latestPopupWindow.contentView)
        assertTrue(items.containsAll(listOf("Copy", "Highlight", "Comment")))
        assertFalse(items.contains("Strikeout"))
        assertFalse(items.contains("Underline"))
    }

    @Test
    fun outlineAndBookmarksNavigateThePages() {
        // Outline pairs map a title to a page index; "Roof" points to index 2, the third page.
        val screen = open(PdfSigningTest.writePdf(File(app.filesDir, "downloads/p1/f4.pdf"), pages = 3,
            outline = listOf("Ground floor" to 1, "Roof" to 2)))
        // The app's PDF screen hides the outline option in its toolbar menu.
        val menu = MenuBuilder(screen)
        // Creating and then preparing the menu mirrors the toolbar's own calls before the
        // visibility check.
        screen.onCreateOptionsMenu(menu)
        screen.onPrepareOptionsMenu(menu)
        assertFalse(menu.findItem(R.id.pspdf__menu_option_outline).isVisible)

        // The outline view is in the hierarchy even though its menu item is hidden, and selecting
        // that item's id still opens it.
        val outline = find(screen.window.decorView) { it is PdfOutlineView }
        screen.onOptionsItemSelected(RoboMenuItem(R.id.pspdf__menu_option_outline))
        click(outline, "Roof")
        assertEquals(2, screen.pageIndex)
        // Choosing an entry also closes the outline.
        assertEquals(View.GONE, outline.visibility)

        screen.onOptionsItemSelected(RoboMenuItem(R.id.pspdf__menu_option_outline))
        // Bookmarks the current page, index 2, which the list shows as "Page 3".
        click(outline, "Add bookmark")
        click(outline, "Ground floor")
        assertEquals(1, screen.pageIndex)

        screen.onOptionsItemSelected(RoboMenuItem(R.id.pspdf__menu_option_outline))
        click(outline, "Page 3")
        assertEquals(2, screen.pageIndex)
        // Bookmark page indices stay zero-based, while their labels count from one.
        assertEquals(listOf(2), screen.document!!.bookmarkProvider.bookmarks.map { it.pageIndex })

        screen.onOptionsItemSelected(RoboMenuItem(R.id.pspdf__menu_option_outline))
        // The remove entry's text names the bookmark it removes.
        click(outline, "Remove Page 3")
        assertTrue(screen.document!!.bookmarkProvider.bookmarks.isEmpty())
        assertFalse(texts(outline).contains("Page 3"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the home screen's shapes draw slowly in the legacy graphics
    fun aCompanyFormIsFilledInFromTheProjectAndTheCompany() {
        // Seeds the data that the home screen then loads.
        CompanyWorld.seed()
        // The home screen loads the user's projects and company, as after the app's start.
        screens.start(HomeActivity::class.java)
        CompanyWorld.idle()
        // Three names follow the craftnote_1_ pattern, one of them with the index suffix ".2";
        // "remarks" does not follow it.
        val form = PdfSigningTest.writePdf(File(app.filesDir, "downloads/c1/order.pdf"), pages = 1,
            fields = listOf("craftnote_1_project_name.2", "craftnote_1_company_name", "craftnote_1_project_street", "remarks"))

        // The "companyFiles" context, together with the seeded project id, leads to the filling
        // checked below.
        val screen = open(form, "companyFiles", CompanyWorld.PROJECT)
        CompanyWorld.idle()

        // Maps each text field's name to its current text, so the checks below read absent and
        // empty fields the same way.
        val texts = screen.document!!.annotationProvider.getAnnotations(0).filterIsInstance<WidgetAnnotation>()
            .map { it.formElement as TextFormElement }.associate { it.name to it.text }
        assertEquals("Roof", texts["craftnote_1_project_name.2"])
        assertEquals("Acme", texts["craftnote_1_company_name"])
        // The project has no street, and "remarks" is no project field: both stay empty.
        assertTrue(texts["craftnote_1_project_street"].isNullOrEmpty())
        assertTrue(texts["remarks"].isNullOrEmpty())
    }

    @Test
    fun aYouTubeLinkOnThePageOpensTheMediaViewer() {
        val screen = open(PdfSigningTest.writePdf(File(app.filesDir, "downloads/p1/f5.pdf"), pages = 1,
            links = listOf("https://youtu.be/x7Kp2")))

        // pressMs 10 overrides longPress's 800 ms default, which makes this a tap at the centre of
        // the link rectangle 72..272 x 600..620.
        longPress(screen, 172f, 610f, pressMs = 10)

        val viewer = shadowOf(app).nextStartedActivity
        assertEquals(MediaViewerActivity::class.java.name, viewer.component!!.className)
        // The media viewer receives the link as a MediaUri extra under this key.
        val media = viewer.getParcelableExtra<MediaUri>("PSPDFKit.MediaURI")!!
        assertEquals(MediaUri.UriType.VIDEO_YOUTUBE to "https://youtu.be/x7Kp2", media.type to media.uri.toString())
        // The link is followed, not selected for the inspector.
        assertTrue(screen.implementation!!.fragment!!.selectedAnnotations.isEmpty())
    }

    @Test
    fun aNewLinkHighlightKeepsItsStrengthWhileTheOldOneFades() {
        // The document is opened directly, without an activity, because only the highlight
        // provider is under test.
        val document = PdfDocumentLoader.openDocument(app, Uri.fromFile(PdfSigningTest.writePdf(File(app.filesDir, "downloads/p1/f6.pdf"), pages = 1)))
        val highlights = LinkHighlightProvider(app)
        // Sets the link and returns the provider's first drawable for page 0.
        fun show(link: LinkAnnotation) = highlights.run { setLinkAnnotation(link); getDrawablesForPage(app, document, 0)!![0] }
        val alphas = mutableListOf<Int>()
        // Records the paint alpha of every round rectangle drawn, which is the only call the
        // assertion needs.
        val canvas = object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) { alphas += paint.alpha }
        }
        // The next link is set while the first one's pulse and fade run.
        show(LinkAnnotation(0, RectF(10f, 10f, 50f, 30f))).draw(canvas)
        val next = show(LinkAnnotation(0, RectF(10f, 60f, 50f, 80f)))
        // Advances the main looper 2 seconds, past the first highlight's animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        alphas.clear()
        next.draw(canvas)
        // The newer highlight draws two round rectangles, both still at alpha 120.
        assertEquals(listOf(120, 120), alphas)
    }

    /**
     * The file id is the file name without its extension, "f2" for f2.pdf, and the app-space URI
     * is the file path.
     */
    private fun open(pdf: File, fileContext: String = "files", projectId: String = "p1"): MCAPdfActivity {
        val fileData = FileData(id = pdf.nameWithoutExtension, fileContext = fileContext, projectID = projectId, name = pdf.name,
            appSpaceUri = pdf.path)
        val host = screens.start(AppCompatActivity::class.java)
        val files = Fragment()
        // commitNow attaches the fragment at once, so the launcher can start an activity from it.
        host.supportFragmentManager.beginTransaction().add(files, "files").commitNow()
        MCAPdfActivity.PdfActivityLauncher().startSignature(files, Uri.parse(pdf.path), fileData)
        // Robolectric records the for-result start on the host, and that intent builds the PDF
        // screen.
        val screen = screens.start(MCAPdfActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent)
        idle()
        return screen
    }

    /** Presses the page view at a PDF point (page 612 x 792, shown scaled into the view), by default for the long-press time. */
    private fun longPress(screen: MCAPdfActivity, pdfX: Float, pdfY: Float, pressMs: Long = 800) =
        PdfAnnotatingTest.tapPage(screen, pdfX, pdfY, pressMs)

    /**
     * The popup must be showing before its button is looked up, so a closed menu fails with a
     * clear assertion.
     */
    private fun menuButton(text: String): Button {
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        return find(popup.contentView) { it is Button && it.text.toString() == text } as Button
    }

    private fun click(root: View, text: String) {
        // Clicks the first TextView with exactly this text; idle() then lets the page change or
        // outline update run.
        find(root) { it is TextView && it.text.toString() == text }.performClick()
        idle()
    }
}
