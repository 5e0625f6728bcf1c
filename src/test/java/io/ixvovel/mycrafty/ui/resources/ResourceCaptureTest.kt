/*
 * Exercises the resource activity that captures, edits and tags photos, along with the view model
 * and tag adapter it relies on. Each test starts activities through the Screens rule, chooses the
 * mode with the task and caller extras, and reads the outcome from the activity's result: the
 * resources Uri list, the echoed task and, when tagging, a tagList. Fragment changes inside the
 * activity are awaited with idleUntil on the fragment in content_main, while the private idle only
 * drains the main looper once. FileProvider roots are forgotten before every test, so each
 * activity resolves its file locations afresh.
 */
package io.ixvovel.mycrafty.ui.resources

import io.ixvovel.mycrafty.idleUntil
import io.ixvovel.mycrafty.forgetFileProviderRoots
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import io.ixvovel.mycrafty.CompanyWorld
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity
import androidx.lifecycle.ViewModelProvider
import io.ixvovel.mycrafty.ui.resources.edit.EditFeaturesFragment
import io.ixvovel.mycrafty.utils.views.ImagePaintView
import androidx.core.content.FileProvider
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.resources.camera.CameraXFragment
import io.ixvovel.mycrafty.ui.resources.edit.EditImageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.Screens
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.tags.TagListAdapter
import java.io.File

/**
 * Capturing a photo resource for the files screen: the camera screen takes one picture, the
 * overview shows it, and "done" returns it to the caller.
 */
@RunWith(AppTestRunner::class)
class ResourceCaptureTest {
    /**
     * Starts the activities under test; the rule is shared by every test in the class.
     */
    @get:Rule val screens = Screens()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun forgetRoots() = forgetFileProviderRoots()

    @Test
    fun takeAPhotoAndReturnIt() {
        val intent = Intent(app, ResourceActivity::class.java)
            .putExtra("task", 101).putExtra("caller", 201).putExtra("projectId", "p1")
        // With no resources extra the activity opens on the camera screen.
        val activity = screens.start(ResourceActivity::class.java, intent)
        idle()
        val camera = activity.supportFragmentManager.findFragmentById(R.id.content_main) as CameraXFragment

        camera.requireView().findViewById<View>(R.id.btn_shutter).performClick()
        // The shutter leads to the overview only after the capture completes, so the test waits
        // for the fragment swap instead of idling once.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content_main) is EditImageFragment }

        val overview = activity.supportFragmentManager.findFragmentById(R.id.content_main) as EditImageFragment
        overview.requireView().findViewById<View>(R.id.btn_edit_image_save).performClick()
        idle()

        assertTrue(activity.isFinishing)
        // Saving finishes the activity with RESULT_OK and a resources list holding one file Uri.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val resources = shadowOf(activity).resultIntent.getParcelableArrayListExtra<Uri>("resources")!!
        assertEquals(1, resources.size)
        val photo = File(resources[0].path!!)
        assertTrue(photo.exists())
        // The photo is stored in a resources folder, and the task extra of 101 is sent back
        // unchanged with the result.
        assertTrue(photo.path.contains("/resources"))
        assertEquals(101, shadowOf(activity).resultIntent.getIntExtra("task", -1))
    }

