/*
 * Drives the picture editor of ResourceActivity under Robolectric and checks the saved JPEG pixel
 * by pixel. Most tests open the overview on a freshly written black 400 x 200 picture through
 * openOverview. They switch to EditFeaturesFragment with a tool button through openEditor, act on
 * the ImagePaintView or the dialog the tool opens, and go back with save, which waits until
 * EditImageFragment is current again. The file checked is the one the shared ResourcesViewModel
 * reports as selected. count, size and near decode that file and compare colours within a
 * tolerance, because JPEG compression shifts exact values.
 */
package io.ixvovel.mycrafty.ui.resources

import io.ixvovel.mycrafty.idleUntil
import io.ixvovel.mycrafty.forgetFileProviderRoots
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.Screens
import io.ixvovel.mycrafty.ui.resources.edit.EditFeaturesFragment
import io.ixvovel.mycrafty.ui.resources.edit.EditImageFragment
import io.ixvovel.mycrafty.utils.views.ImagePaintView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Editing the pictures of a resource capture: brush, labelled arrow, text label, turning and deleting a picture. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the tools draw into the saved picture
class ResourceEditTest {
    @get:Rule val screens = Screens()
    /**
     * Application context used for the intents, colours, cacheDir and FileProvider URIs below.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test; the chat test builds content URIs through FileProvider in shared.
     */
    @Before
    fun forgetRoots() = forgetFileProviderRoots()

    @Test
    fun drawInRedOntoAPicture() {
        val (activity, picture) = openOverview()

        val editor = openEditor(activity, R.id.btn_brush)
        val colors = editor.requireView().findViewById<RecyclerView>(R.id.rv_brushes)
        // Position 1 of the brush list is clicked, and the check below looks for tag_red_border,
        // so that position is expected to select red.
        colors.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val paint = editor.requireView().findViewById<ImagePaintView>(R.id.iv_image)
        // imageBounds is the picture's rectangle inside the view, so the drag stays 10 px inside
        // its left and right edges and runs along its vertical centre.
        val frame = paint.imageBounds
        drag(paint, frame.left + 10f, frame.centerY(), frame.right - 10f, frame.centerY())
        save(activity, editor)

        // More than 20 near-red pixels on a black source show the stroke was drawn into the saved
        // file, not only onto the screen.
        val red = app.getColor(R.color.tag_red_border)
        assertTrue(count(picture) { near(it, red) } > 20)
        assertEquals(400 to 200, size(picture))
        // The point (200, 100) is the centre of the 400 x 200 file, which a drag along centerY
        // from edge to edge must cross.
        assertTrue(near(BitmapFactory.decodeFile(picture.path).getPixel(200, 100), red)) // where the line was drawn
    }

    @Test
    fun aTurnedPictureKeepsItsOwnSize() {
        val (activity, picture) = openOverview()

        val editor = openEditor(activity, R.id.btn_rotate)
        // In the rotate tool btn_feature turns the picture; the expected 200 x 400 after saving
        // means one quarter turn, which swaps the source's width and height.
        editor.requireView().findViewById<View>(R.id.btn_feature).performClick()
        // Lets the rotation run before the save reads the image.
        idle()
        save(activity, editor)
        assertEquals(200 to 400, size(picture))
    }

    @Test
    fun labelAPictureWithAnArrowAndAText() {
        val (activity, picture) = openOverview()

        var editor = openEditor(activity, R.id.btn_arrow)
        // In the arrow tool btn_feature opens the text dialog that enterText fills and confirms.
        editor.requireView().findViewById<View>(R.id.btn_feature).performClick()
        enterText("Crack")
        save(activity, editor)
        // On the black source every near-white pixel comes from the arrow and its label, so this
        // count is the baseline the text label must exceed.
        val afterArrow = count(picture) { near(it, Color.WHITE) }
        assertTrue(afterArrow > 20)

        // The second editor loads the file the arrow save wrote, so the text label can only add
        // white on top.
        editor = openEditor(activity, R.id.btn_text)
        editor.requireView().findViewById<View>(R.id.btn_feature).performClick()
        enterText("Wall 2")
        save(activity, editor)
        assertTrue(count(picture) { near(it, Color.WHITE) } > afterArrow)
    }

    @Test
    fun anUntouchedOrResetEditorLeavesThePictureAsItWas() {
        val (activity, picture) = openOverview()
        // The raw bytes are kept so an untouched or reset edit must leave the file byte for byte
        // unchanged, which rules out even a re-encode that looks the same.
        val before = picture.readBytes()

        var editor = openEditor(activity, R.id.btn_brush)
        save(activity, editor)
        assertArrayEquals(before, picture.readBytes())

        editor = openEditor(activity, R.id.btn_brush)
        val paint = editor.requireView().findViewById<ImagePaintView>(R.id.iv_image)
        drag(paint, paint.imageBounds.left + 10f, paint.imageBounds.centerY(), paint.imageBounds.right - 10f, paint.imageBounds.centerY())
        // btn_reset discards the stroke just drawn; the save after it must then write nothing new.
        editor.requireView().findViewById<View>(R.id.btn_reset).performClick()
        idle()
        save(activity, editor)
        assertArrayEquals(before, picture.readBytes())
    }

