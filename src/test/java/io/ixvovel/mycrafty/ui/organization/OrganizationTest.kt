/*
 * Drives the partner-organisation screen against Firestore data for the organisation Acme with two
 * channels, each open to one chat user. organisation writes that data with a chosen authentication
 * type; openAsMember also empties the local database, adds the chat user u1 linked to the
 * signed-in uid and waits until the channel list shows General. The tests then either find the
 * login screen when no chat user exists, open a channel by tapping its row, or send text or a
 * picked photo and read the stored message back from the channel's messages collection.
 */
package io.ixvovel.mycrafty.ui.organization

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import io.ixvovel.mycrafty.ui.organization.auth.PartnersAuthFragment
import io.ixvovel.mycrafty.ui.organization.channel.ChannelsFragment
import io.ixvovel.mycrafty.ui.organization.chat.CraftyChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import io.ixvovel.mycrafty.ui.resources.ResourceActivity
import java.io.File

/** A partner organisation's channels and chats (OrganizationActivity). */
@RunWith(AppTestRunner::class)
class OrganizationTest {
    @After
    fun close() = ProjectFixture.close()

    private val db get() = FirebaseFirestore.getInstance()

    /** The organisation "Acme" with the channels General (for chat user u1) and Board (for u2). */
    private fun organisation(authentication: String) {
        ProjectFixture.seed()
        db.document("externalChats/org1").set(mapOf("id" to "org1", "name" to "Acme", "authenticationType" to authentication,
            "clientId" to "client", "domain" to "acme.example.com"))
        db.document("externalChats/org1/channels/ch1").set(mapOf("id" to "ch1", "name" to "General", "access" to listOf("u1")))
        db.document("externalChats/org1/channels/ch2").set(mapOf("id" to "ch2", "name" to "Board", "access" to listOf("u2")))
        settle(200)
    }

    private fun open(): OrganizationActivity = ProjectFixture.start(OrganizationActivity::class.java,
        IntentUtility.createOrganizationIntent("org1", "Acme").setPackage(ProjectFixture.app.packageName))

    /**
     * Takes the last fragment of the nav host's child fragment manager as the current destination;
     * called anew after each navigation.
     */
    private fun OrganizationActivity.shown(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.last()

    /** Opens Acme as Cara with her chat account u1; returns the screen on its channel list. */
    private fun openAsMember(authentication: String): OrganizationActivity {
        // The local message table outlives a test, as on a device: a message left pending there is sent again.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit {
            // The clearing runs on a separate thread and get() blocks until it is done, so the
            // tables are empty before the organisation is seeded.
            io.ixvovel.mycrafty.data.database.CraftnoteDatabase.getDatabase(ProjectFixture.app).clearAllTables() }.get()
        organisation(authentication)
        ProjectFixture.freshWork()
        // Links chat user u1 to the signed-in uid; u1 is the only user in General's access list,
        // so Cara sees General and not Board.
        db.document("externalChats/org1/users/u1").set(mapOf("id" to "u1", "name" to "Cara", "internalId" to ProjectFixture.uid))
        val activity = open()
        settle()
        val list = activity.shown().requireView().findViewById<RecyclerView>(R.id.rv_channels_list)
        ProjectFixture.waitFor { "General" in AppUsers.texts(list) }
        return activity
    }

    /**
     * Depth-first search for the first view, the given one included, that has a click listener;
     * null when none has.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    private fun OrganizationActivity.openChannel(name: String) {
        val list = shown().requireView().findViewById<RecyclerView>(R.id.rv_channels_list)
        // single fails if no row or several rows show the name; the matched row may be a container
        // whose clickable part sits inside it.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { name in AppUsers.texts(it) }
        clickable(row)!!.performClick()
        settle()
    }

    @Test
    fun aMemberSeesTheChannelsOfItsChatAccountAndOpensOne() {
        val activity = openAsMember("oauth")
        assertTrue(activity.shown() is ChannelsFragment)
        val texts = AppUsers.texts(activity.shown().requireView().findViewById<RecyclerView>(R.id.rv_channels_list))
        // Board is open only to u2, so it must be absent from u1's list.
        assertTrue("Board" !in texts)

        activity.openChannel("General")
        assertTrue(activity.shown() is CraftyChatFragment)
        // The toolbar title switches to the opened channel's name.
        assertEquals("General", activity.binding.toolbarTitle.text.toString())
    }

    @Test
    fun withoutAChatAccountTheOrganisationsLoginShows() {
        organisation("oauth")
        val activity = open()
        settle()
        // No users document links the signed-in uid to a chat user here, so the organisation's
        // login screen shows instead of the channels.
        assertTrue(activity.shown() is PartnersAuthFragment)
        assertEquals(listOf("Sign in to the partner", "Sign in with your account at this partner to chat with it.", "Log in"),
            AppUsers.texts(activity.shown().requireView()))
    }

    @Test
    fun sendsAMessageInAChannel() {
        val activity = openAsMember("none")
        activity.openChannel("General")
        val chat = activity.shown().requireView()

        chat.findViewById<EditText>(R.id.et_chat_box_input).setText("Delivery tomorrow")
        chat.findViewById<View>(R.id.iv_chat_box_send).performClick()

        // Reads every document of General's messages collection; a local function so each call
        // queries afresh.
        fun sent() = db.collection("externalChats/org1/channels/ch1/messages").get().result.documents.map { it.data!! }
        ProjectFixture.waitFor { sent().isNotEmpty() }
        assertEquals("Delivery tomorrow", sent().single()["text"])
        assertEquals("u1", sent().single()["sender"])
        // The input is expected to be cleared once the message is sent.
        assertEquals("", chat.findViewById<EditText>(R.id.et_chat_box_input).text.toString())
    }

    @Test
    fun sendsAPickedPhotoInAChannel() {
        val activity = openAsMember("none")
        activity.openChannel("General")
        shadowOf(ProjectFixture.app).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With an empty input the send button takes a photo.
        activity.shown().requireView().findViewById<View>(R.id.iv_chat_box_send).performClick()
        settle()
        // Takes the activity started for a result by the send button and checks it is the resource
        // picker, ResourceActivity.
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ResourceActivity::class.java.name, camera.intent.component!!.className)

        val photo = File(ProjectFixture.app.cacheDir, "site.jpg").apply { writeBytes(ByteArray(512) { it.toByte() }) }
        // Hands back a result in the shape the picker returns: a list of file Uris under the
        // resources extra.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("resources", arrayListOf(Uri.fromFile(photo))))

        fun sent() = db.collection("externalChats/org1/channels/ch1/messages").get().result.documents.map { it.data!! }
        ProjectFixture.waitFor { sent().isNotEmpty() }
        assertEquals("u1", sent().single()["sender"])
        // The photo is stored as a message whose media field is a map.
        assertTrue(sent().single()["media"] is Map<*, *>)
    }
}
