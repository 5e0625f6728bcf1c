package app.dialog

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.mycrafty.mycrafty.R
import android.app.Application
import app.ui.binding.PlainHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shared dialogs shown over a screen of the app: the choice dialog and the titled message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChoiceDialogTest {

    private fun screen() = Robolectric.buildActivity(PlainHostActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun choiceDialogShowsTitleAndHandsBackTheChosenButton() {
        val activity = screen()
        val chosen = mutableListOf<String>()

        val dialog = activity.showChoiceDialog(
            R.string.intent_error_general, R.string.account_suspended_title,
            R.string.dialog_note_save, R.string.wb_live_pause, R.string.dialog_note_cancel
        ) { chosen.add(it) } as AlertDialog
        idle()

        assertTrue(dialog.isShowing)
        assertEquals("Account suspended", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("No app was found to open this.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Save", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()

        assertEquals(listOf("neutral"), chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun choiceDialogWithoutOptionalButtonsOffersOnlyConfirm() {
        val activity = screen()
        val chosen = mutableListOf<String>()

        val dialog = activity.showChoiceDialog(R.string.intent_error_general, null, R.string.ok, null, null) { chosen.add(it) } as AlertDialog
        idle()

        assertEquals(android.view.View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(listOf("confirm"), chosen)
    }
}
