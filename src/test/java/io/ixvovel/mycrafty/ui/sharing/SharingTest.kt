/*
 * Tests SharingActivity as the target for forwarded chat messages and for ACTION_SEND intents from
 * other apps, on data seeded through ProjectFixture. pick finds the project row whose views
 * contain a name, clicks it and settles. rows turns the list's rows into the given names in list
 * order. Tests check the copies stored under the GUTTER project's messages, or the list and
 * toolbar title while moving into a folder and back.
 */
package io.ixvovel.mycrafty.ui.sharing

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.GUTTER
import io.ixvovel.mycrafty.ProjectFixture.settle
import io.ixvovel.mycrafty.ProjectFixture.stored
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Sharing into the app: forwarding chat messages and files to another project, and its project picker. */
@RunWith(AppTestRunner::class)
class SharingTest {
    @After
    fun close() = ProjectFixture.close()

    private fun SharingActivity.pick(name: String) {
        // Rows are matched by findViewsWithText, which matches case-insensitively on containment;
        // first throws when no row matches.
        val list = findViewById<RecyclerView>(R.id.projectsList)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> row.findViewsWithText(name) }
        row.performClick()
        settle()
    }

    /**
     * Boolean helper over the platform's three-argument findViewsWithText, used to test a row for
     * a name.
     */
    private fun View.findViewsWithText(text: String): Boolean {
        val out = ArrayList<View>()
        findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT)
        return out.isNotEmpty()
    }

    @Test
    fun forwardsAChatMessageToAnotherProject() {
        val project = ProjectFixture.seed()
        ProjectFixture.message("m1", ProjectFixture.BEN, "Delivery at 8")
        val chat = ProjectFixture.openProject(project)
        // A long click on the first message selects it, so the forward menu item acts on it and
        // starts an activity whose intent is handed to SharingActivity.
        chat.findViewById<RecyclerView>(R.id.chatMessagesList).getChildAt(0).performLongClick()
        settle()
        shadowOf(chat).clickMenuItem(R.id.projectChatMenuForwardItem)
        val forward = shadowOf(chat).nextStartedActivity

        val sharing = ProjectFixture.start(SharingActivity::class.java, forward)
        sharing.pick("Gutter")

        // The messages node holds a map from message id to message, so its values are the copies;
        // one copy with the original text is expected, authored by the signed-in user rather than
        // the original sender.
        val copies = (stored("messages/$GUTTER") as Map<*, *>).values.map { it as Map<*, *> }
        assertEquals(listOf("Delivery at 8"), copies.map { it["content"] })
        assertEquals(ProjectFixture.uid, copies[0]["authorId"])
    }

    @Test
    fun sharesAFileFromAnotherAppIntoAProjectsChat() {
        ProjectFixture.seed()
        ProjectFixture.freshWork()
        // The file content only needs to exist; the intent sends it as application/pdf through a
        // FileProvider URI.
        val shared = java.io.File(ProjectFixture.app.cacheDir, "measure.pdf").apply { writeText("%PDF-1.4 gutter") }
        val send = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setClass(ProjectFixture.app, SharingActivity::class.java)
            .setDataAndType(androidx.core.content.FileProvider.getUriForFile(ProjectFixture.app,
                "de.mycrafty.mycrafty.fileprovider", shared), "application/pdf")
        val sharing = ProjectFixture.start(SharingActivity::class.java, send)
        sharing.pick("Gutter")

        // Picking a project for a file opens a PickerFragment; single fails if there is none or
        // more than one.
        val picker = sharing.supportFragmentManager.fragments.filterIsInstance<app.picker.PickerFragment>().single()
        // Gathers every TextView in the fragment's view tree depth first, so the option is found
        // by its exact text and the error lists all texts when it is missing.
        fun labels(v: View): List<android.widget.TextView> = if (v is android.widget.TextView) listOf(v)
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { labels(g.getChildAt(it)) } }.orEmpty()
        val all = labels(picker.requireView())
        val item = all.firstOrNull { it.text.toString() == "Share in chat" } ?: throw AssertionError(all.map { it.text }.toString())
        item.performClick()
        ProjectFixture.waitFor { stored("messages/$GUTTER") != null }

        val message = (stored("messages/$GUTTER") as Map<*, *>).values.single() as Map<*, *>
        assertEquals(ProjectFixture.uid, message["authorId"])
        assertEquals("DOCUMENT", message["messageType"])
    }

    /** The names the picker lists, top to bottom (each row shows one of [names]; a folder's rows also show its name). */
    private fun SharingActivity.rows(vararg names: String): List<String> {
        val list = findViewById<RecyclerView>(R.id.projectsList)
        // Each row is read as the first of names it shows, so the order of names matters when one
        // row shows several, as a folder's rows also show the folder name.
        return (0 until list.childCount).map { i -> names.first { list.getChildAt(i).findViewsWithText(it) } }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h1200dp")
    fun thePickerListsProjectsSortedAndOpensAFolderAndGoesBack() {
        ProjectFixture.seed()
        ProjectFixture.project("0-box", "Box")
        ProjectFixture.project("1-chimney", "Chimney")
        ProjectFixture.project("2-attic", "Attic")
        val db = com.google.firebase.firestore.FirebaseFirestore.getInstance()
        // Box becomes a folder holding Chimney and Attic, so the root is expected to list only
        // Box, Gutter and Roof.
        db.document("projects/0-box").update(mapOf("projectType" to "FOLDER"))
        listOf("1-chimney", "2-attic").forEach { db.document("projects/$it").update(mapOf("parentProject" to "0-box")) }
        ProjectFixture.idle()
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, "Delivery at 8").setClass(ProjectFixture.app, SharingActivity::class.java)
        val sharing = ProjectFixture.start(SharingActivity::class.java, send)
        val names = arrayOf("Attic", "Box", "Chimney", "Gutter", "Roof")
        val title = sharing.findViewById<TextView>(R.id.toolbar_title)
        // Nothing stored for this user: type 4 (alphabetical), ascending; folder contents stay out of the root.
        assertEquals(listOf("Box", "Gutter", "Roof"), sharing.rows(*names))

        // Opening the folder lists its projects alphabetically and puts the folder name in the
        // toolbar.
        sharing.pick("Box")
        assertEquals(listOf("Attic", "Chimney"), sharing.rows("Chimney", "Attic"))
        assertEquals("Box", title.text.toString())

        // Going back from the folder restores the root list and the select title.
        sharing.onBackPressed()
        settle()
        assertEquals(listOf("Box", "Gutter", "Roof"), sharing.rows(*names))
        assertEquals(sharing.getString(R.string.wb_project_select), title.text.toString())
    }

    @Test
    fun withTheStoragePermissionGrantedThePickerStaysOpen() {
        ProjectFixture.seed()
        // With READ_EXTERNAL_STORAGE granted the activity must not finish on start, and it lists
        // the seeded projects.
        shadowOf(ProjectFixture.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, "Delivery at 8").setClass(ProjectFixture.app, SharingActivity::class.java)
        val sharing = ProjectFixture.start(SharingActivity::class.java, send)

        assertEquals(false, sharing.isFinishing)
        assertEquals(listOf("Gutter", "Roof"), sharing.rows("Gutter", "Roof"))
    }
}
