/*
 * Keeps a local SQL table of file rows (craft_files) in step with a remote entity store, and
 * schedules the background work that moves file bytes. Subscriptions on project and task file
 * collections write each incoming batch into the table and then queue a list download for that
 * context. Copies of picked or existing files are made in the app's downloads directory, with
 * metadata read from the content provider and an optional thumbnail. Many table writes can run
 * either on the caller's thread or on the shared database write executor; a `fromUI` flag picks
 * which. WorkManager unique names tie scheduling calls to the calls that cancel them: the file id,
 * the context id, the company id or "preCache".
 */
package app.files2

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.chat.MessageViewModel
import app.dialog.getDownloadsUri
import app.files.FileUtility
import app.files.ImageUtility
import app.firestore.Repository
import app.firestore.Subscription
import app.firestore.query.CNDomainRepository
import chat.storage.FirebaseChatStorage
import com.google.firebase.auth.FirebaseAuth
import query.QueryBuilder
import io.ixvovel.mycrafty.data.database.CraftnoteDatabase
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.data.database.db.table.*
import io.ixvovel.mycrafty.data.model.file.CompanyFile
import io.ixvovel.mycrafty.data.model.file.ProjectFile
import io.ixvovel.mycrafty.data.model.file.TaskFile
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import io.ixvovel.mycrafty.service.filehandling.worker.CacheSyncWorker
import io.ixvovel.mycrafty.service.filehandling.worker.CompanyFileSyncWorker
import io.ixvovel.mycrafty.service.filehandling.worker.DownloadListWorker
import io.ixvovel.mycrafty.service.filehandling.worker.FileUploadWorker
import io.ixvovel.mycrafty.service.filehandling.worker.SingleDownloadFileWorker
import io.ixvovel.mycrafty.utils.logging.DebugLog.CreatingThumbnailFailed
import io.ixvovel.mycrafty.utils.logging.DebugLog.SavingMessageFileToAppSpaceFailed
import labels.LabelCount
import timber.log.Timber
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

class FileRepository(context: Context, private val domainRepository: Repository) : data.repository.FileRepository {
    // Offline db enabled data source
    private val localFileDao = CraftnoteDatabase.getDatabase(context).getCraftFileDao()

    private val workManager = WorkManager.getInstance(context)
    /**
     * Network constraint used by the company sync, cache sync and list download workers; the
     * upload and single-file download requests take `MessageViewModel.networkConstraints` instead.
     */
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    // Local storage
    private val cacheUri: Uri

    // Singleton
    companion object {
        @Volatile private var INSTANCE: data.repository.FileRepository? = null
        @JvmStatic
        fun getRepository(context: Context) = INSTANCE ?: synchronized(this) {
            INSTANCE ?: FileRepository(context, CNDomainRepository.getInstance()).also { INSTANCE = it }
        }
    }

    // extra dependencies
    private val storageRepository by lazy { FirebaseChatStorage.getInstance() }

    /**
     * Synchronous list of rows for one project; `updateFileLists` uses it as the pool to search
     * when expanding folders.
     */
    override fun getProjectFiles(projectID: String?) = localFileDao.getFilesByProject(projectID)

    /**
     * The `chatFile` argument is passed on as the file context, with no folder, sort column or
     * order type.
     */
    override fun observeProjectFiles(projectID: String?, chatFile: String?): LiveData<List<FileData>> {
        return observeFilesOrdered(projectID, null, chatFile, null, null)
    }

    override fun updateFileSize(fileId: String?, uri: String?, size: Long) = localFileDao.countFilesSince(fileId, uri, size)

    /**
     * `excludes` is placed verbatim inside `IN (...)`, so it must already be a valid SQL list such
     * as `'p1','p2'`. An empty or null string drops the project filter. Both queries leave out
     * company files and keep only rows whose `uploaded` value equals 100.
     */
    override fun getFilesExcluding(excludes: String) =
        if (TextUtils.isEmpty(excludes)) localFileDao.queryFiles(SimpleSQLiteQuery("SELECT * from craft_files WHERE fileContext NOT LIKE 'companyFiles' AND uploaded = 100"))
        else localFileDao.queryFiles(SimpleSQLiteQuery("SELECT * from craft_files WHERE " +
                " projectID NOT IN (${excludes})" +
                " AND fileContext NOT LIKE 'companyFiles' AND uploaded = 100"))

    override fun loadProjectFile(file: ProjectFile, function:(EntityLoadState<ProjectFile>) -> Unit) {
        domainRepository.createEntity(file, function)
    }

