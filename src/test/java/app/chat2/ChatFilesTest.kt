/*
 * Checks the file attachment path of the project chat. The documents button opens an attachment
 * menu, and its files entry starts ResourceActivity for a result. The picked file URI handed back
 * becomes one DOCUMENT message by the signed-in user. The test then polls the file repository
 * until the stored message's file reports as fully uploaded.
 */
package app.chat2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.files2.FileRepository
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.database.db.table.uploaded
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.PROJECT
import io.ixvovel.mycrafty.ProjectFixture.settle
import io.ixvovel.mycrafty.ProjectFixture.stored
import io.ixvovel.mycrafty.ProjectFixture.waitFor
import io.ixvovel.mycrafty.ui.resources.ResourceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.Executors

/** Attachments of the project chat: a picked file becomes a file message. */
@RunWith(AppTestRunner::class)
class ChatFilesTest {
    @After
    fun close() = ProjectFixture.close()

    /**
     * A missing messages node gives an empty list, so waitFor below can poll before anything is
     * stored.
     */
    private fun messages() = (stored("messages/$PROJECT") as Map<*, *>?).orEmpty().values.map { it as Map<*, *> }

    @Test
    fun sendsAPickedFileAsAFileMessage() {
        val project = ProjectFixture.seed()
        ProjectFixture.freshWork()
        val chat = ProjectFixture.openProject(project)
        // Camera and storage permissions are granted before the menu opens.
        shadowOf(ProjectFixture.app).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        chat.findViewById<View>(R.id.documentsImageButton).performClick()
        settle()
        // The attachment menu: camera, gallery, video, files, scanner.
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // Index 3 is the fourth entry, files, counting camera as 0.
        shadowOf(menu.listView).performItemClick(3)
        settle()
        // The picker must have been started for a result so that receiveResult below can answer
        // it.
        val picker = shadowOf(chat).nextStartedActivityForResult
        assertEquals(ResourceActivity::class.java.name, picker.intent.component!!.className)

        val picked = File(ProjectFixture.app.cacheDir, "offer.pdf").apply { writeText("%PDF-1.4 offer") }
        // The result carries the picked URIs as a list under "resources", here one file URI for
        // the PDF written just above.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("resources", arrayListOf(Uri.fromFile(picked))))
        waitFor { messages().isNotEmpty() }

        val sent = messages().single()
        assertEquals("DOCUMENT", sent["messageType"])
        assertEquals(ProjectFixture.uid, sent["authorId"])
        // The upload work puts the file into the storage and marks the local copy as uploaded.
        val id = (stored("messages/$PROJECT") as Map<*, *>).keys.single() as String
        // The repository lookup runs on its own worker thread. Each poll submits one lookup and
        // blocks on get() for its answer.
        val io = Executors.newSingleThreadExecutor()
        // The message's key is used as the file id. A file not yet found gives null, so polling
        // goes on until uploaded equals 100.0.
        waitFor { io.submit<Double?> { FileRepository.getRepository(ProjectFixture.app).findFileById(id)?.uploaded }.get() == 100.0 }
    }
}
