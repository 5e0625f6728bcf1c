package io.ixvovel.mycrafty.ui.project.files

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.PROJECT
import io.ixvovel.mycrafty.ProjectFixture.settle
import io.ixvovel.mycrafty.ProjectFixture.waitFor
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import project.FileAccessDialog
import java.io.File

/** The share and access actions of a project's files (the file's "more" menu). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1400dp")
class FileActionsTest {
    @After
    fun close() = ProjectFixture.close()

    private val db get() = FirebaseFirestore.getInstance()

    private fun file(id: String, name: String, type: String) =
        db.document("files/$id").set(mapOf("id" to id, "projectId" to PROJECT, "name" to name, "type" to type,
            "creatorId" to ProjectFixture.uid, "creationTimestamp" to 1700000000L, "lastModifiedTimestamp" to 1700000000L))

    /** The project "Roof" on its files page, with the folder Plans and notes.txt. */
    private fun openFiles(): ProjectActivity {
        val project = ProjectFixture.seed()
        java.util.concurrent.Executors.newSingleThreadExecutor().submit {
            io.ixvovel.mycrafty.data.database.CraftnoteDatabase.getDatabase(ProjectFixture.app).clearAllTables() }.get()
        ProjectFixture.freshWork()
        ProjectFixture.app.getSharedPreferences("project_pref_${ProjectFixture.uid}", Context.MODE_PRIVATE)
            .edit().putBoolean("project_files_first_open", false).commit()
        file("f-plans", "Plans", "FOLDER")
        file("f-notes", "notes.txt", "DOCUMENT")
        val activity = ProjectFixture.openProject(project)
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        settle()
        waitFor { activity.row("notes.txt") != null && activity.row("Plans") != null }
        return activity
    }

    private fun ProjectActivity.row(name: String): View? {
        val list = findViewById<RecyclerView>(R.id.rv_files_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> ArrayList<View>().also { row.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
    }

    /** Runs the action [label] of the file's "more" menu. */
    private fun ProjectActivity.act(file: String, label: String) {
        fun buttons(v: View): List<View> = if (v is android.widget.ImageButton) listOf(v)
            else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else emptyList()
        buttons(row(file)!!).single().performClick()
        settle()
        val picker = supportFragmentManager.fragments.filterIsInstance<app.picker.PickerFragment>().single()
        var item = ArrayList<View>().also { picker.requireView().findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single()
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        settle()
    }

    @Test
    fun sharesAFileAfterDownloadingIt() {
        val activity = openFiles()
        file("f-roof", "roof.jpg", "IMAGE")
        // The app names a stored file by its id and the extension of its type (image/jpeg: jpg).
        val stored = File(ProjectFixture.app.cacheDir, "roof-in-storage.jpg").apply { writeText("roof photo") }
        FirebaseStorage.getInstance().reference.child("$PROJECT/files/f-roof.jpg").putFile(Uri.fromFile(stored))
        waitFor { activity.row("roof.jpg") != null }
        activity.act("roof.jpg", "Share")

        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("roof.jpg", share.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals("roof photo", File(ProjectFixture.app.filesDir, "downloads/f-roof.jpg").readText())
    }

    @Test
    fun opensTheAccessOfAFolderAndSavesIt() {
        // The company's plan enables the access management (a remote setting).
        @Suppress("UNCHECKED_CAST")
        (com.google.firebase.remoteconfig.FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
            .get(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["feature_accessmanagement"] = "true"
        val activity = openFiles()
        activity.act("Plans", "Access")
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FileAccessDialog>().single()
        val external = dialog.requireView().findViewById<CompoundButton>(R.id.sm_access_external)
        external.isChecked = !external.isChecked
        dialog.requireView().findViewById<View>(R.id.btn_access_save).performClick()
        settle()

        waitFor { db.document("files/f-plans").get().result.get("permissions") != null }
        assertTrue(db.document("files/f-plans").get().result.get("permissions") is Map<*, *>)
    }
}
