package io.ixvovel.mycrafty.ui.resources

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import com.squareup.picasso.Picasso
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.resources.camera.CameraXFragment
import io.ixvovel.mycrafty.ui.resources.edit.EditImageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.tags.TagListAdapter
import java.io.File

/**
 * Capturing a photo resource for the files screen: the camera screen takes one picture, the
 * overview shows it, and "done" returns it to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class ResourceCaptureTest {
    private val app = RuntimeEnvironment.getApplication()

    /** FileProvider keeps its roots in a static cache, which would still hold an earlier test's data folder. */
    @Before
    fun forgetFileProviderRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache")
        cache.isAccessible = true
        synchronized(cache.get(null)!!) { (cache.get(null) as MutableMap<*, *>).clear() }
    }

    /** On a device PicassoProvider gives Picasso its context at start; Robolectric starts no providers. */
    @Before
    fun givePicassoItsContext() {
        val singleton = Picasso::class.java.getDeclaredField("singleton")
        singleton.isAccessible = true
        if (singleton.get(null) == null) {
            Picasso.setSingletonInstance(Picasso.Builder(app).build())
        }
    }

    @Test
    fun takeAPhotoAndReturnIt() {
        val intent = Intent(app, ResourceActivity::class.java)
            .putExtra("task", 101).putExtra("caller", 201).putExtra("projectId", "p1")
        val activity = Robolectric.buildActivity(ResourceActivity::class.java, intent).setup().visible().get()
        idle()
        val camera = activity.supportFragmentManager.findFragmentById(R.id.content_main) as CameraXFragment

        camera.requireView().findViewById<View>(R.id.btn_shutter).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.content_main) is EditImageFragment }

        val overview = activity.supportFragmentManager.findFragmentById(R.id.content_main) as EditImageFragment
        overview.requireView().findViewById<View>(R.id.btn_edit_image_save).performClick()
        idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val resources = shadowOf(activity).resultIntent.getParcelableArrayListExtra<Uri>("resources")!!
        assertEquals(1, resources.size)
        val photo = File(resources[0].path!!)
        assertTrue(photo.exists())
        assertTrue(photo.path.contains("/resources"))
        assertEquals(101, shadowOf(activity).resultIntent.getIntExtra("task", -1))
    }

    @Test
    fun chatResourcesStopAtTwentyItems() {
        val model = ResourcesViewModel(app)
        model.setCallingView(200)
        repeat(20) { model.imageList.add(File(app.cacheDir, "$it.jpg")) }
        assertTrue(model.isMaxReached)
        model.setCallingView(201)
        assertFalse(model.isMaxReached)
    }

    @Test
    fun tagListFiltersIgnoringCase() {
        val adapter = TagListAdapter(object : TagListAdapter.TagActionListener {
            override fun onDeleteClicked(name: String) {}
            override fun onTagClicked(name: String) {}
        })
        adapter.updateItems(listOf("Roof", "Micro", "Wall"), "RO")
        assertEquals(2, adapter.itemCount)
        adapter.setDisplayList(null)
        assertEquals(3, adapter.itemCount)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
