/*
 * Drives the project chat screen against a seeded project holding one message, m1 from BEN, and
 * checks the stored messages after each action. Text is typed into the message field, sent with
 * the send button and then settled. Rows are read from the attached RecyclerView children. The
 * tests cover trimmed sending, ignored blank text, answering with a parent reference, soft
 * deletion, and two adapter edge cases driven through ChatAdapter directly.
 */
package app.chat2

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.TextMessageViewHolder
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.message
import io.ixvovel.mycrafty.ProjectFixture.settle
import io.ixvovel.mycrafty.ProjectFixture.stored
import io.ixvovel.mycrafty.ProjectFixture.uid
import io.ixvovel.mycrafty.data.model.Message
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The project chat: reading and sending messages, answering and deleting them. */
@RunWith(AppTestRunner::class)
class ProjectChatTest {
    @After
    fun close() = ProjectFixture.close()

    private fun openChat(): ProjectActivity {
        val project = ProjectFixture.seed()
        // m1 is dated 60 seconds before now, so it is the only row, and the oldest, when the chat
        // opens.
        message("m1", ProjectFixture.BEN, "Hello roof", seconds = ProjectFixture.now() - 60)
        return ProjectFixture.openProject(project)
    }

    private fun ProjectActivity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.chatMessagesList)
        // Only attached children are read, and mapNotNull drops rows without a
        // documentNameTextView, so the list holds the visible message texts.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.documentNameTextView)?.text?.toString() }
    }

    private fun ProjectActivity.type(text: String) {
        findViewById<EditText>(R.id.messageEditText).setText(text)
        findViewById<View>(R.id.sendMessageImageButton).performClick()
        settle()
    }

    /**
     * Unlike the other chat tests, a missing messages node throws here instead of giving an empty
     * list.
     */
    private fun messages() = (stored("messages/${ProjectFixture.PROJECT}") as Map<*, *>).values.map { it as Map<*, *> }

    @Test
    fun showsTheChatAndSendsAText() {
        val activity = openChat()
        assertEquals(listOf("Hello roof"), activity.rows())

        // The surrounding spaces are expected to be trimmed. The stored content is "Gutter is
        // done", and the field is left empty.
        activity.type("  Gutter is done ")

        val sent = messages().single { it["content"] == "Gutter is done" }
        assertEquals("TEXT", sent["messageType"])
        assertEquals(uid, sent["authorId"])
        assertEquals("", activity.findViewById<EditText>(R.id.messageEditText).text.toString())
        assertTrue(activity.rows().containsAll(listOf("Hello roof", "Gutter is done")))
    }

    @Test
    fun aBlankMessageIsNotSent() {
        val activity = openChat()
        activity.type("   ")
        // Only the seeded m1 stays stored, so the count is still 1.
        assertEquals(1, messages().size)
    }

    @Test
    fun answersAMessage() {
        val activity = openChat()
        val list = activity.findViewById<RecyclerView>(R.id.chatMessagesList)
        // Row 0 is m1. Its shortcut button starts an answer and fills the parent preview with m1's
        // text.
        list.getChildAt(0).findViewById<View>(R.id.shortCutButton).performClick()
        settle()
        assertEquals("Hello roof", activity.findViewById<TextView>(R.id.parentText).text.toString())

        activity.type("On it")

        val answer = messages().single { it["content"] == "On it" }
        // The answer stores its parent as a nested map whose id is m1.
        assertEquals("m1", (answer["parent"] as Map<*, *>)["id"])
        val preview = activity.findViewById<View>(R.id.message_bar).findViewById<View>(R.id.parentText)
        // Once the answer is sent, the container two levels above the preview is hidden.
        assertEquals(View.GONE, (preview.parent.parent as View).visibility)
    }

    @Test
    fun deletesASelectedMessage() {
        val activity = openChat()
        activity.type("Wrong photo")
        val list = activity.findViewById<RecyclerView>(R.id.chatMessagesList)
        // Finds the row showing the text just sent. first throws if no attached row shows it.
        val own = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.documentNameTextView)?.text?.toString() == "Wrong photo" }
        own.performLongClick()
        settle()
        val menu = shadowOf(activity).optionsMenu
        assertTrue(menu.findItem(R.id.projectChatMenuDeleteItem).isVisible)
        shadowOf(activity).clickMenuItem(R.id.projectChatMenuDeleteItem)
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()

        val deleted = messages().single { it["content"] == "Wrong photo" }
        // Deletion keeps the message and sets its deleted flag to true.
        assertEquals(true, deleted["deleted"])
        // m1 may lack the deleted field, and ?: false counts a missing field as not deleted.
        assertEquals(false, messages().single { it["content"] == "Hello roof" }["deleted"] ?: false)
    }

    @Test
    fun aRecycledRowBoundToAMessageWithoutContentShowsNothingOfTheLastOne() {
        val list = openChat().findViewById<RecyclerView>(R.id.chatMessagesList)
        val adapter = list.adapter as ChatAdapter
        // View type 0 must give a TextMessageViewHolder. Binding position 0 first fills it with
        // m1, as a recycled row would be filled.
        val holder = adapter.createViewHolder(list, 0) as TextMessageViewHolder
        adapter.bindViewHolder(holder, 0)
        // Rebinding with a TEXT message whose content is Message.NOT_SET must hide the whole row.
        holder.bind(Message("m2").apply { messageType = "TEXT"; content = Message.NOT_SET }, 0)
        assertEquals(View.GONE, holder.itemView.visibility)
    }

    @Test
    fun aHeaderAtTheMessageCountBindsNothing() {
        val list = openChat().findViewById<RecyclerView>(R.id.chatMessagesList)
        val adapter = list.adapter as ChatAdapter
        // itemCount is one past the last message, and the test passes if binding a header there
        // throws nothing.
        adapter.onBindHeaderViewHolder(adapter.onCreateHeaderViewHolder(list), adapter.itemCount)
    }
}
