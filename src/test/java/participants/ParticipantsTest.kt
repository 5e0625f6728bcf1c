/*
 * A Robolectric test seeds a partner organisation's chat in Firestore, opens it in
 * OrganizationActivity, enters its channel and opens the member list. The organisation, a channel
 * whose access lists four users, the user entries and an online status for two of them are all
 * written before the screen starts. The signed-in user is linked to a chat user through
 * internalId. Screens are reached through the navigation host's last child fragment, clickable
 * finds the tappable part of a row, and waitFor and settle let the asynchronous reads land before
 * each check.
 */
package participants

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.files.IntentUtility
import com.google.firebase.firestore.FirebaseFirestore
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.settle
import io.ixvovel.mycrafty.ui.organization.OrganizationActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The participants of a partner organisation's channel: Hugo (chat user u1, signed in), Dan (u2),
 * Pia and Olaf (u3, u4, online) share "General"; the member button of the open channel lists who
 * can be reached, each with the initials of their name.
 */
@RunWith(AppTestRunner::class)
class ParticipantsTest {
    @After
    fun close() = ProjectFixture.close()

    /**
     * This does a depth-first search for the first view, either the given one or a descendant,
     * that has a click listener, and returns null when none has. A channel row can then be tapped
     * whatever level holds its listener.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    @Test
    fun theMemberButtonOfAChannelListsItsParticipants() {
        ProjectFixture.seed()
        val db = FirebaseFirestore.getInstance()
        db.document("externalChats/org1").set(mapOf("id" to "org1", "name" to "Acme", "authenticationType" to "none",
            "clientId" to "client", "domain" to "acme.example.com"))
        db.document("externalChats/org1/channels/ch1").set(mapOf("id" to "ch1", "name" to "General", "access" to listOf("u1", "u2", "u3", "u4")))
        ProjectFixture.freshWork()
        // internalId links chat user u1 to the fixture's signed-in uid, which makes u1 the current
        // user in this chat.
        db.document("externalChats/org1/users/u1").set(mapOf("id" to "u1", "name" to "Hugo Brandt", "internalId" to ProjectFixture.uid))
        db.document("externalChats/org1/users/u2").set(mapOf("id" to "u2", "name" to "Dan Moss"))
        mapOf("u3" to "Pia Pohl", "u4" to "Olaf Pohl").forEach { (id, name) ->
            db.document("externalChats/org1/users/$id").set(mapOf("id" to id, "name" to name))
            db.document("externalChats/org1/userStatus/$id").set(mapOf("userId" to id, "type" to "online"))
        }
        val activity = ProjectFixture.start(OrganizationActivity::class.java,
            IntentUtility.createOrganizationIntent("org1", "Acme").setPackage(ProjectFixture.app.packageName))
        // The visible screen is the last fragment in the nav host's child manager. It is looked up
        // again on each call, because navigating replaces it.
        fun shown(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.let { host ->
            (host as NavHostFragment).childFragmentManager.fragments.last() }
        val channels = { shown().requireView().findViewById<RecyclerView>(R.id.rv_channels_list) }
        ProjectFixture.waitFor { "General" in AppUsers.texts(channels()) }
        clickable(channels().getChildAt(0))!!.performClick()
        settle()

        shadowOf(activity).clickMenuItem(R.id.item_member)
        settle()

        // The participants fragment is found by the tag built from its class name, or else by type
        // among the activity's fragments.
        val participants = activity.supportFragmentManager.findFragmentByTag(ParticipantsFragment::class.java.toString())
            ?: activity.supportFragmentManager.fragments.first { it is ParticipantsFragment }
        // The test waits until the last seeded online user is rendered, and only then takes one
        // snapshot of all texts for the checks.
        ProjectFixture.waitFor { "Olaf Pohl" in AppUsers.texts(participants.requireView()) }
        val texts = AppUsers.texts(participants.requireView())
        assertTrue(texts.toString(), texts.contains(ProjectFixture.app.getString(R.string.user_status_online)))
        // The signed-in user and the two online users each appear as two-letter initials built
        // from first and last name.
        assertTrue(texts.toString(), texts.containsAll(listOf("HB", "PP", "OP")))
        // Dan has no known status, so he is not listed.
        assertFalse(texts.contains("Dan Moss"))
    }
}
