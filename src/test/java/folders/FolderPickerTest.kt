package folders

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogListBinding
import com.google.firebase.firestore.FirebaseFirestore
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.PROJECT
import io.ixvovel.mycrafty.ProjectFixture.settle
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Sharing a chat file into the project's files: the share action of a selected file message opens
 * the folder picker on the project's folders; OK closes it with the chosen folder.
 */
@RunWith(AppTestRunner::class)
class FolderPickerTest {
    @After
    fun close() = ProjectFixture.close()

    @Test
    fun theShareActionOfAFileMessageOpensTheFolderPicker() {
        val project = ProjectFixture.seed()
        java.util.concurrent.Executors.newSingleThreadExecutor().submit {
            io.ixvovel.mycrafty.data.database.CraftnoteDatabase.getDatabase(ProjectFixture.app).clearAllTables() }.get()
        ProjectFixture.freshWork()
        FirebaseFirestore.getInstance().document("files/f-plans").set(mapOf("id" to "f-plans", "projectId" to PROJECT,
            "name" to "Plans", "type" to "FOLDER", "creatorId" to ProjectFixture.uid,
            "creationTimestamp" to 1700000000L, "lastModifiedTimestamp" to 1700000000L))
        ProjectFixture.message("m1", ProjectFixture.BEN, "offer.pdf", type = "DOCUMENT", seconds = ProjectFixture.now() - 60)
        val activity = ProjectFixture.openProject(project)
        val list = activity.findViewById<RecyclerView>(R.id.chatMessagesList)
        ProjectFixture.waitFor { list.childCount > 0 }

        list.getChildAt(list.childCount - 1).performLongClick()
        settle()
        shadowOf(activity).clickMenuItem(R.id.projectChatMenuShareItem)
        settle()

        val picker = activity.supportFragmentManager.findFragmentByTag("dialog") as FolderPickerFragment
        val view = picker.dialog!!.window!!.decorView
        ProjectFixture.waitFor { "Plans" in AppUsers.texts(view) }
        DataBindingUtil.getBinding<DialogListBinding>(picker.requireView())!!.negativeButton.performClick()
        settle()
        assertFalse(picker.isAdded)
    }
}