    @Test
    fun rotateAnImageInTheEditor() {
        val source = File(app.cacheDir, "wall.jpg")
        // A 40 by 20 JPEG, wider than it is tall, so a quarter turn can be seen in its bounds.
        source.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val intent = Intent(app, ResourceActivity::class.java)
            .putExtra("task", 102).putExtra("caller", 201)
            .putStringArrayListExtra("resources", arrayListOf(source.path))
        val activity = screens.start(ResourceActivity::class.java, intent)
        idle()
        val overview = activity.supportFragmentManager.findFragmentById(R.id.content_main) as EditImageFragment
        // The file being edited is the view model's selected image, which need not be the source
        // path; its bounds are read before and after.
        val image = File(ResourcesViewModelHolder.selected(activity))
        val before = bounds(image)

        overview.requireView().findViewById<View>(R.id.btn_rotate).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content_main) is EditFeaturesFragment }
        val editor = activity.supportFragmentManager.findFragmentById(R.id.content_main) as EditFeaturesFragment
        val paint = editor.requireView().findViewById<ImagePaintView>(R.id.iv_image)
        // The feature button is pressed only once the paint view has its bitmap, so there is an
        // image to turn.
        idleUntil { paint.bitmap != null }
        editor.requireView().findViewById<View>(R.id.btn_feature).performClick()
        idle()
        // Confirming saves the edit and returns to the overview, which the next wait detects.
        editor.requireView().findViewById<View>(R.id.btn_check).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content_main) is EditImageFragment }

        // The editor saves the shown (screen-sized) picture turned by 90 degrees: landscape becomes portrait.
        val after = bounds(image)
        // Before the edit the file is wider than tall, as for 40 by 20; after the edit it is
        // taller than wide.
        assertTrue(before.first > before.second)
        assertTrue(after.second > after.first)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the home screen's shapes draw slowly in the legacy graphics
    fun tagAPhotoWithTheCompanysTags() {
        CompanyWorld.seed()
        FirebaseFirestore.getInstance().document("companies/${CompanyWorld.COMPANY}")
            .update(mapOf<String, Any>("tags" to mapOf("Wall" to 1L, "Roof" to 3L)))
        // The home screen follows the user's company and its tags, as after the app's start.
        screens.start(HomeActivity::class.java)
        CompanyWorld.idle()
        // The project chat's camera (task 101, caller 200).
        val intent = Intent(app, ResourceActivity::class.java)
            .putExtra("task", 101).putExtra("caller", 200).putExtra("projectId", CompanyWorld.PROJECT)
        val activity = screens.start(ResourceActivity::class.java, intent)
        idle()
        val camera = activity.supportFragmentManager.findFragmentById(R.id.content_main) as CameraXFragment
        camera.requireView().findViewById<View>(R.id.btn_shutter).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content_main) is EditImageFragment }
        val overview = activity.supportFragmentManager.findFragmentById(R.id.content_main) as EditImageFragment

        overview.requireView().findViewById<View>(R.id.btn_tag).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The tag button asks for a result from TaggingWrapperActivity; Robolectric does not start
        // it, so the test starts it with the same intent.
        assertEquals(TaggingWrapperActivity::class.java.name, request.intent.component!!.className)
        val tagging = screens.start(TaggingWrapperActivity::class.java, request.intent)
        CompanyWorld.idle()
        // Suggestions come most used first; a picked one and a typed one are selected.
        val root = tagging.window.decorView
        assertEquals(listOf("Roof", "Wall"), shown(tagging.findViewById(R.id.rv_tagging_suggested)))
        CompanyWorld.click(root, "Roof")
        tagging.findViewById<EditText>(R.id.et_tagging_input).setText("Gutter")
        tagging.findViewById<View>(R.id.btn_tagging_send).performClick()
        CompanyWorld.idle()
        assertEquals(listOf("Roof", "Gutter"), shown(tagging.findViewById(R.id.rv_tagging_selected)))
        // Picking Roof raises its count from 3 to 4, the typed Gutter starts at 1, and Wall stays
        // at 1; the counts are written to the company document.
        assertEquals(mapOf("Wall" to 1L, "Roof" to 4L, "Gutter" to 1L),
            CompanyWorld.doc("companies/${CompanyWorld.COMPANY}")!!["tags"])

        tagging.onBackPressed()
        // Going back from the tagging screen ends it with RESULT_OK, and that result is handed to
        // the resource activity as if the tagging screen had returned it.
        assertEquals(Activity.RESULT_OK, shadowOf(tagging).resultCode)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(tagging).resultIntent)
        idle()
        overview.requireView().findViewById<View>(R.id.btn_edit_image_save).performClick()
        idle()

        // The chosen tags travel with the result in the order they were selected, next to the
        // single captured photo.
        assertEquals(listOf("Roof", "Gutter"), shadowOf(activity).resultIntent.getStringArrayListExtra("tagList"))
        assertEquals(1, shadowOf(activity).resultIntent.getParcelableArrayListExtra<Uri>("resources")!!.size)
    }

    @Test
    fun aCancelledGalleryPickReturnsNothing() {
        val intent = Intent(app, ResourceActivity::class.java).putExtra("task", 104).putExtra("caller", 200)
        val activity = screens.start(ResourceActivity::class.java, intent)
        // Task 104 starts a document picker with ACTION_OPEN_DOCUMENT as soon as the activity
        // starts, so no idle is needed to find the request.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        idle()

        assertTrue(activity.isFinishing)
        // A cancelled pick with no data finishes the activity with RESULT_CANCELED instead of
        // showing an editor.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun chatResourcesStopAtTwentyItems() {
        val model = ResourcesViewModel(app)
        model.setCallingView(200)
        // The files are never created; only the number of entries in imageList counts toward the
        // limit.
        repeat(20) { model.imageList.add(File(app.cacheDir, "$it.jpg")) }
        assertTrue(model.isMaxReached)
        model.setCallingView(201)
        // The limit depends on the caller: 20 items reach it for caller 200 but not for caller
        // 201.
        assertFalse(model.isMaxReached)
    }

    @Test
    fun tagListFiltersIgnoringCase() {
        val adapter = TagListAdapter(object : TagListAdapter.TagActionListener {
            override fun onDeleteClicked(name: String) {}
            override fun onTagClicked(name: String) {}
        })
        // The filter RO keeps Roof and Micro, which contain ro when case is ignored, and drops
        // Wall, giving 2.
        adapter.updateItems(listOf("Roof", "Micro", "Wall"), "RO")
        assertEquals(2, adapter.itemCount)
        // A null display list shows all 3 tags again.
        adapter.setDisplayList(null)
        assertEquals(3, adapter.itemCount)
    }

    /** The texts of a list's rows, laid out as shown. */
    private fun shown(list: RecyclerView): List<String> {
        // A RecyclerView creates its rows only when laid out, so measuring and laying it out at
        // 1080 wide and at most 1920 high is what gives it children; rows that do not fit are not
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }

    /**
     * Walks the view tree depth first and skips blank TextViews; an EditText is a TextView, so
     * typed text is collected too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.text.isNullOrBlank()) emptyList() else listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun bounds(file: File): Pair<Int, Int> {
        // inJustDecodeBounds reads only the size, so no bitmap is built; if the file cannot be
        // decoded, both sizes come back as -1.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        return options.outWidth to options.outHeight
    }

    private object ResourcesViewModelHolder {
        fun selected(activity: ResourceActivity): String =
            ViewModelProvider(activity, activity.viewModelFactory).get(ResourcesViewModel::class.java).selectedImageFile.path
    }

    private fun idle() {
        // Runs the main looper's queued tasks once; it does not wait for later work, which the
        // tests await with idleUntil.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
