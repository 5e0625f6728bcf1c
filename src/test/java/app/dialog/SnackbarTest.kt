package app.dialog

import android.content.Intent
import android.os.Looper
import android.util.TypedValue
import android.widget.TextView
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.Screens
import io.ixvovel.mycrafty.ui.resources.ResourceActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The snackbar helpers as a screen calls them: the attachment picker finds no app to pick a
 * document with and says so in the theme's primary colours; a view with no layout above it shows
 * nothing and does not fail.
 */
@RunWith(AppTestRunner::class)
class SnackbarTest {
    @get:Rule val screens = Screens()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun missingDocumentPickerShowsTheErrorTextInThePrimaryColours() {
        shadowOf(app).checkActivities(true)
        // As the chat's attachment menu opens it for a document.
        val intent = Intent(app, ResourceActivity::class.java).putExtra("task", 103).putExtra("projectId", "p1")
        val screen = screens.start(ResourceActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()

        val text = screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(app.getString(R.string.intent_error_general), text.text.toString())
        val onPrimary = TypedValue().also { screen.theme.resolveAttribute(R.attr.ccOnPrimary01, it, true) }.data
        assertEquals(onPrimary, text.currentTextColor)
    }

    @Test
    fun viewWithoutALayoutAboveShowsNothing() {
        TextView(app).showSnackbarResId(stringRes = R.string.intent_error_general)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
