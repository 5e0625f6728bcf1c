/*
 * Seeds a project with two messages and opens its chat. It then submits a one-word search through
 * the search field's editor action and asserts that only the matching message is listed.
 */
package chatsearch

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.BEN
import io.ixvovel.mycrafty.ProjectFixture.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Searching the project chat through the backend's chat search. */
@RunWith(AppTestRunner::class)
class ChatSearchTest {
    @After
    fun close() = ProjectFixture.close()

    @Test
    fun findsTheMessagesWithTheText() {
        val project = ProjectFixture.seed()
        ProjectFixture.message("m1", BEN, "Gutter is loose", seconds = ProjectFixture.now() - 120)
        ProjectFixture.message("m2", BEN, "Roof tiles came", seconds = ProjectFixture.now() - 60)
        val chat = ProjectFixture.openProject(project)
        val list = chat.findViewById<RecyclerView>(R.id.chatMessagesList)
        // The current adapter is kept so the wait below can tell when the search results have
        // replaced it with a different adapter instance.
        val shown = list.adapter

        val search = chat.findViewById<EditText>(R.id.searchEditText)
        search.setText("gutter")
        // Calling onEditorAction with the search action runs the field's editor-action listener,
        // as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { list.adapter !== shown && list.childCount > 0 }

        // mapNotNull skips rows that lack the name text view.
        val rows = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.documentNameTextView)?.text?.toString() }
        assertEquals(listOf("Gutter is loose"), rows)
    }
}
