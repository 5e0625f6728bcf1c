package io.ixvovel.mycrafty.service

import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ui.organization.OrganizationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Push messages that reach MCAPushService. */
@RunWith(AppTestRunner::class)
class PushServiceTest {
    @After
    fun close() = ProjectFixture.close()

    private fun push(data: Map<String, String>) = RemoteMessage.Builder("push@fcm.example.com")
        .setData(data + mapOf("gcm.n.e" to "1", "gcm.n.title" to "Acme", "gcm.n.body" to "New in General"))
        .build()

    @Test
    fun aPartnerChatMessageShowsANotificationThatOpensTheChannel() {
        ProjectFixture.seed()
        val service = Robolectric.setupService(MCAPushService::class.java)
        service.onMessageReceived(push(mapOf("organizationId" to "org1", "channelId" to "ch1")))
        ProjectFixture.idle()

        val manager = ProjectFixture.app.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.filter { !it.isGroupSummary }
        assertEquals(1, shown.size)
        assertEquals("Acme", shown[0].extras.getString("android.title"))
        assertEquals("New in General", shown[0].extras.getCharSequence("android.text").toString())
        val opens: Intent = shadowOf(shown[0].contentIntent).savedIntent
        assertEquals(OrganizationActivity::class.java.name, opens.component!!.className)
        assertEquals("ch1", opens.getStringExtra("channelId"))
    }
}
