package data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.firestore.Subscription2
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.data.model.file.ProjectFile
import io.ixvovel.mycrafty.data.model.file.TaskFile
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import java.io.File
import java.util.UUID
import labels.LabelCount

interface FileRepository {

    fun getProjectFiles(projectID: String?): List<FileData>
    fun observeProjectFiles(projectID: String?, chatFile: String?): LiveData<List<FileData>>
    fun updateFileSize(fileId: String?, uri: String?, size: Long): Int
    fun getFilesExcluding(excludes: String): List<FileData>

    /**
     * The result is delivered as an EntityLoadState through the callback, not returned.
     */
    fun loadProjectFile(file: ProjectFile, function: (EntityLoadState<ProjectFile>) -> Unit)
    fun uploadFile(fd: FileData, function: (EntityLoadState<ProjectFile>) -> Unit)

    fun startFileUploadWorker(context: Context, id: String, isUpdate: Boolean = false): UUID
    fun cancelAllUploads()
    fun clearCache()
    fun getFilesByContext(contextID: String?, fileContext: String?): List<FileData>
    fun getContextFiles(contextID: String?, fileContext: String?): List<FileData>
    fun deleteFileById(companyId: String)

    /**
     * folderId, modified and fileUpdate default to null, null and false; projectID and the name
     * may be null.
     */
    fun createLocaleFile(
        context: Context, destId: String?, uriString: String, contextID: String?,
        projectID: String, fileContext: String, plainName: String?, folderId: String? = null,
        modified: Long? = null, fileUpdate: Boolean = false
    ): FileData?

    fun createLocaleFileFromSource(
        context: Context,
        destId: String?,
        sourceFd: FileData,
        targetProjectID: String,
        userID: String,
        fileContext: String,
        folderId: String? = null
    ): FileData?

    fun observeFolderFiles(contextID: String?, folderID: String?, fileContext: String?, sortBy: String?): LiveData<List<FileData>>
    fun findFiles(contextID: String?, folderID: String?, fileContext: String?, sortBy: String?): List<FileData>
    fun observeSortedFiles(contextID: String?, folderID: String?, fileContext: String?, sortBy: String?, orderType: String?): LiveData<List<FileData>>
    fun observeFilesOrdered(contextID: String?, folderID: String?, fileContext: String?, sortBy: String?, orderType: String?): LiveData<List<FileData>>

    fun updateFileMetadata(id: String, appSpaceUri: String?, appSpaceThumbnailUri: String?, size: Long?, session: String?)

    /**
     * LiveData, so observers are updated as the stored record changes.
     */
    fun observeFile(fileId: String): LiveData<FileData?>
    fun persistFile(fd: FileData)

    /**
     * Ids are passed as an array rather than a list.
     */
    fun observeFilesByIds(fileIds: Array<String>?): LiveData<List<FileData>>
    fun observeFileCount(projectID: String?): LiveData<Long>
    fun countFiles(fileId: String?, uri: String?): Int

    /**
     * Deleting notifies by default, unlike dbInsert, where it defaults to false.
     */
    fun dbDelete(id: String?, fromUI: Boolean = true)
    fun deleteFileRecord(fileData: FileData)

    /**
     * By default an insert neither updates nor notifies; pass true to enable each.
     */
    fun dbInsert(data: FileData?, update: Boolean = false, fromUI: Boolean = false)
    fun dbUpdateUploadProgress(fileData: FileData, value: Double, fromUI: Boolean = false)
    fun cleanupFile(fd: FileData)
    fun updateFileRecord(fileData: FileData)
    fun setFileSyncState(fileID: String, thumbnail: Boolean)

    /**
     * Nullable, so callers must handle an id with no record.
     */
    fun findFileById(fileId: String?): FileData?

    /**
     * Suspending, with the same File, Double, Long callback shape as uploadFiles.
     */
    suspend fun downloadFiles(paths: List<String>, targetPath: File, callback: (file: File, progress: Double, state: Long) -> Unit)
    suspend fun uploadFiles(paths: List<String>, targetPath: File, callback: (file: File, progress: Double, state: Long) -> Unit)
    suspend fun updateFileLists(dataList: List<FileData>, context: String)
    suspend fun syncCompanyFiles(companyId: String): Boolean
    suspend fun refreshProjectsInCache(projectId: String)
    fun removeFilesForProject(companyId: String)

    fun loadProjectFiles(projectId: String): Subscription2<ProjectFile>
    fun loadTaskFiles(taskId: String): Subscription2<TaskFile>
    fun observeFileAttachments(contextID: String?, fileContext: String?): LiveData<List<LabelCount>>
}
