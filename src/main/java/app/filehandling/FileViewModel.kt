/*
 * Connects the screens to the file repository, the chat repository and WorkManager for uploading,
 * downloading and listing files. An upload first builds a local FileData record, inserts it, reads
 * it back to confirm it was stored, and only then starts the upload worker. A download is enqueued
 * as unique work named by the file id, and its progress is relayed through one MediatorLiveData
 * that follows only the most recent request. Project and task file subscriptions are opened at
 * most once each and released in onCleared.
 */
package app.filehandling

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.chat.MessageViewModel
import app.files.ResultCallback
import app.files.UuidUtils
import app.firestore.Subscription
import app.location.LocationLiveData
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import app.offline.MessageRepositoryImpl
import app.files2.FileRepository as FileRepositoryImpl
import app.session.SessionStore
import com.google.firebase.auth.FirebaseAuth
import data.repository.FileRepository
import data.repository.MessageRepository
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.data.database.db.table.*
import io.ixvovel.mycrafty.data.model.file.ProjectFile
import io.ixvovel.mycrafty.data.model.file.TaskFile
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import io.ixvovel.mycrafty.service.filehandling.worker.CacheCleaningWorker
import io.ixvovel.mycrafty.service.filehandling.worker.SingleDownloadFileWorker
import io.ixvovel.mycrafty.utils.logging.DebugLog
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

