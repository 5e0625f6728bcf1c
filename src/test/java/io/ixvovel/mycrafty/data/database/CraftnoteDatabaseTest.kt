/*
 * Exercises the on-device database through the app's repositories under Robolectric. Chat messages
 * written to Firestore are fetched into local rows and read back newest first. A project's offline
 * flag is set through ProjectViewModel and checked in OfflineProjectStore. File rows inserted with
 * dbInsert are listed in folder order and counted per folder. LiveData results are awaited by
 * driving the main looper in awaitValue, and direct store reads run through onDatabaseThread. The
 * message tests use separate channel ids (d-ch1, d-ch2, d-ch3) and each ends with clearMessages.
 */
package io.ixvovel.mycrafty.data.database

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.di5.AppComponent
import app.filehandling.ProjectViewModel
import app.files2.FileRepository
import app.offline.MessageRepositoryImpl
import app.offline.OfflineProjectStore
import com.google.firebase.firestore.FirebaseFirestore
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.MCAApplication
import io.ixvovel.mycrafty.data.database.db.table.FileData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The Room database keeps chat messages, offline projects and file rows on the device, and the
 * app's repositories query them back.
 */
@RunWith(AppTestRunner::class)
class CraftnoteDatabaseTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Room work runs on other threads; the main looper delivers what they post. */
    private fun <T> awaitValue(data: LiveData<T>, done: (T?) -> Boolean): T? {
        // The empty observer keeps the LiveData active; an unobserved Room LiveData does not run
        // its query, so value would stay null.
        data.observeForever { }
        // Polls at most 100 times with 20 ms pauses, about two seconds in all. It returns the last
        // value even if done never held, so a timeout surfaces as a failing assertion in the test.
        for (i in 0 until 100) {
            // Idling runs the main-thread queue, which is where LiveData delivers values posted
            // from the query thread.
            shadowOf(Looper.getMainLooper()).idle()
            if (done(data.value)) break
            Thread.sleep(20)
        }
        return data.value
    }

    /**
     * Blocks for up to 10 seconds on the database's write executor. A slower run throws
     * TimeoutException, and an exception inside work comes back wrapped in ExecutionException.
     */
    private fun <T> onDatabaseThread(work: () -> T): T =
        CraftnoteDatabase.databaseWriteExecutor.submit<T> { work() }.get(10, TimeUnit.SECONDS)

    /**
     * Writes one message under organization d-org; its timestamp decides where it lands in the
     * newest-first list.
     */
    private fun chatMessage(channel: String, id: String, text: String, timestamp: Long) =
        FirebaseFirestore.getInstance().document("externalChats/d-org/channels/$channel/messages/$id")
            .set(mapOf("id" to id, "sender" to "u1", "text" to text, "timestamp" to timestamp, "source" to "app", "state" to "sent"))

    @Test
    fun channelMessagesAreKeptOnTheDeviceNewestFirst() {
        chatMessage("d-ch1", "d-m1", "hello", 1000)
        chatMessage("d-ch1", "d-m2", "again", 2000)
        chatMessage("d-ch2", "d-m3", "elsewhere", 3000)
        // contextId selects the channel, so d-m3 in d-ch2 must not appear among the results.
        val params = mutableMapOf<String, Any?>("organizationId" to "d-org", "contextId" to "d-ch1", "messageContext" to "externalMessage")
        val messages = MessageRepositoryImpl.getInstance(app)

        // fetchMessages copies the channel into local rows; observeMessages reads them with a
        // limit of 10, so 'again' (2000) comes before 'hello' (1000).
        messages.fetchMessages(params, 10)
        val stored = messages.observeMessages(params, 10)
        assertEquals(listOf("again", "hello"), awaitValue(stored) { it?.size == 2 }!!.map { it.text })

        // Rewriting d-m1 with the same id and timestamp is expected to update that row in place
        // rather than add a third one.
        chatMessage("d-ch1", "d-m1", "hello, edited", 1000)
        assertEquals(listOf("again", "hello, edited"), awaitValue(stored) { it?.last()?.text == "hello, edited" }!!.map { it.text })
        messages.clearMessages()
    }

    @Test
    fun aProjectIsMarkedForOfflineUseAndUnmarked() {
        // The viewmodel comes from the app's dependency graph, which needs the test application to
        // be an MCAApplication.
        val component = AppComponent.builder().application(app as MCAApplication).build()
        val projects = component.viewModelFactory().create(ProjectViewModel::class.java)
        val store = OfflineProjectStore.obtainInstance(app)
        // The expected LiveData holds the offline row while the flag is set and null once it is
        // cleared.
        val state = projects.getProject("offline-p1")

        projects.updateProjectFlag("offline-p1", true)
        assertEquals("offline-p1", awaitValue(state) { it != null }!!.projectId)
        // The store is read on the database executor and waited on, so the check sees the row only
        // after the flag change has been stored.
        assertTrue(onDatabaseThread { store.getOfflineProjects().any { it.projectId == "offline-p1" } })

        projects.updateProjectFlag("offline-p1", false)
        assertNull(awaitValue(state) { it == null })
        assertFalse(onDatabaseThread { store.getOfflineProjects().any { it.projectId == "offline-p1" } })
    }

    @Test
    fun aChannelIsFetchedOnlyAsFarAsItsNewestPage() {
        chatMessage("d-ch3", "d-m4", "first", 1000)
        chatMessage("d-ch3", "d-m5", "second", 2000)
        chatMessage("d-ch3", "d-m6", "third", 3000)
        val params = mutableMapOf<String, Any?>("organizationId" to "d-org", "contextId" to "d-ch3", "messageContext" to "externalMessage")
        val messages = MessageRepositoryImpl.getInstance(app)

        // Fetching with a limit of 2 stores only the two newest of the three messages (3000 and
        // 2000). 'first' (1000) is never stored, so reading with a limit of 10 still yields two
        // rows.
        messages.fetchMessages(params, 2)

        assertEquals(listOf("third", "second"), awaitValue(messages.observeMessages(params, 10)) { it?.size == 2 }!!.map { it.text })
        // A read limit of 1 keeps just the newest stored row.
        assertEquals(listOf("third"), awaitValue(messages.observeMessages(params, 1)) { it?.size == 1 }!!.map { it.text })
        messages.clearMessages()
    }

    @Test
    fun theRootListsTheRowsWithoutFolderAndEachFolderCountsItsElements() {
        val files = FileRepository.getRepository(app)
        // f6 is the folder and f8 sits inside it; f5, f6 and f7 have no folder id and so make up
        // the root.
        listOf(
            FileData("f5", "files", "d-p8", "d-p8", null, "a.pdf", "DOCUMENT"),
            FileData("f6", "files", "d-p8", "d-p8", null, "Plans", "FOLDER"),
            FileData("f7", "files", "d-p8", "d-p8", null, "c.pdf", "DOCUMENT"),
            FileData("f8", "files", "d-p8", "d-p8", "f6", "b.pdf", "DOCUMENT"),
        ).forEach { files.dbInsert(it, false, true) }

        // By character order 'P' sorts before 'c', so a plain descending name sort would put Plans
        // last. It comes first here because folders lead the list.
        val root = awaitValue(files.observeFilesOrdered("d-p8", null, "files", "name", "DESC")) { it?.size == 3 }
        assertEquals(listOf("Plans", "c.pdf", "a.pdf"), root!!.map { it.getName() })
        // Counts are grouped by folder id: null for the root holds f5, f6 and f7 (3), and f6 holds
        // f8 (1).
        val counts = awaitValue(files.observeFileAttachments("d-p8", "files")) { it?.size == 2 }
        assertEquals(mapOf(null to 3, "f6" to 1), counts!!.associate { it.label to it.count })
    }

    @Test
    fun aDocumentRecordKeepsTheModificationTimeItIsCreatedWith() {
        // A real file in the cache directory stands for the document the user picked; its URI is
        // handed to createLocaleFile.
        val picked = java.io.File(app.cacheDir, "notes.txt").apply { writeText("gutter 4m") }

        // 1_600_000_000L is passed as the timestamp the record is created with, and both its
        // creation and last-modified times are expected to equal it.
        val record = FileRepository.getRepository(app).createLocaleFile(app, "f9", android.net.Uri.fromFile(picked).toString(),
            "d-p9", "d-p9", "files", null, null, 1_600_000_000L, false)!!

        assertEquals(1_600_000_000L, record.getCreationTimestamp())
        assertEquals(1_600_000_000L, record.getLastModifiedTimestamp())
    }

    @Test
    fun aFolderListsItsFoldersFirstThenTheFilesByName() {
        val files = FileRepository.getRepository(app)
        listOf(
            FileData("f1", "files", "d-p7", "d-p7", "root", "b.pdf", "DOCUMENT"),
            FileData("f2", "files", "d-p7", "d-p7", "root", "a.jpg", "IMAGE"),
            FileData("f3", "files", "d-p7", "d-p7", "root", "Plans", "FOLDER"),
            FileData("f4", "files", "d-p7", "d-p7", "other", "c.pdf", "DOCUMENT"),
        ).forEach { files.dbInsert(it, false, true) }

        // Only the three rows in folder root qualify, so f4 in other is left out. Ascending, the
        // folder Plans leads, followed by a.jpg and b.pdf by name.
        val listed = awaitValue(files.observeFilesOrdered("d-p7", "root", "files", "name", "ASC")) { it?.size == 3 }

        assertEquals(listOf("Plans", "a.jpg", "b.pdf"), listed!!.map { it.getName() })
    }
}
