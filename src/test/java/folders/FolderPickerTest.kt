/*
 * Drives the share path from a chat file message into a project folder. The files page opens with
 * two folders, a downloaded file and a document message. The chat page is selected, the message is
 * long-pressed and its share item is clicked, which shows the folder picker dialog. A tap on a
 * folder moves into it, and the negative button copies the file there and closes the dialog. The
 * test then waits for a files document in that folder and opens the folder on the files page to
 * find the file.
 */
package folders

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.binding.DialogListBinding
import com.google.firebase.firestore.FirebaseFirestore
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.CompanyWorld
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.settle
import io.ixvovel.mycrafty.ui.project.files.file
import io.ixvovel.mycrafty.ui.project.files.fileRow
import io.ixvovel.mycrafty.ui.project.files.openFilesPage
import io.ixvovel.mycrafty.ui.project.files.tappable
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Sharing a chat file into the project's files: the share action of a selected file message opens
 * the folder picker on the project's folders; a tapped folder opens, and "Copy here" copies the file
 * into it.
 */
@RunWith(AppTestRunner::class)
class FolderPickerTest {
    @After
    fun close() = ProjectFixture.close()

    @Test
    fun theShareActionOfAFileMessageCopiesItIntoThePickedFolder() {
        val activity = openFilesPage {
            file("fo-photos", "Fotos", "FOLDER")
            file("fo-plans", "Pläne", "FOLDER")
            // The message's file is written under filesDir/downloads before the message is seeded,
            // so it exists locally when it is shared.
            File(ProjectFixture.app.filesDir, "downloads").apply { mkdirs() }.resolve("offer.pdf").writeText("%PDF-1.4 offer")
            ProjectFixture.message("m1", ProjectFixture.BEN, "offer.pdf", type = "DOCUMENT", seconds = ProjectFixture.now() - 60)
        }
        // Page 0 of the view pager holds the chat; page 2, selected later, holds the files list.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        settle()
        val list = activity.findViewById<RecyclerView>(R.id.chatMessagesList)
        ProjectFixture.waitFor { list.childCount > 0 }

        // The last visible child is the seeded document message, the only message in the chat.
        list.getChildAt(list.childCount - 1).performLongClick()
        settle()
        shadowOf(activity).clickMenuItem(R.id.projectChatMenuShareItem)
        settle()

        // The picker is looked up by its fragment tag; the cast fails the test if another fragment
        // holds that tag.
        val picker = activity.supportFragmentManager.findFragmentByTag("dialog") as FolderPickerFragment
        val view = picker.dialog!!.window!!.decorView
        ProjectFixture.waitFor { AppUsers.texts(view).containsAll(listOf("Fotos", "Pläne")) }
        CompanyWorld.click(view, "Pläne")
        val binding = DataBindingUtil.getBinding<DialogListBinding>(picker.requireView())!!
        // The dialog's message text shows the current path, "/Pläne" after one tap from the root,
        // which confirms the tap opened the folder.
        ProjectFixture.waitFor { binding.messageText.text.toString() == "/Pläne" }
        // In this dialog the negative button carries the copy action and dismisses the picker,
        // hence the check that it is no longer added.
        binding.negativeButton.performClick()
        settle()
        assertFalse(picker.isAdded)

        ProjectFixture.waitFor { FirebaseFirestore.getInstance().collection("files").whereEqualTo("folderId", "fo-plans")
            .get().result.documents.any { it.get("name") == "offer.pdf" } }
        // The copy is first confirmed through a query on folderId; switching to page 2 then checks
        // that the files list shows the copy inside the folder.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        settle()
        ProjectFixture.waitFor { activity.fileRow("Pläne") != null }
        tappable(activity.fileRow("Pläne")!!)!!.performClick()
        ProjectFixture.waitFor { activity.fileRow("offer.pdf") != null }
    }
}
