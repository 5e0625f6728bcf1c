package app.document

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import io.ixvovel.mycrafty.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The saveable state of a PDF shown from Compose: it starts on its page, moves, and keeps the page when the screen is re-created. */
@RunWith(AppTestRunner::class)
class DocumentStateTest {
    private var state: DocumentState? = null

    @Test
    fun theCurrentPageSurvivesTheScreenBeingRecreated() {
        val uri = Uri.parse("file:///data/plan.pdf")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        show(controller.get(), uri)
        assertEquals(2, state!!.currentPage)

        runBlocking { state!!.goToPage(5) }
        idle()
        assertEquals(5, state!!.currentPage)

        state = null
        controller.recreate()
        show(controller.get(), uri)
        // Restored from the saved state, not from the starting page.
        assertEquals(5, state!!.currentPage)
        assertEquals(uri, state!!.documentUri)
        controller.pause().stop().destroy()
    }

    private fun show(activity: ComponentActivity, uri: Uri) {
        activity.setContentView(ComposeView(activity).apply {
            id = 0x0badf00d // Compose keeps a view's saved state under its id
            setContent { state = rememberDocumentState(uri, startingPage = 2) }
        })
        idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
