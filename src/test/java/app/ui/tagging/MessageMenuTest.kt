package app.ui.tagging

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.BEN
import io.ixvovel.mycrafty.ProjectFixture.PROJECT
import io.ixvovel.mycrafty.ProjectFixture.settle
import io.ixvovel.mycrafty.ProjectFixture.stored
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import io.ixvovel.mycrafty.ui.project.details_activity.ProjectDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The chat's message menu: tagging a message and its read report. */
@RunWith(AppTestRunner::class)
class MessageMenuTest {
    @After
    fun close() = ProjectFixture.close()

    /** Opens the chat with Ben's message and runs [item] of the menu on it; returns the screen it opens. */
    private fun openFromMenu(item: Int, author: () -> String = { BEN }, before: () -> Unit = {}): ProjectDetailsActivity {
        val project = ProjectFixture.seed()
        ProjectFixture.message("m1", author(), "Hello roof", seconds = ProjectFixture.now() - 60)
        before()
        val chat: ProjectActivity = ProjectFixture.openProject(project)
        chat.findViewById<RecyclerView>(R.id.chatMessagesList).getChildAt(0).performLongClick()
        settle()
        shadowOf(chat).clickMenuItem(item)
        return ProjectFixture.start(ProjectDetailsActivity::class.java, shadowOf(chat).nextStartedActivity)
    }

    @Test
    fun tagsAMessage() {
        val tagging = openFromMenu(R.id.projectChatMenuTagItem) {
            // The home screen follows the user's company, whose tag suggestions the tagging counts.
            ProjectFixture.company()
            ProjectFixture.start(HomeActivity::class.java, Intent(ProjectFixture.app, HomeActivity::class.java))
        }
        assertEquals("Hello roof", tagging.findViewById<TextView>(R.id.textMessageTextView).text.toString())

        tagging.findViewById<EditText>(R.id.et_tagging_input).setText("gutter")
        tagging.findViewById<View>(R.id.btn_tagging_send).performClick()
        settle()

        assertEquals(listOf("gutter"), stored("messages/$PROJECT/m1/tags"))
        assertEquals("", tagging.findViewById<EditText>(R.id.et_tagging_input).text.toString())
        // The company counts the new tag as a suggestion for later tagging.
        val tags = FirebaseFirestore.getInstance().document("companies/c1").get().result.get("tags") as Map<*, *>?
        assertEquals(1L, (tags?.get("gutter") as Number?)?.toLong())
    }

    @Test
    fun readReportListsWhoOpenedTheChatAfterTheMessage() {
        val report = openFromMenu(R.id.projectChatMenuReadReport, { ProjectFixture.uid }) {
            FirebaseFirestore.getInstance().document("projects/$PROJECT")
                .update(mapOf<String, Any>("membersLastOpened.$BEN" to ProjectFixture.now() + 5))
        }
        assertEquals("Hello roof", report.findViewById<TextView>(R.id.textMessageTextView).text.toString())
        val list = report.findViewById<RecyclerView>(R.id.readBy)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.memberName).text.toString() }
        // Cara wrote the message: her own opening is left out, Ben read it after it was sent.
        assertEquals(1, names.size)
        assertEquals(true, names[0].startsWith("Ben"))
    }
}
