/*
 * Checks the WorkManager jobs the app schedules. These are a migration of an older offline-project
 * setting into OfflineProjectStore, the periodic company-file and cache syncs enqueued by
 * HomeActivity, cache clearing from the settings, and what the first run of each sync stores. Each
 * test seeds Firestore and Storage through the fixtures and resets queued work with freshWork. It
 * then triggers the work and polls with waitFor until the effect appears. Store and repository
 * reads run through onIo, and CompanyWorld.close runs after each test.
 */
package io.ixvovel.mycrafty.service.filehandling.worker

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.files2.FileRepository
import app.offline.OfflineProjectStore
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.CompanyWorld
import io.ixvovel.mycrafty.MCAApplication
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.waitFor
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity
import io.ixvovel.mycrafty.ui.settings.activity.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.Executors

/** The background work the app schedules at its start and on the home screen. */
@RunWith(AppTestRunner::class)
class SyncWorkersTest {
    @After
    fun close() = CompanyWorld.close()

    private val app get() = ProjectFixture.app
    /**
     * One background thread serves every read, so reads never run on the test thread and never
     * overlap one another.
     */
    private val io = Executors.newSingleThreadExecutor()

    /**
     * Blocks until read returns; an exception inside it is rethrown wrapped in ExecutionException.
     */
    private fun <T> onIo(read: () -> T): T = io.submit(read).get()

    /**
     * True when every run of the named unique work has ended, whether it succeeded, failed or was
     * cancelled. A name with no runs at all also gives true, because all over an empty list is
     * true.
     */
    private fun finished(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()
        .all { it.state.isFinished }

    @Test
    fun theStartMovesTheOldOfflineProjectsIntoTheStore() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val key = app.getString(R.string.preference_auto_json)
        // A launch that finds the setting of an older version: the start schedules the migration.
        ProjectFixture.freshWork()
        // The setting holds a JSON array of two project ids. commit writes synchronously, so the
        // value is stored before the migration is scheduled.
        prefs.edit().putString(key, "[\"p-old-1\",\"p-old-2\"]").commit()
        // scheduleMigration is not callable from outside MCAApplication, so it is reached through
        // reflection with the access check lifted.
        MCAApplication::class.java.getDeclaredMethod("scheduleMigration").apply { isAccessible = true }.invoke(app)

        // finished alone would also pass if no run had been enqueued yet, so waiting for the key
        // to be removed confirms the migration actually ran.
        waitFor { finished("migrate") && !prefs.contains(key) }
        val stored = onIo { OfflineProjectStore.obtainInstance(app).getOfflineProjects().map { it.projectId } }
        // Only ids starting with p-old are compared, so other offline projects already in the
        // store do not change the result.
        assertEquals(setOf("p-old-1", "p-old-2"), stored.filter { it.startsWith("p-old") }.toSet())
        assertNull(prefs.getString(key, null))
    }

    @Test
    fun theHomeScreenSchedulesTheSyncOfTheCompanysFilesAndTheCache() {
        ProjectFixture.seed()
        CompanyWorld.seed()
        ProjectFixture.freshWork()
        CompanyWorld.launch(HomeActivity::class.java, Intent(app, HomeActivity::class.java))

        // Both are periodic (every 15 minutes): the company's files under the company's id, the
        // offline copies under "preCache".
        val work = WorkManager.getInstance(app)
        // Each unique name is expected to hold exactly one entry, still ENQUEUED, because periodic
        // work returns to that state between runs instead of finishing.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.getWorkInfosForUniqueWork(CompanyWorld.COMPANY).get().map { it.state })
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.getWorkInfosForUniqueWork("preCache").get().map { it.state })
    }

    @Test
    fun clearingTheCacheInTheSettingsRemovesTheDownloadedFiles() {
        ProjectFixture.seed()
        CompanyWorld.seed()
        ProjectFixture.freshWork()
        val cached = File(app.filesDir, "downloads/cached.pdf").apply { parentFile!!.mkdirs(); writeText("offer") }
        // The row points at the downloaded file through appSpaceUri; clearing the cache is
        // expected to delete both the file and the row.
        onIo { FileRepository.getRepository(app).dbInsert(FileData(id = "cache-1", fileContext = "files", contextID = "p-old",
            projectID = "p-old", name = "cached.pdf", type = "DOCUMENT", uploaded = 100.0, appSpaceUri = cached.absolutePath)) }

        val home = CompanyWorld.launch(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
        // The more menu item opens the settings; follow picks up the SettingsActivity it starts.
        shadowOf(home).clickMenuItem(R.id.action_more)
        CompanyWorld.idle()
        val settings = CompanyWorld.follow(home, SettingsActivity::class.java)
        CompanyWorld.click(settings.window.decorView, "Clear cache")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The deletion completes in the background, so both checks poll instead of asserting once.
        waitFor { !cached.exists() }
        waitFor { onIo { FileRepository.getRepository(app).findFileById("cache-1") } == null }
    }

    @Test
    fun theFirstRunOfTheCompanySyncStoresTheCompanysFoldersLocally() {
        ProjectFixture.seed()
        CompanyWorld.seed()
        ProjectFixture.freshWork()
        // A company folder with no parent; after the sync it is expected among the local file rows
        // under its own id, with its name.
        FirebaseFirestore.getInstance().document("companyFiles/cf-folder").set(mapOf("id" to "cf-folder",
            "name" to "Templates", "companyId" to CompanyWorld.COMPANY, "type" to "FOLDER", "folderId" to null))
        CompanyWorld.launch(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
        // Runs the periodic work enqueued under the company's id when the home screen launched,
        // instead of waiting out its interval.
        ProjectFixture.runPeriodic(CompanyWorld.COMPANY)

        waitFor { onIo { FileRepository.getRepository(app).findFileById("cf-folder") } != null }
        assertEquals("Templates", onIo { FileRepository.getRepository(app).findFileById("cf-folder") }!!.getName())
    }

    @Test
    fun theFirstRunOfTheCacheSyncDownloadsTheFilesOfEachOfflineProject() {
        ProjectFixture.seed()
        CompanyWorld.seed()
        ProjectFixture.freshWork()
        // Marks p-offline as an offline project, so the cache sync has something to download.
        onIo { OfflineProjectStore.obtainInstance(app).addOfflineProject("p-offline", true) }
        FirebaseFirestore.getInstance().document("files/f-list").set(mapOf("id" to "f-list", "projectId" to "p-offline",
            "name" to "list.pdf", "type" to "DOCUMENT", "creationTimestamp" to 1700000000L, "lastModifiedTimestamp" to 1700000000L))
        val stored = File(app.cacheDir, "list-in-storage.pdf").apply { writeText("gutter, nails") }
        // The content is uploaded under p-offline/files/f-list.pdf, where the download is expected
        // to fetch it from.
        FirebaseStorage.getInstance().reference.child("p-offline/files/f-list.pdf").putFile(Uri.fromFile(stored))
        CompanyWorld.launch(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
        ProjectFixture.runPeriodic("preCache")

        // It stores the project's files and queues their download list (DownloadListWorker, unique
        // work under the project's id), which fetches the files into the downloads.
        waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("p-offline").get().any { it.state.isFinished } }
        // The copy lands in filesDir/downloads, named by the file id with the stored name's
        // extension, and holds the uploaded text.
        assertEquals("gutter, nails", File(app.filesDir, "downloads/f-list.pdf").readText())
    }
}
