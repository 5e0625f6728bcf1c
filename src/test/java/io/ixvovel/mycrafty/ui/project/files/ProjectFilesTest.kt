/*
 * Covers the project's files page: listing and opening folders, uploading a picked file, opening
 * images and PDFs, sorting, renaming, deleting, moving, and fetching image thumbnails. Each test
 * starts from openFiles, which seeds the folder Plans holding sketch.pdf plus offer.pdf at the top
 * level and opens the page through openFilesPage. Tests may add more file documents afterwards and
 * wait for the list to show them. Rows are found by their text among the RecyclerView's laid-out
 * children, and effects are checked in Firestore, in the downloads folder, in shared preferences
 * or in the activity that the page starts.
 */
package io.ixvovel.mycrafty.ui.project.files

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.firestore.FirebaseFirestore
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.PROJECT
import io.ixvovel.mycrafty.ProjectFixture.settle
import io.ixvovel.mycrafty.ProjectFixture.waitFor
import io.ixvovel.mycrafty.service.filehandling.worker.DownloadListWorker
import io.ixvovel.mycrafty.ui.image.ImageSwipeActivity
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The project's files page: folders and files of the project. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1400dp")
class ProjectFilesTest {
    @After
    fun close() = ProjectFixture.close()

    private val db get() = FirebaseFirestore.getInstance()

    /** Opens the project "Roof" on its files page, with the folder Plans (holding sketch.pdf) and offer.pdf. */
    private fun openFiles(): ProjectActivity = openFilesPage {
        file("f-plans", "Plans", "FOLDER")
        file("f-offer", "offer.pdf", "DOCUMENT")
        file("f-sketch", "sketch.pdf", "DOCUMENT", folder = "f-plans")
    }