open class FileViewModel(
    private val application: Application,
    private val appSettings: SessionStore,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    val fileRepository: FileRepository =
        FileRepositoryImpl.getRepository(application)
    private val chatRepository: MessageRepository =
        MessageRepositoryImpl.getInstance(application)
    /**
     * Evaluated once at construction: a provider exists only if both fine and coarse location were
     * already granted, so a permission granted later is not picked up by this instance and chat
     * uploads then send a null location.
     */
    private val locationProvider: LocationLiveData? =
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            LocationLiveData(application)
        } else {
            null
        }

    private val workManager: WorkManager = WorkManager.getInstance(application)
    /**
     * Requires a connected network; used only for download requests, while cache cleaning uses
     * MessageViewModel's constraints.
     */
    private val networkConstraints: Constraints =
        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    /**
     * Exposed through getLoadWorkData; it always mirrors the WorkInfo of whichever download
     * enqueueDownload started last.
     */
    private val loadWorkInfo = MediatorLiveData<WorkInfo>()
    /**
     * Holds the source currently attached to loadWorkInfo so it can be detached; the initial empty
     * MutableLiveData was never added, and removing a non-added source from a MediatorLiveData
     * does nothing.
     */
    private var currentWorkLiveData: LiveData<WorkInfo>? = MutableLiveData()

    /**
     * Null means not yet opened; loadFileSource fills these and onCleared releases them.
     */
    protected var projectFilesSource: Subscription<ProjectFile>? = null
    protected var taskFilesSource: Subscription<TaskFile>? = null

    fun getLoadWorkData(): LiveData<WorkInfo> = loadWorkInfo

    fun getLocationLiveData(): LocationLiveData? {
        return locationProvider
    }

    private fun createDownloadRequest(
        networkConstraints: Constraints,
        fileData: FileData
    ): OneTimeWorkRequest {
        // These keys are the input the download worker receives: context id, file context, storage
        // name and file id.
        val inputData: Data.Builder = Data.Builder().apply {
            putString("CONTEXT_ID", fileData.projectID)
            putString("FILE_CONTEXT", fileData.fileContext)
            putString("FILE_NAME", fileData.fileNameInStorage)
            putString("FILE_ID", fileData.id)
        }
        val downloadRequest =
            OneTimeWorkRequest.Builder(SingleDownloadFileWorker::class.java).apply {
                setConstraints(networkConstraints)
                // Requires fileNameInStorage to be non-null, since the storage name also serves as
                // the work tag.
                addTag(fileData.fileNameInStorage!!)
                setInputData(inputData.build())
            }.build()
        return downloadRequest
    }

    private fun postWorkInfo(workInfo: WorkInfo) {
        // Assigning value requires the main thread, which holds here because MediatorLiveData
        // observers are called on it.
        loadWorkInfo.value = workInfo
    }

    private fun startChatFileUpload(
        uri: String,
        projectID: String,
        userID: String?,
        fileContext: String,
        source: String?
    ) {

        // Chat files take their id from a message key generated for the project; any other context
        // gets a random UUID. The id is computed on the calling thread before the coroutine
        // starts.
        val messageID: String = when (fileContext) {
            "chatFiles" -> {
                chatRepository.getMessageKey(projectID)
            }

            else -> {
                UuidUtils.generateUUID()
            }
        }

        viewModelScope.launch(ioDispatcher) {
            // With no signed-in user the upload is dropped silently, with no log and no callback.
            if (userID == null) return@launch

            // The uri argument is used as the id of an existing file record, not as a content
            // path.
            val sourceFile = fileRepository.findFileById(uri)

            if (sourceFile != null) {
                val fileData = fileRepository.createLocaleFileFromSource(
                    application,
                    messageID,
                    sourceFile,
                    projectID,
                    userID,
                    fileContext,
                    source
                )
                fileData?.let { file ->
                    fileRepository.dbInsert(file, true)
                    // Reading the record back after the insert ensures no upload worker or chat
                    // message is started for data that was never stored; a failure is only logged.
                    if (fileRepository.findFileById(file.id) == null) {
                        Logger2.d(DebugLog.CreateFileDataFailed(file))
                        return@let
                    }
                    if (fileContext == "chatFiles") {
                        // Only chat files also create a chat message, carrying the user name and
                        // the last known location, or null without a provider or fix.
                        chatRepository.uploadMessageFile(
                            file, appSettings.userName,
                            null, locationProvider?.value
                        )
                    }
                    fileRepository.startFileUploadWorker(application, file.id)
                }
            }
        }
    }

    fun enqueueCacheCleaning(targetProject: String?) {
        val data = Data.Builder()
        data.putString("TARGET_PROJECT", targetProject)
        // A plain enqueue, so each call adds another cleaning job; a null project is passed
        // through to the worker unchanged.
        val request = OneTimeWorkRequest.Builder(CacheCleaningWorker::class.java)
            .setConstraints(MessageViewModel.networkConstraints)
            .setInputData(data.build())
            .addTag("clean")
            .build()
        workManager.enqueue(request)
    }

    /**
     * Starting the upload of an existing file to cloud-storage
     */
    fun uploadFile(uri: String?, projectID: String?, fileContext: String?, source: String?) {
        // uri, projectID and fileContext must be non-null or this throws; a null uid from a
        // signed-out FirebaseAuth makes the upload a no-op downstream.
        val fileUri = uri!!
        val fileProjectID = projectID!!
        val auth = FirebaseAuth.getInstance()
        val uid = auth.uid
        startChatFileUpload(fileUri, fileProjectID, uid, fileContext!!, source)
    }

    fun createFolder(
        projectID: String, fileContext: String?, name: String?,
        callback: ResultCallback<String>?
    ) {
        val folderId = UuidUtils.generateUUID()
        // A folder is a ProjectFile of type FOLDER with a fresh UUID as its id.
        val pFile = ProjectFile.createFile(folderId, name, projectID, fileContext,
            "FOLDER")
        fileRepository.loadProjectFile(pFile) {
            // The callback receives the new folder id only for EntityLoadState.Failed; every other
            // state is ignored and the callback is never called.
            when (it) {
                is EntityLoadState.Failed -> {
                    if (callback != null) {
                        callback.onResult(pFile.id)
                    }
                }

                else -> {
                }
            }
        }
    }

    fun deleteFiles(selectedFiles: List<FileData>, fileContext: String) {
        // Runs on the viewModelScope default dispatcher, not on ioDispatcher.
        viewModelScope.launch {
            fileRepository.updateFileLists(selectedFiles, fileContext)
        }
    }

    fun getProjectSizeLiveData(projectID: String?): LiveData<Long> {
        // Returns the repository's file-count LiveData for the project; a null id is passed
        // straight through.
        return fileRepository.observeFileCount(projectID)
    }

    fun enqueueDownload(fileData: FileData) {

        val request = createDownloadRequest(networkConstraints, fileData)
        // With KEEP, if unfinished work already exists under this file id, that work continues and
        // the new request is not enqueued.
        workManager.enqueueUniqueWork(fileData.id, ExistingWorkPolicy.KEEP, request)

        /*
        Open download progress with download-work-id.
        */
        currentWorkLiveData?.let {
            // Remember to remove the source before adding a new one.
            loadWorkInfo.removeSource(it)
        }

        // Keep track of the current LiveData used as the "source."
        currentWorkLiveData =
            workManager.getWorkInfoByIdLiveData(request.id)

        // Assign the Source, again.
        loadWorkInfo.addSource(currentWorkLiveData!!, Observer<WorkInfo> {
            postWorkInfo(it)
        })
    }

    fun retryUpload(id: String) {
        viewModelScope.launch(ioDispatcher) {
            // An unknown id does nothing; otherwise progress is reset to 0.0 before the worker
            // restarts, so the UI starts from empty.
            val fileData = fileRepository.findFileById(id)
            fileData?.run {
                fileRepository.dbUpdateUploadProgress(this, 0.0)
                fileRepository.startFileUploadWorker(application, id)
            }
        }
    }

    open fun loadFileSource(contextID: String, fileContext: String) {
        // Only "files" and "taskFiles" open a subscription; other contexts are ignored. Once a
        // subscription exists, later calls with a different contextID reuse it.
        if (fileContext == "files") {
            if (projectFilesSource == null) {
                projectFilesSource = fileRepository.loadProjectFiles(contextID)
            }
        } else if (fileContext == "taskFiles") {
            if (taskFilesSource == null) {
                taskFilesSource = fileRepository.loadTaskFiles(contextID)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Release happens before nulling, so a later loadFileSource on a subclass would open a
        // fresh subscription.
        projectFilesSource?.let {
            it.release()
            projectFilesSource = null
        }
        taskFilesSource?.let {
            it.release()
            taskFilesSource = null
        }
    }

    fun syncProjectFile(fileData: FileData) {
        // Only records in the "files" context are synced; any other context is skipped.
        if (fileData.fileContext == "files") {
            fileRepository.updateFileRecord(fileData)
        }
    }

    fun deleteFile(fileData: FileData) {
        fileRepository.deleteFileRecord(fileData)
    }

    /**
     * Creates the local file data and uploads it in cloud-storage
     */
    fun uploadNewFile(
        uri: String,
        contextID: String?,
        fileContext: String?,
        folderId: String?,
        projectID: String?,
        fileId: String?,
        fileName: String?,
        ts: Long?,
        isUpdate: Boolean,
        function: ((UUID) -> Unit)?
    ) {

        viewModelScope.launch(ioDispatcher) {
            // A caller-supplied fileId is reused, for example when isUpdate replaces an existing
            // file; otherwise a new random UUID becomes the record id.
            val id: String = fileId ?: UUID.randomUUID().toString()
            // Missing context or project ends the upload silently, after an id may already have
            // been generated.
            if (fileContext == null) return@launch
            if (projectID == null) return@launch
            val fileData: FileData? =
                fileRepository.createLocaleFile(
                    application,
                    id,
                    uri,
                    contextID,
                    projectID,
                    fileContext,
                    fileName,
                    folderId,
                    ts,
                    isUpdate
                )
            fileData?.let { data ->
                fileRepository.dbInsert(data, true)
                if (fileRepository.findFileById(data.id) == null) {
                    Logger2.d(DebugLog.CreateFileDataFailed(data))
                    return@let
                }
                val resultID = fileRepository.startFileUploadWorker(
                    application, data.id,
                    isUpdate
                )
                // The callback gets the UUID returned by startFileUploadWorker and runs on the
                // ioDispatcher thread, so UI work inside it must switch threads; it is skipped
                // when record creation or verification fails.
                function?.invoke(resultID)
            }
        }
    }
}
