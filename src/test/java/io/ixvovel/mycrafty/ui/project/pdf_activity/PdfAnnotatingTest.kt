/*
 * Drives annotation editing on MCAPdfActivity through its real views under Robolectric. Each test
 * writes a small PDF with PdfSigningTest.writePdf and launches the screen through its launcher. It
 * then turns on editing with the edit-annotations menu item and clicks toolbar buttons and
 * inspector rows, finding them by their visible text. Taps reach the page through tapPage, which
 * maps a PDF point to the page view's pixels and then calls the fixture's idle(), so the new
 * annotation and its inspector exist before the next check. PdfReadingTest and PdfSigningTest
 * reuse the companion helpers find, button, texts and tapPage.
 */
package io.ixvovel.mycrafty.ui.project.pdf_activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.BorderStyle
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.annotations.LineAnnotation
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.RedactionAnnotation
import com.pspdfkit.internal.views.inspector.views.PickerInspectorView
import com.pspdfkit.ui.inspector.views.BorderStylePreset
import com.pspdfkit.ui.inspector.views.ToggleInspectorView
import annotation.inspector.ConfigurationFactory
import de.mycrafty.mycrafty.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.ProjectFixture.idle
import io.ixvovel.mycrafty.Screens
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import java.io.File

/** Annotating a chat PDF: each creation tool adds its annotation, the inspector changes its properties and deletes it. */
@RunWith(AppTestRunner::class)
class PdfAnnotatingTest {
    /**
     * The rule's start builds each activity under test, either from a class alone or from a
     * recorded launch intent.
     */
    @get:Rule val screens = Screens()
    /**
     * The application is the launch context and the cache-dir owner, and through shadowOf it is
     * where started intents are recorded.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun annotateWithTheToolsAndTheInspector() {
        // With one page, every annotation made below lands on page index 0.
        val pdf = PdfSigningTest.writePdf(File(app.cacheDir, "plan.pdf"), pages = 1)
        MCAPdfActivity.PdfActivityLauncher().startDetail(app, Uri.fromFile(pdf), "p1")
        // Robolectric records the launcher's intent instead of starting anything;
        // nextStartedActivity takes it so screens.start can build the activity from it.
        val open = shadowOf(app).nextStartedActivity
        val screen = screens.start(MCAPdfActivity::class.java, open)
        idle()
        // The !! assumes the document finished loading during idle().
        val annotations = screen.document!!.annotationProvider

        screen.onOptionsItemSelected(RoboMenuItem(R.id.pspdf__menu_option_edit_annotations))
        val root = screen.window.decorView
        // Each pair is a toolbar label and the type that a tap with that tool must create; there
        // are ten tools, which the count check below relies on.
        val tools = listOf("Ink" to AnnotationType.INK, "Note" to AnnotationType.NOTE, "Highlight" to AnnotationType.HIGHLIGHT,
            "Freetext" to AnnotationType.FREETEXT, "Line" to AnnotationType.LINE, "Stamp" to AnnotationType.STAMP,
            "Redaction" to AnnotationType.REDACT, "File" to AnnotationType.FILE, "Sound" to AnnotationType.SOUND,
            "Square" to AnnotationType.SQUARE)
        tools.forEachIndexed { i, (tool, type) ->
            button(root, tool).performClick()
            // Taps climb the page 65 points apart, from y 100 for tool 0 to y 685 for tool 9, all
            // inside the 792-point page height, so no two taps hit the same spot.
            tapPage(screen, pdfY = 100f + i * 65f)
            // last() assumes the provider lists page 0's annotations in creation order, so the
            // newest one is at the end.
            assertEquals(type, annotations.getAnnotations(0).last().type)
        }
        // Ten tools give ten annotations, so no tap replaced or doubled an annotation.
        assertEquals(10, annotations.getAnnotations(0).size)
        assertTrue(screen.document!!.wasModified())

        // The new square is selected; its inspector changes its colour.
        val square = annotations.getAnnotations(0).last()
        val colorRow = find(root) { it is PickerInspectorView<*> && (it.getChildAt(0) as android.widget.TextView).text == "Color" } as ViewGroup
        // Child 3 is taken as a colour swatch; its ColorDrawable colour is the value the selected
        // square must take.
        val swatch = colorRow.getChildAt(3) as ImageView
        swatch.performClick()
        // This holds only while the square created last is still selected, because the inspector
        // edits the selected annotation.
        assertEquals((swatch.drawable as ColorDrawable).color, square.color)
        // Shapes get no line ends; lines do (see the next test).
        assertTrue(runCatching { row(root, "Line end") }.isFailure)

        // Delete acts on the selected square alone, so the count drops from 10 to 9.
        button(root, "Delete").performClick()
        assertEquals(9, annotations.getAnnotations(0).size)
    }

    @Test
    fun theInspectorChangesLineEndsBorderStyleFontTextSizeAndOverlayText() {
        val screen = open()
        val root = screen.window.decorView
        screen.onOptionsItemSelected(RoboMenuItem(R.id.pspdf__menu_option_edit_annotations))

        button(root, "Line").performClick()
        tapPage(screen, pdfY = 600f)
        // The cast fails the test if the tap made anything but a line.
        val line = screen.document!!.annotationProvider.getAnnotations(0).last() as LineAnnotation
        // The line starts solid; the border style row offers solid and dashed.
        assertEquals(BorderStyle.SOLID, (row(root, "Border style") as PickerInspectorView<*>).selectedItem.let { (it as BorderStylePreset).borderStyle })
        // Child 2 of the border-style row and child 3 of the line-end row give the dashed style
        // and the end pair (NONE, CIRCLE) asserted below.
        row(root, "Border style").getChildAt(2).performClick()
        row(root, "Line end").getChildAt(3).performClick()
        assertEquals(BorderStyle.DASHED, line.borderStyle)
        assertEquals(LineEndType.NONE to LineEndType.CIRCLE, line.lineEnds.first to line.lineEnds.second)

        button(root, "Freetext").performClick()
        tapPage(screen, pdfY = 400f)
        val text = screen.document!!.annotationProvider.getAnnotations(0).last() as FreeTextAnnotation
        // A new free text starts in "Sans"; child 2 of the font row switches it to "Serif", and
        // child 3 of the text-size row sets 96.
        assertEquals("Sans", text.fontName)
        row(root, "Font").getChildAt(2).performClick()
        row(root, "Text size").getChildAt(3).performClick()
        assertEquals("Serif", text.fontName)
        assertEquals(96f, text.textSize)

        button(root, "Redaction").performClick()
        tapPage(screen, pdfY = 200f)
        val redaction = screen.document!!.annotationProvider.getAnnotations(0).last() as RedactionAnnotation
        (find(root) { it is EditText && it.hint == "Overlay text" } as EditText).setText("Withheld")
        // The first toggle view in tree order is taken to be the repeat-overlay switch.
        val repeat = find(root) { it is ToggleInspectorView } as ToggleInspectorView
        repeat.performClick()
        assertEquals("Withheld", redaction.overlayText)
        assertTrue(redaction.repeatOverlayText)
        // After the click, the toggle's own labels include "On", which texts() collects from its
        // TextViews.
        assertTrue(texts(repeat).contains("On"))
        assertTrue(screen.document!!.wasModified())
    }

    /**
     * Native graphics mode makes Canvas drawing fill real pixels, which the bitmap check needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePreviewRowDrawsTheInkInItsPickedColourAndNotesHaveNone() {
        val screen = open()
        val root = screen.window.decorView
        screen.onOptionsItemSelected(RoboMenuItem(R.id.pspdf__menu_option_edit_annotations))
        button(root, "Ink").performClick()
        // The default arguments tap the page centre, PDF point (306, 396).
        tapPage(screen)

        row(root, "Color").getChildAt(2).performClick()
        val preview = find(root) { it is ImageView && it.contentDescription == "Preview" } as ImageView
        val drawn = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        // setBounds gives the drawable the bitmap's full 40 x 20 area, so the pixel at (20, 10) is
        // its centre.
        preview.drawable.apply { setBounds(0, 0, 40, 20) }.draw(Canvas(drawn))
        assertEquals(Color.RED, drawn.getPixel(20, 10))

        button(root, "Note").performClick()
        tapPage(screen, pdfY = 600f)
        // A note's inspector has no preview row, so find throws its AssertionError and runCatching
        // reports a failure.
        assertTrue(runCatching { find(root) { it is ImageView && it.contentDescription == "Preview" } }.isFailure)
    }

    @Test
    fun typesWithoutAnInspectorConfigurationAreRefused() {
        // WIDGET has no inspector configuration, so the factory throws, and the message ends with
        // the type's name.
        val refused = runCatching { ConfigurationFactory.create(app, AnnotationType.WIDGET) }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
        assertTrue(refused!!.message!!.endsWith("WIDGET"))
    }

    private fun open(): MCAPdfActivity {
        val pdf = PdfSigningTest.writePdf(File(app.cacheDir, "plan.pdf"), pages = 1)
        MCAPdfActivity.PdfActivityLauncher().startDetail(app, Uri.fromFile(pdf), "p1")
        val screen = screens.start(MCAPdfActivity::class.java, shadowOf(app).nextStartedActivity)
        idle()
        return screen
    }

    /** The inspector row with the label. */
    private fun row(root: View, label: String): ViewGroup =
        find(root) { it is PickerInspectorView<*> && (it.getChildAt(0) as TextView).text == label } as ViewGroup