    /**
     * The unique work is named by the file id with KEEP. If work under that id is still
     * unfinished, it stays in place and this request is not enqueued. The worker reads its input
     * under "file_id" and "is_update".
     */
    override fun startFileUploadWorker(context: Context, id: String, isUpdate: Boolean): UUID {
        val data = Data.Builder()
            .putString("file_id", id)
            .putBoolean("is_update", isUpdate)
            .build()

        val imageWorker = OneTimeWorkRequest.Builder(FileUploadWorker::class.java)
            .setConstraints(MessageViewModel.networkConstraints)
            .setInputData(data)
            .addTag(id)
            .build()

        WorkManager.getInstance(context).beginUniqueWork(id, ExistingWorkPolicy.KEEP, imageWorker).enqueue()

        return imageWorker.id
    }

    /**
     * Cancels the periodic cache sync that `cancelAllUploads` schedules under the unique name
     * "preCache".
     */
    override fun clearCache() {
        workManager.cancelUniqueWork("preCache")
    }

    override fun getFilesByContext(contextID: String?, fileContext: String?): List<FileData> {
        // The cut-off is three seconds before now in milliseconds. For example, 1,000,005,000
        // becomes 1,000,002,000, and the DAO compares rows against it.
        val lastTs = System.currentTimeMillis() - 3000
        return localFileDao.getRecentFiles(contextID, fileContext,lastTs)
    }

