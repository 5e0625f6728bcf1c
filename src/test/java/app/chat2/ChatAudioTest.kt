/*
 * Checks that recording and sending a voice message stores exactly one AUDIO message by the
 * signed-in user and then swaps the message bar back from the recorder to the text input. The
 * RECORD_AUDIO grant comes before the start click, and the AAC file under downloads is written
 * before stop is clicked. The fixture is closed after each test.
 */
package app.chat2

import android.Manifest
import android.view.View
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.PROJECT
import io.ixvovel.mycrafty.ProjectFixture.settle
import io.ixvovel.mycrafty.ProjectFixture.stored
import io.ixvovel.mycrafty.ProjectFixture.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Recording a voice message in the project chat and sending it. */
@RunWith(AppTestRunner::class)
class ChatAudioTest {
    @After
    fun close() = ProjectFixture.close()

    /**
     * Reads the project's messages node. A missing node gives an empty list, and each entry is
     * cast to its field map.
     */
    private fun messages() = (stored("messages/$PROJECT") as Map<*, *>?).orEmpty().values.map { it as Map<*, *> }

    @Test
    fun recordsAndSendsAVoiceMessage() {
        val chat = ProjectFixture.openProject(ProjectFixture.seed())
        shadowOf(ProjectFixture.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        chat.findViewById<View>(R.id.recordingStartImageButton).performClick()
        settle()
        val bar = chat.findViewById<View>(R.id.message_bar)
        // Starting a recording puts the recorder fragment into the message bar.
        assertTrue(chat.supportFragmentManager.findFragmentById(R.id.message_bar) is ProjectChatRecorderFragment)

        // The recorder's stand-in captures no sound: the microphone's bytes are written for it.
        File(ProjectFixture.app.filesDir, "downloads/$PROJECT.aac").writeBytes(ByteArray(2048) { it.toByte() })
        bar.findViewById<View>(R.id.recordingStopImageButton).performClick()
        bar.findViewById<View>(R.id.sendMessageImageButton).performClick()
        settle()

        // Polls until an AUDIO message is stored, because single on the next line fails both when
        // there is none and when there is more than one.
        waitFor { messages().any { it["messageType"] == "AUDIO" } }
        val audio = messages().single { it["messageType"] == "AUDIO" }
        assertEquals(ProjectFixture.uid, audio["authorId"])
        // After sending, the message bar hosts the text message fragment again.
        assertTrue(chat.supportFragmentManager.findFragmentById(R.id.message_bar) is ProjectChatMessageFragment)
    }
}
