/*
 * Keeps locally cached files in step with the backend as a WorkManager job. Input naming a chat
 * context triggers one chat search. Otherwise every offline project in the store is refreshed in
 * the file repository, gets a download-list job appended to a unique queue named by its project
 * id, and gets its own chat search. Each search result is compared with local file rows: deleted
 * messages are marked in the database and each remaining message gets a unique single-file
 * download.
 */
package io.ixvovel.mycrafty.service.filehandling.worker

import android.content.Context
import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.chat.api.ChatSearchApiProvider
import chatsearch.ChatSearchFilter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import app.files.CoroutineOwner
import io.ixvovel.mycrafty.data.api.response.ChatSearchResponse
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.data.model.Message
import io.ixvovel.mycrafty.data.model.project.OfflineProject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.offline.OfflineProjectStore
import data.repository.FileRepository
import app.files2.FileRepository as FileRepositoryProvider

class CacheSyncWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), CoroutineOwner {

    /**
     * Refreshes the local cache of chat files, or of the files of all offline projects.
     */
    override suspend fun doWork(): Result {
        // The repository, store and token calls below run on the IO dispatcher rather than on the
        // worker's default one.
        return withContext(Dispatchers.IO) {
            val fileContext = inputData.getString("FILE_CONTEXT")
            val chatId = inputData.getString("CONTEXT_ID")

            // The narrow path needs both the chat context and an id; a chat context without an id
            // falls through to the full offline-project sync. Command 1 marks a single chat,
            // command 4 a project.
            if (fileContext == "chatFiles" && chatId != null) {
                requestChatSearch(chatId, 1)
                return@withContext Result.success()
            }
            for (project in fileStorage.getOfflineProjects()) {
                syncProjectFiles(project)
                enqueueDownloadList(project)
                requestChatSearch(project.projectId, 4)
            }

            // Success is returned whatever the loop did, so a search skipped for lack of a token
            // never makes WorkManager retry this worker.
            return@withContext Result.success()
        }
    }

    private fun enqueueDownloadList(project: OfflineProject) {
        val data = Data.Builder()
        data.putString("CONTEXT_ID", project.projectId)
        data.putString("FILE_CONTEXT_KEY", "files")
        data.putInt("COMMAND_KEY", 3)
        val command = OneTimeWorkRequest.Builder(DownloadListWorker::class.java)
            .setConstraints(networkConstraints)
            .setInputData(data.build())
            .build()
        // APPEND chains this request behind pending work with the same project id, so download
        // lists for one project run in turn instead of replacing each other.
        WorkManager.getInstance(applicationContext)
            .beginUniqueWork(project.projectId, ExistingWorkPolicy.APPEND, command)
            .enqueue()
    }

    private suspend fun syncProjectFiles(offlineProject: OfflineProject) {
        val fileRepository = cacheRepository
        val projectId = offlineProject.projectId
        fileRepository.refreshProjectsInCache(projectId)
    }

    private fun requestChatSearch(chatId: String, command: Int) {
        // Local rows are read before the search so the callback can compare them with the backend
        // result.
        val localFiles = cacheRepository.findFiles(chatId, null, "chatFiles", null)
        val filters = ChatSearchFilter()
        filters.setTypeSelected(true, "IMAGE")
        filters.setTypeSelected(true, "DOCUMENT")
        filters.setTypeSelected(true, "VIDEO")
        filters.setTypeSelected(true, "AUDIO")
        // Passing true asks Firebase for a freshly refreshed token instead of a cached one.
        val tokenTask = FirebaseAuth.getInstance().getAccessToken(true)
        // The token is only read inside the success branch, where the non-null assertion relies on
        // it; a failed task sends no search at all.
        val tokenResult = awaitTask(tokenTask) as GetTokenResult?
        if (tokenTask.isSuccessful) {
            // API OBJECT CREATION
            val apiServiceRequest = ChatSearchApiProvider.getInstance().client
            // The search window runs from zero to now in seconds, so 5,000 ms since the epoch
            // becomes 5.
            val timeStart = 0L
            val timeEnd = System.currentTimeMillis() / 1000
            apiServiceRequest.callChatSearch(
                chatId,
                "",
                null,
                timeStart,
                timeEnd,
                filters.typeFilter,
                "Bearer ${tokenResult!!.token}"
            ) { result: ChatSearchResponse ->
                handleChatSearchResult(localFiles, command, chatId, result)
            }
        }
    }

    private fun enqueueSingleDownload(message: Message, command: Int, projectId: String) {
        // No binary content available
        if ("NOTSET" == message.content) {
            return
        }
        // Queue a work item to download the single file
        val fileRequest: OneTimeWorkRequest
        // The search's context id is passed on as CONTEXT_ID and the caller's command as
        // COMMAND_KEY for SingleDownloadFileWorker.
        val context = Data.Builder()
        context.putString("CONTEXT_ID", projectId)
        context.putString("FILE_NAME", message.content)
        context.putString("FILE_CONTEXT", "chatFiles")
        context.putInt("COMMAND_KEY", command)
        context.putString("FILE_ID", message.id)
        fileRequest =
            OneTimeWorkRequest.Builder(SingleDownloadFileWorker::class.java)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .setInputData(context.build())
                .setInitialDelay(0, TimeUnit.SECONDS)
                .build()
        // An already queued download of the same file is kept
        WorkManager.getInstance(applicationContext)
            .beginUniqueWork("SD" + message.id, ExistingWorkPolicy.KEEP, fileRequest)
            .enqueue()
    }

    /**
     * These are set at construction, before doWork runs; cacheRepository serves both the project
     * refresh and the chat file lookups.
     */
    private val cacheRepository: FileRepository = FileRepositoryProvider.getRepository(context)
    private val fileStorage: OfflineProjectStore = OfflineProjectStore.obtainInstance(context)
    private val networkConstraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    private fun processSearchResults(
        downloadedFiles: List<FileData>,
        searchResults: MutableList<Message>,
        command: Int,
        contextId: String
    ) {
        // Only messages that still need work survive: if local row F1 has both URIs set, message
        // F1 is dropped and is neither downloaded nor deleted.
        for (appSpaceFile in downloadedFiles) {
            // Skip files whose thumbnail and full file are both downloaded already
            if (!TextUtils.isEmpty(appSpaceFile.appSpaceThumbnailUri) && !TextUtils.isEmpty(appSpaceFile.appSpaceUri)) {
                searchResults.removeIf { m: Message -> m.id == appSpaceFile.id }
            }
        }
        for (message in searchResults) {
            // Deleted files are marked in the local database, the rest is downloaded
            if (message.isDeleted) {
                // A deleted message is only marked, never queued, even if its file was never
                // fetched.
                cacheRepository.dbDelete(message.id, true)
            } else {
                enqueueSingleDownload(message, command, contextId)
            }
        }
    }

    /**
     * Handles the backend search result for the chat files of a context.
     */
    fun handleChatSearchResult(
        downloadedFiles: List<FileData>,
        command: Int,
        contextId: String,
        result: ChatSearchResponse
    ) {
        val searchResults = result.result
        processSearchResults(downloadedFiles, searchResults, command, contextId)
    }
}