    /**
     * Schedules a periodic company sync every 15 minutes, WorkManager's minimum period, with the
     * first run after 5 seconds. The unique name is the company id and REPLACE is used, so calling
     * again restarts the schedule. `removeFilesForProject` cancels it by the same name.
     */
    override fun deleteFileById(companyId: String) {
        // schedule sync worker
        val data = Data.Builder()
            .putString("COMPANY_ID_KEY", companyId)
            .build()

        val dataRequest = PeriodicWorkRequest.Builder(CompanyFileSyncWorker::class.java, 15L, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .setInitialDelay(5L, TimeUnit.SECONDS)
            .setInputData(data)
            .build()

        workManager.enqueueUniquePeriodicWork(companyId, ExistingPeriodicWorkPolicy.REPLACE, dataRequest)
    }

    /**
     * Returns null when `destId` is null, when the content URI or the downloads directory cannot
     * be resolved, or when copying the bytes fails. Otherwise it returns an unsaved row that
     * points at the app-space copy and, when one could be made, a thumbnail.
     */
    override fun createLocaleFile(context: Context, destId: String?, uriString: String, contextID: String?, projectID: String, fileContext: String, plainName: String?, folderId: String?, modified: Long?, fileUpdate: Boolean): FileData? {
        val source = FileUtility.getContentUri(context, uriString)
        val target = getDownloadsUri(context)

        return if (destId != null && source != null && target != null) {
            val fileData = FileData(destId, destId)
            fileData.fileContext = fileContext
            // Reads name, size, mime type, type, timestamps and media duration from the provider
            // first, so the assignments below override anything they share with it.
            readContentMetadata(context, fileData, source)
            fileData.contextID = contextID ?: projectID
            fileData.projectID = projectID
            fileData.folderID = folderId
            fileData.creatorID = FirebaseAuth.getInstance().uid

            // A non-null `plainName` replaces the display name taken from the provider.
            if (plainName != null)
                fileData.setName(plainName, fileContext, destId)

            fileData.contentProviderUri = source.toString()
            // The local copy path is the downloads directory plus `fileNameInStorage`.
            // `uploadSession` is set to `destId`, and `downloaded` is 100 because the bytes are
            // copied here.
            fileData.appSpaceUri = target.buildUpon().appendPath(fileData.fileNameInStorage).build().toString()
            fileData.uploadSession = destId
            fileData.downloaded = 100.0

            // A caller-supplied `modified` replaces the provider timestamps. With `fileUpdate`,
            // only the last-modified time becomes now, in seconds, matching the seconds used by
            // `readContentMetadata`.
            if (modified != null) {
                fileData.creationTimestamp = modified
                fileData.lastModifiedTimestamp = if (fileUpdate) { System.currentTimeMillis() / 1000 } else { modified }
            }

            val appSpaceUri = fileData.appSpaceUri
            if (appSpaceUri != null) {
                // The URI string is a plain absolute path here, so it can back a `File` directly.
                val file = File(appSpaceUri)
                // Either a failed copy or a missing target file aborts with null, leaving any
                // partly written file in place.
                if (FileUtility.copyToFile(context, Uri.parse(fileData.contentProviderUri), file) == null || !file.exists()) {
                    Timber.d(SavingMessageFileToAppSpaceFailed(Uri.parse(fileData.contentProviderUri).toString()))
                    return null
                }

                // no thumbnail to create
                if (!fileData.hasThumbnail() || fileData.mimeType.isEmpty() || fileData.appSpaceThumbnailUri != null) {
                    return fileData
                }

                // If the directory lookup fails this second time, the whole result is null even
                // though the content copy already exists.
                val thumbnailDir = getDownloadsUri(context) ?: return null

                val thumbnailUri = thumbnailDir.buildUpon().appendPath(fileData.thumbnailNameInStorage).build().toString()
                // A failed thumbnail is only logged. The row is still returned, without
                // `appSpaceThumbnailUri`.
                if (ImageUtility.createDefaultThumbnail(context, appSpaceUri, thumbnailUri,
                        fileData.type)) {
                    fileData.appSpaceThumbnailUri = thumbnailUri
                } else {
                    Timber.d(CreatingThumbnailFailed(fileData.appSpaceUri, fileData.type))
                }
            }

            fileData
        }
        else null
    }

    override fun observeFolderFiles(
        contextID: String?,
        folderID: String?,
        fileContext: String?,
        sortBy: String?
    ): LiveData<List<FileData>> {
        // Image rows in one context and file context with `uploaded` at 100, ascending by
        // `sortBy`. The folder filter is added only when `folderID` is non-null.
        val queryBuilder: QueryBuilder = QueryBuilder("craft_files")
        queryBuilder.whereLike("contextID", contextID).whereLike("fileContext", fileContext)
            .whereLike("type", "IMAGE").whereEquals("uploaded", 100)
            .addOrderBy(sortBy, "ASC")
        folderID?.let {
                queryBuilder.whereLike("folderID", it)
        }
        return localFileDao.observeFiles(queryBuilder.build())
    }

    /**
     * `saveFileLocally` calls this with null paths and session to clear the stored local copy
     * while keeping the new size.
     */
    override fun updateFileMetadata(id: String, appSpaceUri: String?, appSpaceThumbnailUri: String?, size: Long?, session: String?) {
        return localFileDao.insertFile(id, appSpaceUri, appSpaceThumbnailUri, size, session)
    }

    override fun observeFile(fileId: String): LiveData<FileData?> {
        return localFileDao.observeFile(fileId)
    }

    /**
     * Only "files" and "taskFiles" rows are written remotely. Any other context, such as
     * "companyFiles", is ignored.
     */
    override fun persistFile(fd: FileData) {
        when (fd.fileContext) {
            "files" -> domainRepository.createEntity(fd.toProjectFile())
            "taskFiles" -> domainRepository.createEntity(fd.toTaskFile())
        }
    }

    /**
     * Runs asynchronously on the write executor, so it returns before the row is read or written.
     * It writes only when `isChanged2` reports a difference. The upsert covers only id, context,
     * folder, name, type, last-modified time, permissions and share.
     */
    fun saveFileLocally(fd: FileData) {
        CraftnoteDatabase.databaseWriteExecutor.execute {
            val sourceFile = localFileDao.getFile(fd.id)
            if (FileData.isChanged2(sourceFile, fd)) {
                // if fd contains changed file data (check metadata) -> delete local data
                if (sourceFile != null && sourceFile.uploadSession == null && fd.lastModifiedTimestamp != sourceFile.lastModifiedTimestamp) {
                    // remove actual files
                    deleteLocalFiles(fd)

                    dbUpdateUploadProgress(fd, 100.0)
                    updateFileMetadata(fd.id, null, null, fd.size, null)
                }

                localFileDao.insertFileWithPermissions(
                    fd.id,
                    fd.contextID,
                    fd.folderID,
                    fd.name,
                    fd.type,
                    fd.lastModifiedTimestamp,
                    fd.permissions,
                    fd.share
                )
            }
        }
    }

    override fun observeFilesByIds(fileIds: Array<String>?) = localFileDao.observeFilesByIds(fileIds)

    override fun observeFileCount(projectID: String?) =
        if (TextUtils.isEmpty(projectID)) localFileDao.cacheSize
        else localFileDao.getProjectCacheSize(projectID)

    /**
     * A null id does nothing. With `fromUI` the delete is posted to the write executor; otherwise
     * it runs synchronously on the calling thread.
     */
    override fun dbDelete(id: String?, fromUI: Boolean) {
        id?.let {
            if (fromUI) {
                CraftnoteDatabase.databaseWriteExecutor.execute {
                    localFileDao.deleteFileById(id)
                }
            } else {
                localFileDao.deleteFileById(id)
            }
        }
    }

    override fun deleteFileRecord(fileData: FileData) {
        // The local save is only posted to the executor, so the remote name update below can
        // happen before it.
        saveFileLocally(fileData)

        when (fileData.fileContext) {
            "files" -> domainRepository.updateFields(
                fileData.toProjectFile().documentPath(), ProjectFile.toNameUpdateMap(
                    fileData.name
                )
            )
            "taskFiles" -> domainRepository.updateFields(
                fileData.toTaskFile().documentPath(), TaskFile.toNameUpdateMap(
                    fileData.name
                )
            )
        }
    }

    /**
     * Both branches call `updateFile`. `update` forces a synchronous call, and otherwise `fromUI`
     * decides between the executor and the caller's thread. Null data does nothing.
     */
    override fun dbInsert(data: FileData?, update: Boolean, fromUI: Boolean) {
        data?.let {
            if (update) {
                localFileDao.updateFile(data)
            }
            else {
                if (fromUI) CraftnoteDatabase.databaseWriteExecutor.execute { localFileDao.updateFile(data) }
                else localFileDao.updateFile(data)
            }
        }
    }

    override fun getContextFiles(contextID: String?, fileContext: String?): List<FileData> {
        // Same three-second cut-off as `getFilesByContext`, but the DAO's `getFilesSince` query is
        // used.
        val lastTs = System.currentTimeMillis() - 3000
        return localFileDao.getFilesSince(contextID, fileContext, lastTs)
    }

    /**
     * Saves the row locally, then deletes the remote document at its path and entity id, for
     * project and task files only.
     */
    override fun cleanupFile(fd: FileData) {
        saveFileLocally(fd)

        when (fd.fileContext) {
            "files" -> fd.toProjectFile().let { domainRepository.deleteById(it.documentPath(), it.entityId) }
            "taskFiles" -> fd.toTaskFile().let { domainRepository.deleteById(it.documentPath(), it.entityId) }
        }
    }

    /**
     * Saves the row locally and, when permissions are set, writes them to the project-file
     * document for this id.
     */
    override fun uploadFile(fd: FileData, function:(EntityLoadState<ProjectFile>) -> Unit) {
        saveFileLocally(fd)

        fd.permissions?.let {
            domainRepository.updateFields(
                ProjectFile.pathToDocument(fd.id),
                ProjectFile.toPermissionUpdateMap(it)
            )
        }
    }

    /**
     * Like `observeFilesOrdered`, but limited to rows of type "FOLDER".
     */
    override fun observeSortedFiles(contextID: String?, folderID: String?, fileContext: String?, sortBy: String?, orderType: String?): LiveData<List<FileData>> {
        val queryBuilder: QueryBuilder = QueryBuilder("craft_files")
        queryBuilder.whereLike("folderID", folderID).whereLike("fileContext", fileContext)
            .whereLike("type", "FOLDER")
            .addOrderBy(sortBy, orderType)
        contextID?.let {
            queryBuilder.whereLike("contextID", it)
        }
        return localFileDao.observeFiles(queryBuilder.build())
    }

    override suspend fun downloadFiles(paths: List<String>, targetPath: File, callback: (file: File, progress: Double, state: Long) -> Unit) {
        // Path segments are joined with "/". For example, ["projects", "p1", "a.jpg"] becomes
        // "projects/p1/a.jpg".
        return storageRepository.downloadFileSuspending(targetPath, paths.joinToString("/"), callback)
    }

    override fun observeFilesOrdered(contextID: String?, folderID: String?, fileContext: String?, sortBy: String?, orderType: String?): LiveData<List<FileData>> {
        val queryBuilder: QueryBuilder = QueryBuilder("craft_files")
        queryBuilder.whereLike("folderID", folderID).whereLike("fileContext", fileContext)
            .addOrderBy(sortBy, orderType)
        contextID?.let {
            queryBuilder.whereLike("contextID", it)
        }
        return localFileDao.observeFiles(queryBuilder.build())
    }

    /**
     * Fills `fileData` in place and returns it. Any failure during the cursor read is logged and
     * swallowed, leaving fields as they were. The media duration is then read separately, based on
     * whatever mime type was found.
     */
    private fun readContentMetadata(context: Context, fileData: FileData, uriCopy: Uri): FileData {
        try {
            context.contentResolver.query(uriCopy, null, null, null, null, null)
                .use { cursor ->
                    // moving to first position to try to read the metadata
                    if (cursor != null && cursor.moveToFirst()) {
                        val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val lastModIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_LAST_MODIFIED)
                        val fileSizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        val mimeTypeIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE)
                        var fileName = ""
                        var lastMod: Long
                        var fileSize: Long = 0
                        // `getColumnIndex` returns -1 for a missing column, so each field is read
                        // only when its column exists and holds a value.
                        if (displayNameIndex > -1 && !cursor.isNull(displayNameIndex)) {
                            fileName = cursor.getString(displayNameIndex)
                        }
                        if (fileSizeIndex > -1 && !cursor.isNull(fileSizeIndex)) {
                            fileSize = cursor.getLong(fileSizeIndex)
                        }
                        if (mimeTypeIndex > -1 && !cursor.isNull(mimeTypeIndex)) {
                            fileData.setMimeType(cursor.getString(mimeTypeIndex))
                        } else {
                            // Falls back to the resolver's type when the cursor has no mime type
                            // column or value.
                            fileData.setMimeType(context.contentResolver.getType(uriCopy))
                        }
                        // Without a provider timestamp the current time is used, so both creation
                        // and last-modified become "now".
                        lastMod = if (lastModIndex > -1 && !cursor.isNull(lastModIndex)) {
                            cursor.getLong(lastModIndex)
                        } else {
                            System.currentTimeMillis()
                        }
                        // Milliseconds to seconds, with the remainder dropped: 1,700,000,000,123
                        // becomes 1,700,000,000.
                        lastMod /= 1000 // java time is 1000th of seconds
                        fileData.lastModifiedTimestamp = lastMod
                        fileData.creationTimestamp = lastMod

                        // if no content type is found, try to extract it from the endings
                        if (TextUtils.isEmpty(fileData.mimeType)) {
                            // get dot position in file name string ( without error on not found )
                            val dotPosition = fileName.lastIndexOf('.')
                            // lastIndexOf finds the last dot, so "a.tar.gz" yields "gz". A name
                            // that starts with a dot, like ".hidden", is treated as having no
                            // extension.
                            if (dotPosition > 0) {
                                // The extension is lowercased with the root locale, so "PHOTO.JPG"
                                // is looked up as "jpg" whatever the device language.
                                val extension = fileName.substring(dotPosition + 1).lowercase(Locale.ROOT)
                                fileData.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
                            }
                        }
                        // The type is derived only after the mime type is final, including the
                        // extension fallback.
                        fileData.setTypeFromMimeType()
                        // The name is empty when the provider gives no display name.
                        fileData.setName(fileName, fileData.fileContext, fileData.id)
                        // The size stays 0 when the provider reports none.
                        fileData.size = fileSize
                    }
                }
        } catch (x: Exception) {
            Timber.d(x)
        }