    companion object {
        /**
         * Walks the tree depth-first and collects the text of every TextView, including Buttons
         * and EditTexts because they extend TextView; other leaf views add nothing.
         */
        fun texts(root: View): List<String> = when (root) {
            is TextView -> listOf(root.text.toString())
            is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
            else -> emptyList()
        }

        /** Taps the page view at a PDF point (page 612 x 792, shown scaled into the view), held for [pressMs]. */
        fun tapPage(screen: MCAPdfActivity, pdfX: Float = 306f, pdfY: Float = 396f, pressMs: Long = 10) {
            // The page view is matched by simple class name alone, so the first view called
            // PageView in tree order is used.
            val page = find(screen.window.decorView) { it.javaClass.simpleName == "PageView" }
            // Fits the whole 612 x 792 page into the view while keeping its aspect; for a 1080 x
            // 1920 view the scale is min(1.765, 2.424) = 1.765.
            val scale = minOf(page.width / 612f, page.height / 792f)
            // The page is centred, so the spare room is split evenly on both sides; in that
            // example the x offset is 0 and the y offset is (1920 - 1397.6) / 2 = 261.2.
            val x = (page.width - 612f * scale) / 2 + pdfX * scale
            // PDF y grows upward while view y grows downward, so y is flipped: pdfY 396 gives
            // 261.2 + 396 * 1.765 = 960, the view's centre.
            val y = (page.height - 792f * scale) / 2 + (792f - pdfY) * scale
            // Down and up share one down time, and the up's event time is pressMs later: 10 ms for
            // a tap here, 800 ms when PdfReadingTest wants a long press.
            val t = SystemClock.uptimeMillis()
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + pressMs, MotionEvent.ACTION_UP, x, y, 0))
            // Lets the work posted by the gesture, such as creating the annotation, run before the
            // caller checks it.
            idle()
        }

        /**
         * Matches the exact text; the first such Button in depth-first order wins, so duplicate
         * labels pick the earliest.
         */
        fun button(root: View, text: String): Button = find(root) { it is Button && it.text.toString() == text } as Button

        /**
         * A pre-order, depth-first search that returns the first view that matches; when nothing
         * matches, it throws AssertionError.
         */
        fun find(root: View, match: (View) -> Boolean): View {
            if (match(root)) return root
            if (root is ViewGroup) {
                for (i in 0 until root.childCount) {
                    // runCatching swallows a subtree's AssertionError and any exception thrown by
                    // match itself, such as a failed cast of a child, so the search moves on to
                    // the next sibling.
                    val found = runCatching { find(root.getChildAt(i), match) }.getOrNull()
                    if (found != null) return found
                }
            }
            throw AssertionError("view not found")
        }
    }
}
