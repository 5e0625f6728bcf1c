/*
 * Declares file operations over FileData rows, filtered by id, project, context or folder,
 * together with remote loads of ProjectFile and TaskFile. Results arrive in three ways: as direct
 * returns, through callbacks that carry EntityLoadState or a File, Double, Long triple, or as
 * LiveData for observers. Filter arguments such as contextID, folderID and fileContext are
 * nullable in most methods, so implementations must accept null for them.
 */
package data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.firestore.Subscription
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.data.model.file.ProjectFile
import io.ixvovel.mycrafty.data.model.file.TaskFile
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import java.io.File
import java.util.UUID
import labels.LabelCount

interface FileRepository {

    /**
     * Reports its outcome through onLoadResult instead of a return value, typed as ProjectFile
     * like loadProjectFile.
     */
    fun uploadFile(fileData: FileData, onLoadResult: (EntityLoadState<ProjectFile>) -> Unit)
    /**
     * Suspending, so it must be called from a coroutine; updateFileLists is the same.
     */
    suspend fun syncCompanyFiles(companyId: String): Boolean
    suspend fun updateFileLists(dataList: List<FileData>, context: String)

    /**
     * notify defaults to true here but to false on dbInsert, so leaving it out gives opposite
     * defaults for the two calls.
     */
    fun dbDelete(id: String?, notify: Boolean = true)
    fun dbInsert(fd: FileData?, notify: Boolean = false, updateStatus: Boolean = false)

    fun deleteFileRecord(item: FileData)

    fun updateFileRecord(item: FileData)

    /**
     * Both the argument and the result are nullable, so callers must handle a missing file.
     */
    fun findFileById(fileId: String?): FileData?

    fun dbUpdateUploadProgress(item: FileData, progress: Double, sync: Boolean = false)

    /**
     * folderID, ts and isUpdate default to null, null and false; fileName may also
     * be null.
     */
    fun createLocaleFile(
        context: Context, id: String?, uriString: String, contextID: String?,
        projectID: String, fileContext: String, fileName: String?, folderID: String? = null,
        ts: Long? = null, isUpdate: Boolean = false
    ): FileData?

    fun loadProjectFiles(projectId: String): Subscription<ProjectFile>
    /**
     * Task files are typed TaskFile while the project loaders use ProjectFile; both are handed out
     * as a Subscription.
     */
    fun loadTaskFiles(taskId: String): Subscription<TaskFile>
    fun loadProjectFile(projectFile: ProjectFile, callback: (EntityLoadState<ProjectFile>) -> Unit)

    /**
     * projectID is nullable here, though removeFilesForProject requires a non-null one.
     */
    fun getProjectFiles(projectID: String?): List<FileData>
    fun deleteFileById(id: String)
    fun clearCache()
    fun cancelAllUploads()

    /**
     * Suspending, with the same File, Double, Long callback shape as uploadFiles.
     */
    suspend fun downloadFiles(paths: List<String>, file: File, callback: (File, Double, Long) -> Unit)
    /**
     * The returned UUID is never null: it is the id of the upload request that is built.
     */
    fun startFileUploadWorker(context: Context, id: String, isUpdate: Boolean = false): UUID
    /**
     * getContextFiles takes the same nullable contextID and fileContext pair and returns the same
     * List<FileData> type.
     */
    fun getFilesByContext(contextID: String?, fileContext: String?): List<FileData>
    suspend fun uploadFiles(paths: List<String>, file: File, callback: (File, Double, Long) -> Unit)
    /**
     * Shares the nullable fileId and uri pair with countFiles; both return a plain Int.
     */
    fun updateFileSize(fileId: String?, uri: String?, size: Long): Int
    fun countFiles(fileId: String?, uri: String?): Int
    fun getContextFiles(contextID: String?, fileContext: String?): List<FileData>
    fun cleanupFile(fd: FileData)
    fun removeFilesForProject(projectID: String)
    suspend fun refreshProjectsInCache(projectId: String)
    fun setFileSyncState(id: String, status: Boolean)
    /**
     * Unlike createLocaleFile, builds from an existing FileData plus a target project and user id;
     * folderId defaults to null and the result is nullable.
     */
    fun createLocaleFileFromSource(
        context: Context,
        id: String?,
        sourceFd: FileData,
        targetProjectID: String,
        userID: String,
        fileContext: String,
        folderId: String? = null
    ): FileData?

    fun observeFile(fileId: String): LiveData<FileData?>
    /**
     * Only id is required; every other field is nullable.
     */
    fun updateFileMetadata(
        id: String,
        appSpaceUri: String?,
        appSpaceThumbnailUri: String?,
        size: Long?,
        session: String?
    )
    /**
     * The count is a Long here, while countFiles returns an Int.
     */
    fun observeFileCount(projectID: String?): LiveData<Long>
    fun observeProjectFiles(projectID: String?, chatFile: String?): LiveData<List<FileData>>
    /**
     * observeFilesOrdered takes the same arguments; sortBy and orderType are plain strings passed
     * through.
     */
    fun observeSortedFiles(
        contextID: String?,
        folderID: String?,
        fileContext: String?,
        sortBy: String?,
        orderType: String?
    ): LiveData<List<FileData>>
    fun observeFilesOrdered(
        contextID: String?,
        folderID: String?,
        fileContext: String?,
        sortBy: String?,
        orderType: String?
    ): LiveData<List<FileData>>
    /**
     * Same query as findFiles but observed; neither takes an order type.
     */
    fun observeFolderFiles(
        contextID: String?,
        folderID: String?,
        fileContext: String?,
        sortBy: String?
    ): LiveData<List<FileData>>
    fun findFiles(
        contextID: String?,
        folderID: String?,
        fileContext: String?,
        sortBy: String?
    ): List<FileData>
    /**
     * excludes is one non-null String, not a collection.
     */
    fun getFilesExcluding(excludes: String): List<FileData>
    fun observeFilesByIds(fileIds: Array<String>?): LiveData<List<FileData>>

    /**
     * Returns LabelCount entries rather than FileData, over the same contextID and fileContext
     * filter as getContextFiles.
     */
    fun observeFileAttachments(
        contextID: String?,
        fileContext: String?
    ): LiveData<List<LabelCount>>
    fun persistFile(fd: FileData)
}
