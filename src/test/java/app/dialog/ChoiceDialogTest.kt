/*
 * Checks the update dialog that home shows when remote config sets version_check_android above the
 * installed app. The dialog must show its title, its message and a single positive button, and
 * choosing that button must open the store's market URI and dismiss the dialog. A store activity
 * is registered for market VIEW intents before home starts. Remote config defaults and signed-in
 * users are reset after the test.
 */
package app.dialog

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The choice dialog as the home screen shows it when remote config names a newer minimum version:
 * its title, message and only button, and the chosen action handed back (the store page opens).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChoiceDialogTest {
    /**
     * The application context is used to build the store intent and to reach the package manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        // Clearing the defaults keeps the version check from reaching other tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        AppUsers.finishAll()
    }

    @Test
    fun updateDialogShowsItsTitleAndTheChoiceOpensTheStore() {
        AppUsers.online()
        val profile = AppUsers.owner()
        // Following the class description, 999999 serves as a minimum version newer than the
        // installed one, which brings up the dialog.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("version_check_android" to 999999))
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))
        val storeApp = ComponentName("store", "store.Details")
        shadowOf(app.packageManager).addActivityIfNotPresent(storeApp)
        // The filter accepts VIEW with the default category and the market scheme, matching the
        // store intent built above.
        shadowOf(app.packageManager).addIntentFilterForActivity(storeApp,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        AppUsers.signIn(profile)

        val home = AppUsers.start(HomeActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        assertTrue(dialog.isShowing)
        assertEquals("Update required", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(app.getString(R.string.home_update_required_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // The negative and neutral buttons are hidden, which leaves only the update choice.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppUsers.idle()

        // Only the data URI of the started activity is compared, not which component receives it.
        assertEquals(store.data, shadowOf(home).nextStartedActivity.data)
        assertFalse(dialog.isShowing)
    }
}