        // extra audio check
        if (fileData.mimeType.startsWith("audio") || fileData.mimeType.startsWith("video")) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uriCopy)
                val durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // The duration comes back in milliseconds, so "125400" becomes 125 seconds. A
                // missing key makes `!!` throw, which is caught and logged, and the duration is
                // left unchanged.
                fileData.duration = durationString!!.toLong() / 1000
            } catch (x: Exception) {
                Timber.d(x)
            }
        }
        return fileData
    }

    /**
     * Deletes the thumbnail and the content file under `cacheUri`. `File.delete` returns false for
     * missing files, and that result is ignored, so absent copies are not an error.
     */
    private fun deleteLocalFiles(data: FileData) {
        // remove actual files
        val thumbnailFile = File(data.getAppSpaceThumbnailUri(cacheUri.buildUpon()))
        thumbnailFile.delete()

        val file = File(data.getAppSpaceUri(cacheUri.buildUpon()))
        file.delete()
    }

    /**
     * Creates `filesDir/downloads` if needed and keeps its absolute path as `cacheUri`. It runs
     * during construction, so `deleteLocalFiles` always has a base directory.
     */
    init {
        val filePar = File(context.filesDir, "downloads")
        if (!filePar.exists()) filePar.mkdirs()
        cacheUri = Uri.parse(filePar.absolutePath)
    }

    /**
     * Synchronous list of "companyFiles" rows whose context id matches the company.
     */
    private fun getCompanyFilesSync(companyIdKey: String): List<FileData> {
        val builder = QueryBuilder("craft_files")
        builder.whereLike("fileContext", "companyFiles")
        builder.whereLike("contextID", companyIdKey)
        return localFileDao.queryFiles(builder.build())
    }

    /**
     * Unique work named by the context id with APPEND, so each new list download is chained after
     * earlier ones for the same context rather than replacing them. COMMAND_KEY 1 goes with the
     * list worker.
     */
    private fun enqueueDownloadList(contextID: String, fileContext: String) {
        val data = Data.Builder()
            .putString("CONTEXT_ID", contextID)
            .putString("FILE_CONTEXT_KEY", fileContext)
            .putInt("COMMAND_KEY", 1)
            .build()

        val dataRequest = OneTimeWorkRequest.Builder(DownloadListWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data)
            .build()

        workManager.beginUniqueWork(contextID, ExistingWorkPolicy.APPEND, dataRequest)
            .enqueue()
    }

    /**
     * Depth-first walk that returns every non-folder row below `folderId` at any depth, while
     * folders themselves are left out. For example, folder F holding a.jpg and subfolder G holding
     * b.pdf yields [a.jpg, b.pdf]. Each level rescans the whole `allFiles` list.
     */
    private fun collectFolderFiles(folderId: String, allFiles: List<FileData>): List<FileData> {
        val folderFiles = mutableListOf<FileData>()

        allFiles.forEach { file ->
            if (file.folderID == folderId) {
                if (file.isFolder) {
                    val innerFiles = collectFolderFiles(file.id, allFiles)
                    if (innerFiles.isNotEmpty()) folderFiles.addAll(innerFiles)
                } else {
                    folderFiles.add(file)
                }
            }
        }

        return folderFiles
    }

    // all delete operations are kept in a background thread
   override suspend fun updateFileLists(dataList: List<FileData>, context: String) {
       CraftnoteDatabase.databaseWriteExecutor.execute {
           val removeList = ArrayList(dataList)
           // collect all folder files
           if (context == "files") {
               dataList.forEach { data ->
                   if (data.isFolder) {
                       val folderList = collectFolderFiles(data.id, getProjectFiles(dataList[0].projectID))
                       removeList.addAll(folderList)
                   }
               }
           }

           // build store list
           if (context == "files") {
               domainRepository.persistAll(removeList.map { it.toProjectFile() })
           } else if (context == "taskFiles") {
               domainRepository.persistAll(removeList.map { it.toTaskFile() })
           }

           // delete list
           localFileDao.deleteFiles(removeList.map { it.id }.toTypedArray())
       }
    }

    /**
     * Returns false unless the remote read yields `Multiple`. Each remote entry is matched to a
     * local row by id, and matched rows are taken out of `localList`. Whatever remains afterwards
     * has no remote counterpart, so its files and rows are discarded.
     */
    override suspend fun syncCompanyFiles(companyId: String): Boolean {
        // read meta data from store and downloaded data
        val metadata = domainRepository.readSuspend(CompanyFile.pathToCompanyFiles(companyId))
        if (metadata is EntityLoadState.Multiple) {
            val localData = getCompanyFilesSync(companyId)
            val localList = localData.toMutableList()
            // A single probe object is reused: its id is set per entry so `indexOf` can find a
            // local row equal to it under FileData's equality.
            val idFinder = FileData()
            metadata.entityList.forEach { file ->
                val external = FileData.createFromCompanyFile(file)
                idFinder.id = external.id
                val metaIndex = localList.indexOf(idFinder)
                val metaData: FileData? = if (metaIndex >= 0) localList[metaIndex] else null

                // Folders have no bytes, so they are always upserted. Files with a local copy are
                // upserted only when changed, and they keep the existing local paths so nothing is
                // downloaded again. Every other file gets a download job.
                if (external.isFolder) {
                    dbInsert(external, true)
                } else if (metaData != null && !TextUtils.isEmpty(metaData.appSpaceUri)) {
                    // only duplicate data if they changed
                    if (FileData.isChanged2(metaData, external)) {
                        external.appSpaceThumbnailUri = metaData.appSpaceThumbnailUri
                        external.appSpaceUri = metaData.appSpaceUri
                        dbInsert(external, true)
                    }
                } else {
                    enqueueCompanyFileDownload(external)
                }

                metaData?.let {
                    localList.remove(metaData)
                }
            }

            // remove obsolete combined
            localList.forEach {
                discardFile(it)
            }

            return true
        }

        return false
    }

    /**
     * COMMAND_KEY 2 goes with the single-file worker. The work is named by the file id with
     * REPLACE, so a newer request restarts any pending download of the same file. It is tagged
     * with the storage name and not scheduled at all when that name is null.
     */
    private fun enqueueCompanyFileDownload(data: FileData) {
        val downloadData = Data.Builder()
            .putString("CONTEXT_ID", data.projectID)
            .putString("FILE_CONTEXT", "companyFiles")
            .putString("FILE_ID", data.id)
            .putString("FOLDER_ID", data.folderID)
            .putString("FILE_NAME", data.name)
            .putInt("COMMAND_KEY", 2)
            .build()

        data.fileNameInStorage?.let {  it ->
            // tag the work with the file name
            val instance = OneTimeWorkRequest.Builder(SingleDownloadFileWorker::class.java)
                .setConstraints(MessageViewModel.networkConstraints)
                .addTag(it)
                .setInputData(downloadData)
                .build()

            // replace existing work for this file
            workManager.enqueueUniqueWork(data.id, ExistingWorkPolicy.REPLACE, instance)
        }
    }

    /**
     * Removes the local bytes and thumbnail, then the table row.
     */
    private fun discardFile(data: FileData) {
        // remove actual files
        deleteLocalFiles(data)
        dbDelete(data.id)
    }

    /**
     * Cancels whatever unique work is named by this id, such as the periodic sync set up in
     * `deleteFileById`.
     */
    override fun removeFilesForProject(companyId: String) {
        workManager.cancelUniqueWork(companyId)
    }

    /**
     * Only a `Combined` result is handled. Entries in the first list are upserted directly, those
     * in the second go through `saveFileLocally`, and those in the third have their local files
     * and rows removed. Any other state is ignored.
     */
    override suspend fun refreshProjectsInCache(projectId: String) {
        when (val files = domainRepository.readAllSuspend(ProjectFile.pathToProjectFiles(projectId))) {
            is EntityLoadState.Combined -> {
                files.entityList.first.forEach { file ->
                    val fileData = FileData.createFromProjectFile(file)
                    // The mime type is derived from the stored extension, and `uploaded` is set to
                    // 100 for every row taken from the remote store.
                    fileData.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileData.extension))
                    fileData.uploaded = 100.0
                    dbInsert(fileData)
                }

                files.entityList.second.forEach { file ->
                    val fileData = FileData.createFromProjectFile(file)
                    fileData.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileData.extension))
                    fileData.uploaded = 100.0
                    saveFileLocally(fileData)
                }

                files.entityList.third.forEach { file ->
                    val fileData = FileData.createFromProjectFile(file)
                    fileData.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileData.extension))
                    fileData.uploaded = 100.0
                    discardFile(fileData)
                    dbDelete(fileData.id, false)
                }
            }
            else -> {}
        }
    }

    /**
     * Builds a new row for `destId` in the target project from an existing row. Its timestamps are
     * "now" in seconds, its upload progress is 0, and it reuses the source's upload session or,
     * failing that, the source id. Local files are copied inside the downloads directory only when
     * the target is absent and the source exists. A failed content copy returns null, while a
     * failed thumbnail copy is only logged.
     */
    override fun createLocaleFileFromSource(
        context: Context,
        destId: String?,
        sourceFd: FileData,
        targetProjectID: String,
        userID: String,
        fileContext: String,
        folderId: String?
    ): FileData? {
        val target = getDownloadsUri(context)
        return if (destId != null && target != null) {
            // basic metadata
            val fileData = FileData().apply {
                id = destId
                type = sourceFd.type
                mimeType = sourceFd.mimeType
                extension = sourceFd.extension
                setName(sourceFd.plainName ?: sourceFd.name, fileContext, destId)
                this.fileContext = fileContext
                projectID = targetProjectID
                contextID = targetProjectID
                this.folderID = folderId
                creationTimestamp = System.currentTimeMillis() / 1000
                lastModifiedTimestamp = creationTimestamp
                size = sourceFd.size
                creatorID = userID
                duration = sourceFd.duration
                uploadSession = sourceFd.uploadSession ?: sourceFd.id
                uploaded = 0.0
            }

            // assign thumbnail
            if (sourceFd.hasThumbnail()) {
                val tnSource = target.buildUpon().appendPath(sourceFd.thumbnailNameInStorage).build().toString()
                val tnCopyDest = target.buildUpon().appendPath(fileData.thumbnailNameInStorage).build().toString()
                val tnFile = File(tnCopyDest)
                if (!tnFile.exists() && File(tnSource).exists()) {
                    if (FileUtility.copyToFile(context, Uri.parse(tnSource), tnFile) != null) fileData.appSpaceThumbnailUri = tnFile.absolutePath
                    else Timber.d(CreatingThumbnailFailed(sourceFd.appSpaceUri, sourceFd.type ))
                }
            }

            // assign content uri
            val source = target.buildUpon().appendPath(sourceFd.fileNameInStorage).build().toString()
            val localCopyDest = target.buildUpon().appendPath(fileData.fileNameInStorage).build().toString()
            val copyFile = File(localCopyDest)
            // When the target already exists or the source file is absent, `appSpaceUri` and
            // `downloaded` keep their defaults.
            if (!copyFile.exists() && File(source).exists()) {
              if (FileUtility.copyToFile(context, Uri.parse(source), copyFile) == null) return null
              fileData.appSpaceUri = copyFile.absolutePath
              fileData.downloaded = 100.0
            }

            fileData
        }
        else null
    }

    /**
     * Schedules the cache sync every 15 minutes with a 5-minute flex window, so each run falls in
     * the last 5 minutes of its period, starting almost at once. REPLACE under "preCache" restarts
     * the schedule, and `clearCache` cancels it.
     */
    override fun cancelAllUploads() {
        // schedule sync worker
        val dataRequest = PeriodicWorkRequest.Builder(CacheSyncWorker::class.java, 15L, TimeUnit.MINUTES, 5L, TimeUnit.MINUTES)
            .setInitialDelay(5L, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .build()

        workManager.enqueueUniquePeriodicWork("preCache", ExistingPeriodicWorkPolicy.REPLACE, dataRequest)
    }

    /**
     * Stores the current time in milliseconds, as a string, in one of two attempt columns for the
     * row matching `fileID`. The column name comes from two fixed literals, so only the time and
     * the id are bound as arguments.
     */
    override fun setFileSyncState(fileID: String, thumbnail: Boolean) {
        val query = StringBuilder("UPDATE craft_files SET ")
            .append(if (thumbnail) "lastFileTNDownloadAttempt" else "lastFileDownloadAttempt")
            .append(" = ?  WHERE id LIKE ?")

        localFileDao.queryCount(SimpleSQLiteQuery(query.toString(), arrayOf<Any>(System.currentTimeMillis().toString(), fileID)))
    }

    /**
     * Each `Combined` batch sends first-list entries to `dbInsert` on the executor, second-list
     * entries to `saveFileLocally`, and third-list ids to a synchronous delete. Only the first two
     * set `change`, so a batch that only removes rows queues no list download.
     */
    override fun loadTaskFiles(taskId: String): Subscription<TaskFile> {
        return domainRepository.subscribe(TaskFile.pathToTaskFiles(taskId)) { onLoaded ->
            if (onLoaded is EntityLoadState.Combined) {
                var change = false
                onLoaded.entityList.first.forEach { file ->
                    val fileData = FileData.createFromTaskFile(file)
                    fileData.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileData.extension))
                    fileData.uploaded = 100.0
                    dbInsert(fileData, fromUI = true)
                    change = true
                }

                onLoaded.entityList.second.forEach { file ->
                    val fileData = FileData.createFromTaskFile(file)
                    fileData.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileData.extension))
                    fileData.uploaded = 100.0
                    saveFileLocally(fileData)
                    change = true
                }

                onLoaded.entityList.third.forEach { (id) ->
                    dbDelete(id)
                }

                if (change) enqueueDownloadList(taskId, "taskFiles")
            }
        }
    }

    /**
     * Same handling as `loadTaskFiles`, but for project files; changes queue a list download under
     * the "files" context.
     */
    override fun loadProjectFiles(projectId: String): Subscription<ProjectFile> {
        return domainRepository.subscribe(ProjectFile.pathToProjectFiles(projectId)) { onLoaded ->
            if (onLoaded is EntityLoadState.Combined) {
                var change = false
                onLoaded.entityList.first.forEach { file ->
                    val fileData = FileData.createFromProjectFile(file)
                    fileData.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileData.extension))
                    fileData.uploaded = 100.0
                    dbInsert(fileData, fromUI = true)
                    change = true
                }

                onLoaded.entityList.second.forEach { file ->
                    val fileData = FileData.createFromProjectFile(file)
                    fileData.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileData.extension))
                    fileData.uploaded = 100.0
                    saveFileLocally(fileData)
                    change = true
                }

                onLoaded.entityList.third.forEach { (id) ->
                    dbDelete(id)
                }

                if (change) enqueueDownloadList(projectId, "files")
            }
        }
    }

    override fun countFiles(fileId: String?, uri: String?) = localFileDao.countProjectFiles(fileId, uri)

    /**
     * Synchronous counterpart of `observeFilesOrdered`, always in ascending order.
     */
    override fun findFiles(
        contextID: String?,
        folderID: String?,
        fileContext: String?,
        sortBy: String?
    ): List<FileData> {
        val queryBuilder: QueryBuilder = QueryBuilder("craft_files")
        queryBuilder.whereLike("folderID", folderID).whereLike("fileContext", fileContext)
            .addOrderBy(sortBy, "ASC")
        contextID?.let {
            queryBuilder.whereLike("contextID", it)
        }
        return localFileDao.queryFiles(queryBuilder.build())
    }

    /**
     * With `fromUI` the progress write is posted to the executor; otherwise it runs on the
     * caller's thread.
     */
    override fun dbUpdateUploadProgress(fileData: FileData, value: Double, fromUI: Boolean) {
        if (fromUI) {
            CraftnoteDatabase.databaseWriteExecutor.execute {
                localFileDao.updateProgress(fileData.id, value)
            }
        }
        else localFileDao.updateProgress(fileData.id, value)
    }

    override fun observeFileAttachments(contextID: String?, fileContext: String?): LiveData<List<LabelCount>> {
        return localFileDao.observeFileHistory(contextID, fileContext)
    }

    override fun findFileById(fileId: String?) = localFileDao.getFile(fileId)

    /**
     * Saves the row locally, then pushes the folder id only for project files; task files are only
     * saved locally.
     */
    override fun updateFileRecord(fileData: FileData) {
        saveFileLocally(fileData)

        if (fileData.fileContext == "files") domainRepository.updateFields(
                fileData.toProjectFile().documentPath(), ProjectFile.toFolderUpdateMap(
                    fileData.folderID
                )
            ) }

    override suspend fun uploadFiles(paths: List<String>, targetPath: File, callback: (file: File, progress: Double, state: Long) -> Unit) {
        // Joins the segments with "/" like `downloadFiles`, but calls the storage download variant
        // that takes a callback.
        return storageRepository.downloadFileWithCallbackSuspending(targetPath, paths.joinToString("/"), callback)
    }
}
