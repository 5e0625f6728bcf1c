/*
 * Drives MCAPushService with built RemoteMessages and follows the resulting notifications into the
 * app's screens. receive notes the notifications already shown, passes the message to a service
 * set up by Robolectric and idles. It then returns the one new notification that is not a group
 * summary. tap starts the activity in that notification's content intent and follows each activity
 * it starts in turn until the wanted screen class appears. Firestore data is seeded before each
 * push so the opened screen can load the channel, project or task it names, and
 * ProjectFixture.close runs after each test.
 */
package io.ixvovel.mycrafty.service

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ui.organization.OrganizationActivity
import io.ixvovel.mycrafty.ui.organization.chat.CraftyChatFragment
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import io.ixvovel.mycrafty.ui.tasks.container.TaskContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Push messages that reach MCAPushService, and the screens their notifications open. */
@RunWith(AppTestRunner::class)
class PushServiceTest {
    @After
    fun close() = ProjectFixture.close()

    private val db get() = FirebaseFirestore.getInstance()

    /**
     * Every push has the same title and body keys added to its data, so the notification reads
     * 'Acme' and 'New in General' whatever the caller passes. The added map comes second in the
     * plus, so it wins over caller keys of the same name.
     */
    private fun push(data: Map<String, String>) = RemoteMessage.Builder("push@fcm.example.com")
        .setData(data + mapOf("gcm.n.e" to "1", "gcm.n.title" to "Acme", "gcm.n.body" to "New in General"))
        .build()

    /** Delivers the push as the messaging service does; returns the notification it shows. */
    private fun receive(data: Map<String, String>): Notification {
        val manager = ProjectFixture.app.getSystemService(NotificationManager::class.java)
        // The shown notifications are in no set order, so the new one is the one not shown before.
        val shown = shadowOf(manager).allNotifications
        // setupService creates the service and runs its onCreate; onMessageReceived is then called
        // directly, as the messaging service would.
        val service = Robolectric.setupService(MCAPushService::class.java)
        service.onMessageReceived(push(data))
        // Idling lets work the service posted finish before the notifications are read again.
        ProjectFixture.idle()
        // Old notifications are excluded by identity against the earlier snapshot. last throws
        // NoSuchElementException if the push showed nothing new.
        return shadowOf(manager).allNotifications.last { !it.isGroupSummary && shown.none { old -> old === it } }
    }

    /** Taps the notification and follows the screens it opens until [screen] shows. */
    private fun <T : Activity> tap(notification: Notification, screen: Class<T>): T {
        // savedIntent is the intent the PendingIntent was built from; its component names the
        // first activity to start.
        var intent: Intent = shadowOf(notification.contentIntent).savedIntent
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val opened = ProjectFixture.start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            // Once the started activity is of the wanted class, the loop ends and returns it
            // already cast.
            if (screen.isInstance(opened)) return screen.cast(opened)!!
            var next: Intent? = null
            // An intermediate screen is expected to start another activity; waitFor polls until
            // that intent is queued, and the loop starts it next.
            ProjectFixture.waitFor { shadowOf(ProjectFixture.app).nextStartedActivity?.also { next = it } != null }
            intent = next!!
        }
    }

    @Test
    fun aPartnerChatMessageShowsANotificationThatOpensTheChannelWithItsMessages() {
        ProjectFixture.seed()
        ProjectFixture.freshWork()
        // The organization, user u1 linked to the signed-in uid, two channels open to u1 and a
        // message in ch2 must all exist before the push, so the opened chat can show 'Order 42
        // shipped'.
        db.document("externalChats/org1").set(mapOf("id" to "org1", "name" to "Acme", "authenticationType" to "oauth"))
        db.document("externalChats/org1/users/u1").set(mapOf("id" to "u1", "name" to "Cara", "internalId" to ProjectFixture.uid))
        db.document("externalChats/org1/channels/ch1").set(mapOf("id" to "ch1", "name" to "General", "access" to listOf("u1")))
        db.document("externalChats/org1/channels/ch2").set(mapOf("id" to "ch2", "name" to "Board", "access" to listOf("u1")))
        db.document("externalChats/org1/channels/ch2/messages/m1").set(mapOf("id" to "m1", "sender" to "u1",
            "text" to "Order 42 shipped", "timestamp" to ProjectFixture.now()))
        ProjectFixture.idle()

        // The push names ch2, so the opened chat is expected to be titled Board, even though the
        // notification body mentions General.
        val shown = receive(mapOf("organizationId" to "org1", "channelId" to "ch2"))
        assertEquals("Acme", shown.extras.getString("android.title"))
        assertEquals("New in General", shown.extras.getCharSequence("android.text").toString())

        val organization = tap(shown, OrganizationActivity::class.java)
        val host = organization.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        ProjectFixture.waitFor { "Order 42 shipped" in AppUsers.texts(organization.window.decorView) }
        // The chat must be the nav host's topmost child fragment, not merely somewhere in its back
        // stack.
        assertTrue(host.childFragmentManager.fragments.last() is CraftyChatFragment)
        assertEquals("Board", organization.binding.toolbarTitle.text.toString())
    }

    @Test
    fun aProjectPushOpensTheProjectAndATaskPushTheTask() {
        ProjectFixture.seed()
        ProjectFixture.company()
        db.document("tasks/t-1").set(mapOf("id" to "t-1", "title" to "Fix the gutter", "projectId" to ProjectFixture.PROJECT,
            "creatorId" to ProjectFixture.uid, "assigneeId" to ProjectFixture.uid, "done" to false, "createdTimestamp" to 1700000000L))
        ProjectFixture.idle()

        // A projectId push is expected to lead to ProjectActivity, and the test waits until its
        // screen shows the text Roof.
        val project = tap(receive(mapOf("projectId" to ProjectFixture.PROJECT)), ProjectActivity::class.java)
        ProjectFixture.waitFor { "Roof" in AppUsers.texts(project.window.decorView) }

        // A taskId push leads to TaskContainerActivity showing the seeded task's title.
        val task = tap(receive(mapOf("taskId" to "t-1")), TaskContainerActivity::class.java)
        ProjectFixture.waitFor { "Fix the gutter" in AppUsers.texts(task.window.decorView) }
    }

    @Test
    fun theNewestOfTwoProjectPushesOpensItsOwnProject() {
        ProjectFixture.seed()
        // A push for p-older comes first, so the check below shows the newer notification carries
        // its own projectId rather than the earlier one's.
        receive(mapOf("projectId" to "p-older"))
        val newest = receive(mapOf("projectId" to ProjectFixture.PROJECT))
        assertEquals(ProjectFixture.PROJECT, shadowOf(newest.contentIntent).savedIntent.getStringExtra("projectId"))
    }
}