    /**
     * Returns those of the three known names that any laid-out row shows, in the order of this
     * fixed list rather than the screen's order; order() gives the screen's order.
     */
    private fun ProjectActivity.names(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rv_files_list)
        return listOf("Plans", "offer.pdf", "sketch.pdf").filter { name ->
            (0 until list.childCount).any { i -> ArrayList<View>().also { list.getChildAt(i).findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        }
    }

    /**
     * For rows a test needs: throws when the row is missing.
     */
    private fun ProjectActivity.row(name: String): View = row(name, true)!!

    /** The row's view that takes a tap and a long press (the more button takes only a tap). */
    private fun clickable(view: View): View = tappable(view)!!

    /**
     * With required false it returns null instead of failing, for use inside waitFor while the row
     * may still be loading.
     */
    private fun ProjectActivity.row(name: String, required: Boolean): View? =
        fileRow(name).also { if (required && it == null) throw AssertionError("no row $name") }

    @Test
    fun browsesIntoAFolder() {
        val activity = openFiles()
        waitFor { activity.names().isNotEmpty() }
        // sketch.pdf lives inside Plans, so the top level shows only Plans and offer.pdf.
        assertEquals(listOf("Plans", "offer.pdf"), activity.names())

        // Tapping a folder row opens it; the list then holds only its contents.
        clickable(activity.row("Plans")).performClick()
        settle()
        waitFor { activity.names() == listOf("sketch.pdf") }
    }

    @Test
    fun uploadsAPickedFileIntoTheProject() {
        val activity = openFiles()
        val picked = File(ProjectFixture.app.cacheDir, "measure.pdf").apply { writeText("%PDF-1.4 gutter") }
        val files = activity.supportFragmentManager.fragments.filterIsInstance<ProjectFilesFragment>().single()
        // What the resource picker hands back.
        files.onActivityResult(222, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("resources", arrayListOf(Uri.fromFile(picked))))

        fun uploaded() = db.collection("files").whereEqualTo("projectId", PROJECT).get().result.documents
            .filter { it.get("name") == "measure.pdf" }
        waitFor { uploaded().isNotEmpty() }
        // The upload is expected to yield a files document typed DOCUMENT for the picked PDF.
        assertEquals("DOCUMENT", uploaded().single().get("type"))
    }

    @Test
    fun opensAnImageInTheImageViewer() {
        val activity = openFiles()
        file("f-roof", "roof.jpg", "IMAGE")
        file("f-attic", "attic.jpg", "IMAGE")
        waitFor { activity.row("roof.jpg", false) != null }
        clickable(activity.row("roof.jpg")).performClick()
        settle()

        // Starts the viewer from the intent the page sent, so it opens on the tapped image.
        val viewer = ProjectFixture.start(ImageSwipeActivity::class.java, shadowOf(activity).nextStartedActivity)
        // The project's images by name: attic.jpg, roof.jpg; the viewer opens on the one clicked.
        assertEquals("2/2", viewer.findViewById<TextView>(R.id.tv_gallery_counter).text.toString())
    }

    @Test
    fun opensAGifImageInTheImageViewer() {
        val activity = openFiles()
        file("f-ridge", "ridge.gif", "IMAGE")
        waitFor { activity.row("ridge.gif", false) != null }
        clickable(activity.row("ridge.gif")).performClick()
        settle()

        // The backend's type decides, whatever the name's extension.
        assertEquals(ImageSwipeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** The known names in the order the list shows them. */
    private fun ProjectActivity.order(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rv_files_list)
        // Sorting children by adapter position puts the laid-out views into list order; rows
        // without one of the three names are dropped.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
            .mapNotNull { row -> listOf("Plans", "offer.pdf", "zeta.pdf").firstOrNull { name ->
                ArrayList<View>().also { row.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() } }
    }

    @Test
    fun sortsTheFilesByNameDescending() {
        val activity = openFiles()
        file("f-zeta", "zeta.pdf", "DOCUMENT")
        // All three known rows must be laid out before the first order is taken.
        waitFor { activity.order().size == 3 }
        val ascending = activity.order()

        activity.findViewById<View>(R.id.ll_files_sort).performClick()
        settle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<project.FileSortDialog>().single()
        // The sort sheet opened from ll_files_sort offers a descending button; tapping it reverses
        // the file names.
        dialog.requireView().findViewById<View>(R.id.btn_picker_descending).performClick()
        settle()

        // Waits for a different order with all three rows present, so a half-refreshed list is not
        // compared.
        waitFor { activity.order() != ascending && activity.order().size == 3 }
        // Folders stay ahead of the files.
        assertEquals(listOf("Plans", "offer.pdf", "zeta.pdf"), ascending)
        assertEquals(listOf("Plans", "zeta.pdf", "offer.pdf"), activity.order())
    }

    @Test
    fun sortsTheFilesByCreationDateChosenOnTheSortSheet() {
        val activity = openFiles()
        // zeta.pdf is created at 1600000000, before offer.pdf's default 1700000000, so by creation
        // it comes first: Plans, zeta.pdf, offer.pdf; by name it comes last.
        file("f-zeta", "zeta.pdf", "DOCUMENT", created = 1600000000L)
        waitFor { activity.order().size == 3 }
        assertEquals(listOf("Plans", "offer.pdf", "zeta.pdf"), activity.order())

        activity.findViewById<View>(R.id.ll_files_sort).performClick()
        settle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<project.FileSortDialog>().single().requireView()
        val byName = sheet.findViewById<RadioButton>(R.id.rb_picker_name)
        val byCreation = sheet.findViewById<RadioButton>(R.id.rb_picker_creation)
        // The stored choice (by name) is marked.
        assertEquals(listOf(true, false), listOf(byName.isChecked, byCreation.isChecked))
        byCreation.performClick()
        settle()

        assertEquals(listOf(false, true), listOf(byName.isChecked, byCreation.isChecked))
        // The choice is stored per user in the project_pref_ preferences under
        // project_file_sort_type as the field name creationTimestamp.
        assertEquals("creationTimestamp", ProjectFixture.app.getSharedPreferences("project_pref_${ProjectFixture.uid}", Context.MODE_PRIVATE)
            .getString("project_file_sort_type", null))
        waitFor { activity.order() == listOf("Plans", "zeta.pdf", "offer.pdf") }
    }

    @Test
    fun renamesAFile() {
        val activity = openFiles()
        waitFor { activity.row("offer.pdf", false) != null }
        // Runs the more menu's Rename action through the shared act helper.
        activity.act("offer.pdf", "Rename")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_dialog_input).setText("quote")
        dialog.findViewById<View>(R.id.btn_dialog_input_confirm).performClick()
        settle()

        waitFor { db.document("files/f-offer").get().result.get("name") != "offer.pdf" }
        // Only the base name quote was typed; the stored name keeps the .pdf extension.
        assertEquals("quote.pdf", db.document("files/f-offer").get().result.get("name"))
    }

    @Test
    fun deletesAFileAfterConfirmation() {
        val activity = openFiles()
        waitFor { activity.row("offer.pdf", false) != null }
        // The delete label carries the count of chosen files, here 1.
        activity.act("offer.pdf", "Delete 1 file")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_confirmation).performClick()
        settle()

        waitFor { !db.document("files/f-offer").get().result.exists() }
        waitFor { activity.row("offer.pdf", false) == null }
        // Deleting offer.pdf leaves the folder Plans in place.
        assertEquals(true, db.document("files/f-plans").get().result.exists())
    }

    @Test
    fun downloadsAFileBeforeOpeningIt() {
        val activity = openFiles()
        val stored = File(ProjectFixture.app.cacheDir, "offer-in-storage.pdf").apply { writeText("%PDF-1.4 offer") }
        // The storage object is named by the file id plus pdf, the same name the downloaded copy
        // gets in filesDir/downloads.
        com.google.firebase.storage.FirebaseStorage.getInstance().reference.child("$PROJECT/files/f-offer.pdf").putFile(Uri.fromFile(stored))
        waitFor { activity.row("offer.pdf", false) != null }
        clickable(activity.row("offer.pdf")).performClick()

        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val pdf = shadowOf(activity).nextStartedActivity
        // Once the PDF viewer is started, the downloaded copy must already hold the stored text.
        assertEquals(io.ixvovel.mycrafty.ui.project.pdf_activity.MCAPdfActivity::class.java.name, pdf.component!!.className)
        assertEquals("%PDF-1.4 offer", File(ProjectFixture.app.filesDir, "downloads/f-offer.pdf").readText())
    }

    @Test
    fun movesAFileIntoAFolder() {
        val activity = openFiles()
        file("f-quote", "quote.pdf", "DOCUMENT")
        waitFor { activity.row("quote.pdf", false) != null }
        activity.act("quote.pdf", "Move 1 file")
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<project.FileActionDialog>().single().requireView()
        val targets = dialog.findViewById<RecyclerView>(R.id.rv_files_list)
        // The move dialog holds its own list of targets; Plans must be laid out there before it
        // can be tapped.
        waitFor { (0 until targets.childCount).any { "Plans" in AppUsers.texts(targets.getChildAt(it)) } }
        clickable((0 until targets.childCount).map { targets.getChildAt(it) }.first { "Plans" in AppUsers.texts(it) }).performClick()
        settle()
        // The move is confirmed with the dialog's destination confirm view after the target is
        // chosen.
        dialog.findViewById<View>(R.id.tv_destination_confirm).performClick()
        settle()

        waitFor { db.document("files/f-quote").get().result.get("folderId") == "f-plans" }
        // Once moved into Plans, quote.pdf leaves the top-level list.
        waitFor { activity.row("quote.pdf", false) == null }
    }

    @Test
    fun fetchesTheThumbnailsOfTheProjectsImages() {
        val activity = openFiles()
        val thumb = File(ProjectFixture.app.cacheDir, "roof-thumb.jpg").apply { writeText("small roof") }
        // The thumbnail object is stored as file id plus _thumb.jpg, the name the local copy also
        // gets.
        com.google.firebase.storage.FirebaseStorage.getInstance().reference.child("$PROJECT/files/f-roof_thumb.jpg").putFile(Uri.fromFile(thumb))
        file("f-roof", "roof.jpg", "IMAGE")
        waitFor { activity.row("roof.jpg", false) != null }

        // The loaded files queue their download list (DownloadListWorker, unique work under the project's id).
        val local = File(ProjectFixture.app.filesDir, "downloads/f-roof_thumb.jpg")
        // Requires both the local file and a finished run of DownloadListWorker in the project's
        // unique work.
        waitFor { local.exists() && androidx.work.WorkManager.getInstance(ProjectFixture.app).getWorkInfosForUniqueWork(PROJECT).get()
            .any { it.state == androidx.work.WorkInfo.State.SUCCEEDED && DownloadListWorker::class.java.name in it.tags } }
        assertEquals("small roof", local.readText())
        // The file repository is queried on a separate thread and get() blocks for it; the stored
        // thumbnail uri must be the local path.
        assertEquals(local.absolutePath, java.util.concurrent.Executors.newSingleThreadExecutor().submit<String?> {
            app.files2.FileRepository.getRepository(ProjectFixture.app).findFileById("f-roof")?.appSpaceThumbnailUri }.get())
    }
}