    @Test
    fun deleteThePicturesPickedForTheChat() {
        val first = picture("a.jpg")
        val second = picture("b.jpg")
        // Unlike openOverview this intent passes no resources, and the test expects the activity
        // to start a picker for a result.
        val intent = Intent(app, ResourceActivity::class.java)
            .putExtra("task", 104).putExtra("caller", 200).putExtra("projectId", "p1")
        val activity = screens.start(ResourceActivity::class.java, intent)
        idle()
        // The picker request the activity started, whose intent the result below must answer.
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The document picker answers with content URIs.
        val clip = ClipData.newRawUri("pictures", shared(first)).apply { addItem(ClipData.Item(shared(second))) }
        // The result carries both URIs in clipData, and the overview must then list one thumbnail
        // for each.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        idle()
        val overview = current(activity) as EditImageFragment
        val thumbnails = overview.requireView().findViewById<RecyclerView>(R.id.rv_edit_image_list)
        assertEquals(2, thumbnails.adapter!!.itemCount)

        // btn_delete asks for confirmation, and only the positive button removes the shown
        // picture.
        overview.requireView().findViewById<View>(R.id.btn_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, thumbnails.adapter!!.itemCount)

        overview.requireView().findViewById<View>(R.id.btn_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Without a picture left the overview closes and nothing is returned.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    /** The overview of a black 400 x 200 picture, wider than the screen, given by the caller (task 102), and the copy it edits. */
    private fun openOverview(): Pair<ResourceActivity, File> {
        val intent = Intent(app, ResourceActivity::class.java)
            .putExtra("task", 102).putExtra("caller", 201).putExtra("projectId", "p1")
            .putStringArrayListExtra("resources", arrayListOf(picture("wall.jpg").path))
        val activity = screens.start(ResourceActivity::class.java, intent)
        idle()
        assertTrue(current(activity) is EditImageFragment)
        // Passing the activity's own factory with the activity as owner returns the ViewModel
        // instance the screens already hold, not a new one.
        val model = ViewModelProvider(activity, activity.viewModelFactory).get(ResourcesViewModel::class.java)
        return activity to model.selectedImageFile
    }

    /**
     * The authority must be the one the app's provider declares; getUriForFile throws
     * IllegalArgumentException for a file outside the provider's configured roots.
     */
    private fun shared(file: File): Uri = FileProvider.getUriForFile(app, "de.mycrafty.mycrafty.fileprovider", file)

    /**
     * Writes a solid black 400 x 200 JPEG at quality 90 into cacheDir; on black, any drawn red or
     * white stands out for count.
     */
    private fun picture(name: String): File {
        val file = File(app.cacheDir, name)
        val black = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        file.outputStream().use { black.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /**
     * Clicks the tool on the current fragment, then waits until the editor is current and its
     * ImagePaintView has a drawable and a non-zero width, because imageBounds and the drags need a
     * laid-out view with its image.
     */
    private fun openEditor(activity: ResourceActivity, tool: Int): EditFeaturesFragment {
        current(activity)!!.requireView().findViewById<View>(tool).performClick()
        idleUntil { current(activity) is EditFeaturesFragment }
        val editor = current(activity) as EditFeaturesFragment
        val paint = editor.requireView().findViewById<ImagePaintView>(R.id.iv_image)
        idleUntil { paint.drawable != null && paint.width > 0 }
        return editor
    }

    /**
     * btn_check saves and closes the editor; tests read the file only after the wait for
     * EditImageFragment returns.
     */
    private fun save(activity: ResourceActivity, editor: EditFeaturesFragment) {
        editor.requireView().findViewById<View>(R.id.btn_check).performClick()
        idleUntil { current(activity) is EditImageFragment }
    }

    /**
     * Fills and confirms the latest dialog, which must be the one the tool just opened.
     */
    private fun enterText(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_dialog_input).setText(text)
        dialog.findViewById<View>(R.id.btn_dialog_input_confirm).performClick()
        idle()
    }

    /**
     * Sends one gesture with a shared downTime t: DOWN at the start, ten MOVE events and an UP at
     * the end 120 ms after DOWN.
     */
    private fun drag(view: View, x1: Float, y1: Float, x2: Float, y2: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0))
        // Each move lies a further tenth of the way and 10 ms later; from x 10 to 390 the moves
        // land at 48, 86, 124 and so on up to 390.
        for (i in 1..10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, MotionEvent.ACTION_MOVE,
                x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y2, 0))
        idle()
    }

    /**
     * Decodes the file and counts the pixels that match; getPixels with the bitmap width as stride
     * copies the whole image row by row.
     */
    private fun count(file: File, match: (Int) -> Boolean): Int {
        val bitmap = BitmapFactory.decodeFile(file.path)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels.count(match)
    }

    /**
     * Returns width to height, the order the size assertions compare.
     */
    private fun size(file: File): Pair<Int, Int> = BitmapFactory.decodeFile(file.path).let { it.width to it.height }

    /**
     * Each of red, green and blue must differ by less than 40 and alpha is ignored; a pixel (250,
     * 10, 10) is near (255, 0, 0), while (200, 0, 0) is not, since 55 is not below 40.
     */
    private fun near(pixel: Int, color: Int): Boolean =
        Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40 &&
            Math.abs(Color.blue(pixel) - Color.blue(color)) < 40

    /**
     * content_main holds the fragment of the current screen; null before any fragment is added.
     */
    private fun current(activity: ResourceActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.content_main)

    /**
     * Runs the tasks queued on the main looper, so clicks and touches take effect before the next
     * step.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
