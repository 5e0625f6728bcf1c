/*
 * Exercises two actions from a project file's more menu on the files page: sharing an image, which
 * downloads it from storage into filesDir/downloads and starts a send intent, and editing a
 * folder's access, which writes a permissions map onto the folder's file document. openFiles seeds
 * a folder and a document through the shared files-page helpers and waits until both rows show.
 */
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

    /** The project "Roof" on its files page, with the folder Plans and notes.txt. */
    private fun openFiles(): ProjectActivity {
        val activity = openFilesPage {
            file("f-plans", "Plans", "FOLDER")
            file("f-notes", "notes.txt", "DOCUMENT")
        }
        waitFor { activity.row("notes.txt") != null && activity.row("Plans") != null }
        return activity
    }

    /**
     * Thin wrapper over fileRow: the laid-out row showing the name, or null.
     */
    private fun ProjectActivity.row(name: String): View? = fileRow(name)

    @Test
    fun sharesAFileAfterDownloadingIt() {
        val activity = openFiles()
        // Added after the page is open; the test then waits for the list to pick it up.
        file("f-roof", "roof.jpg", "IMAGE")
        // The app names a stored file by its id and the extension of its type (image/jpeg: jpg).
        val stored = File(ProjectFixture.app.cacheDir, "roof-in-storage.jpg").apply { writeText("roof photo") }
        FirebaseStorage.getInstance().reference.child("$PROJECT/files/f-roof.jpg").putFile(Uri.fromFile(stored))
        waitFor { activity.row("roof.jpg") != null }
        activity.act("roof.jpg", "Share")

        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share intent carries the file's display name as its title.
        assertEquals("roof.jpg", share.getStringExtra(Intent.EXTRA_TITLE))
        // The downloaded copy is named by file id and extension, not by the display name roof.jpg.
        assertEquals("roof photo", File(ProjectFixture.app.filesDir, "downloads/f-roof.jpg").readText())
    }

    @Test
    fun opensTheAccessOfAFolderAndSavesIt() {
        // The company's plan enables the access management (a remote setting).
        @Suppress("UNCHECKED_CAST")
        (com.google.firebase.remoteconfig.FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
            .get(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["feature_accessmanagement"] = "true"
        // The flag was written above straight into FirebaseRemoteConfig's private defaults map by
        // reflection, as the text true, before the page opens.
        val activity = openFiles()
        activity.act("Plans", "Access")
        // The Access action shows a FileAccessDialog fragment; single fails if none or several are
        // attached.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FileAccessDialog>().single()
        val external = dialog.requireView().findViewById<CompoundButton>(R.id.sm_access_external)
        // Flipping the switch, whatever its starting state, gives the dialog a change to save.
        external.isChecked = !external.isChecked
        dialog.requireView().findViewById<View>(R.id.btn_access_save).performClick()
        settle()

        // The save is asynchronous, so the test polls the folder's document until a permissions
        // field appears.
        waitFor { db.document("files/f-plans").get().result.get("permissions") != null }
        assertTrue(db.document("files/f-plans").get().result.get("permissions") is Map<*, *>)
    }
}
