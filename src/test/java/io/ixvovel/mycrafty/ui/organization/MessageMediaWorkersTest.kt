/*
 * Checks that an organisation chat's media reaches the app's downloads folder: the thumbnail of a
 * message as soon as the channel shows it, the full file only when the message is tapped.
 * openChannelWithPhoto writes the organisation, channel, chat user and one photo message to
 * Firestore, uploads both photo and thumbnail to the chat's storage bucket, then opens the
 * organisation and taps the General channel. Each test then polls local until the expected file
 * shows up under filesDir/downloads and compares its bytes with what was uploaded.
 */
package io.ixvovel.mycrafty.ui.organization

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.files.IntentUtility
import chat.storage.FirebaseChatStorage
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.settle
import io.ixvovel.mycrafty.ProjectFixture.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** The downloads of an organisation chat's media: thumbnails as the messages arrive, the file on a click. */
@RunWith(AppTestRunner::class)
class MessageMediaWorkersTest {
    @After
    fun close() = ProjectFixture.close()

    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Byte i holds i*7 truncated to a byte, e.g. i=40 gives 280, stored as 24; these 300 bytes
     * differ from thumb's 40, so a byte comparison tells photo and thumbnail apart.
     */
    private val photo = ByteArray(300) { (it * 7).toByte() }
    private val thumb = ByteArray(40) { it.toByte() }

    private fun upload(location: String, bytes: ByteArray) {
        val file = File.createTempFile("upload", ".jpg").apply { writeBytes(bytes) }
        FirebaseStorage.getInstance(FirebaseChatStorage.EX_STORAGE_REFERENCE).reference.child(location).putFile(Uri.fromFile(file))
        settle(200)
    }

    /**
     * Searches the whole tree under filesDir/downloads, subfolders included, and returns the first
     * file with exactly this name, or null while none exists.
     */
    private fun local(name: String) = File(ProjectFixture.app.filesDir, "downloads").walk().firstOrNull { it.name == name }

    /**
     * Depth-first: the view itself if it has a click listener, else the first such view found
     * among its children in order, else null.
     */
    private fun Fragment.clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    /** Cara (chat user u1) opens the channel General of Acme, where Ben posted a photo. */
    private fun openChannelWithPhoto(): Fragment {
        ProjectFixture.seed()
        ProjectFixture.freshWork()
        db.document("externalChats/org1").set(mapOf("id" to "org1", "name" to "Acme", "authenticationType" to "none",
            "clientId" to "client", "domain" to "acme.example.com"))
        db.document("externalChats/org1/channels/ch1").set(mapOf("id" to "ch1", "name" to "General", "access" to listOf("u1")))
        db.document("externalChats/org1/users/u1").set(mapOf("id" to "u1", "name" to "Cara", "internalId" to ProjectFixture.uid))
        // The paths written into the message's media below are these two upload locations.
        upload("org1/channels/ch1/messages/m1.jpg", photo)
        upload("org1/channels/ch1/messages/m1_thumb.jpg", thumb)
        db.document("externalChats/org1/channels/ch1/messages/m1").set(mapOf("id" to "m1", "sender" to "u2",
            "timestamp" to System.currentTimeMillis(), "media" to mapOf("name" to "site.jpg", "mimeType" to "image/jpeg",
                "location" to "org1/channels/ch1/messages/m1.jpg",
                "thumbnails" to listOf(mapOf("location" to "org1/channels/ch1/messages/m1_thumb.jpg", "width" to 512L)))))
        settle(200)
        val activity = ProjectFixture.start(OrganizationActivity::class.java,
            IntentUtility.createOrganizationIntent("org1", "Acme").setPackage(ProjectFixture.app.packageName))
        // Re-read on each call, since navigating replaces the nav host's current fragment; the
        // last child fragment is taken as the one on screen.
        fun shown() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.last()
        val channels = shown().requireView().findViewById<RecyclerView>(R.id.rv_channels_list)
        waitFor { "General" in AppUsers.texts(channels) }
        // single fails the test when no row or more than one row shows General.
        val row = (0 until channels.childCount).map { channels.getChildAt(it) }.single { "General" in AppUsers.texts(it) }
        shown().clickable(row)!!.performClick()
        settle()
        return shown()
    }

    @Test
    fun theThumbnailsOfArrivingMediaMessagesAreDownloaded() {
        openChannelWithPhoto()
        waitFor { local("m1_thumb.jpg") != null }
        assertArrayEquals(thumb, local("m1_thumb.jpg")!!.readBytes())
    }

    @Test
    fun clickingAPhotoMessageDownloadsThePhoto() {
        val chat = openChannelWithPhoto()
        val list = chat.requireView().findViewById<RecyclerView>(R.id.rv_chat_messages)
        waitFor { list.childCount > 0 }
        chat.clickable(list.getChildAt(0))!!.performClick()
        waitFor { local("m1.jpg") != null }
        assertArrayEquals(photo, local("m1.jpg")!!.readBytes())
    }
}
