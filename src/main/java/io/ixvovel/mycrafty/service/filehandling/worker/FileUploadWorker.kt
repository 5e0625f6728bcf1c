package io.ixvovel.mycrafty.service.filehandling.worker

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.dialog.getDownloadsUri
import app.files.FileUtility
import app.files.ImageUtility
import app.offline.MessageRepositoryImpl
import data.repository.FileRepository
import data.repository.MessageRepository
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.data.database.db.table.*
import app.files2.FileRepository as FileRepositoryImpl
import java.io.File

class FileUploadWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams){

    private val fileManager: FileRepository = FileRepositoryImpl.getRepository(context)
    private val uploadService: MessageRepository = MessageRepositoryImpl.getInstance(context)


    override suspend fun doWork(): Result {
        val targetFileIdString = inputData.getString("file_id")
        val sourceFile = if(targetFileIdString != null){
            fileManager.findFileById(targetFileIdString)
        }else{
            null
        }
        val downloadFolder: Uri? = getDownloadsUri(applicationContext)

        if(!(sourceFile != null && downloadFolder != null)){
            return infoFailAndRetry(sourceFile)
        }

        // 1. to persist a file, ensure its preparation on localized folder
        val querySourceFile = if(sourceFile.uploadSession != sourceFile.id){
            // When the upload session names another record, that record's local file is the copy
            // source. When it names the file itself there is no source, so preparation succeeds
            // only if the file already has a local copy.
            fileManager.findFileById(sourceFile.uploadSession)
        }else{
            null
        }
        if(!prepareLocaleFile(sourceFile, querySourceFile, downloadFolder)){
            return infoFailAndRetry(sourceFile)
        }


        // 2. upload thumbnail to storage
        if(sourceFile.hasThumbnail()) {
            uploadFile(sourceFile, downloadFolder, isThumbnail = true)
        }
        // 3. data file upload
        uploadFile(sourceFile, downloadFolder, isThumbnail = false)

        // 4. result update of database
        val success = with(fileManager.findFileById(sourceFile.id)){
            // The record is read again from the database. Only an upload progress of exactly 100.0
            // leads on to storing the entity.
            if(this != null && uploaded == 100.0){
                val isUpdate = inputData.getBoolean("is_update", false)
                updateFileEntity(this, isUpdate)
            }else{
                false
            }
        }


        return if(success){
            Result.success()
        }else {
            infoFailAndRetry(sourceFile)
        }
    }


    // support methods
    private fun infoFailAndRetry(sourceFile: FileData?): Result{
        // runAttemptCount starts at 0, so the first two runs ask for a retry and the third fails
        // for good.
        if(runAttemptCount < 2){
            return Result.retry()
        }else{
            if(sourceFile != null) {
                // Progress -1.0 is written only once retries are used up and the file record is
                // known.
                fileManager.dbUpdateUploadProgress(sourceFile, -1.0)
            }
        }
        return Result.failure()
    }

    /**
     * first step into upload processing
     */
    private suspend fun prepareLocaleFile(fileData: FileData, sourceFile: FileData?, downloadFolderUri: Uri): Boolean{
        if(!prepareFile(fileData, sourceFile, downloadFolderUri)){
            return false
        }

        // optional preparation of Thumbnail
        prepareThumbnail(fileData, sourceFile, downloadFolderUri)
        return true
    }

    /**
     * Ensures the data file is present in the download folder, copying it from the source file
     * (downloaded first if missing) when needed.
     */
    private suspend fun prepareFile(fileData: FileData, sourceFile: FileData?, downloadFolderUri: Uri): Boolean{
        fileData.appSpaceUri?.let {
            if(File(it).exists()){
                return true
            }
        }

        sourceFile?.let {
            val workFileData = File(downloadFolderUri.buildUpon().appendPath(fileData.fileNameInStorage).build().toString())
            val sourceFileData = File(downloadFolderUri.buildUpon().appendPath(it.fileNameInStorage).build().toString())
            // The source is downloaded only when it has a remote path. Its local path and size are
            // set only once the download reports completion.
            if(!sourceFileData.exists()){ // load file needed
                it.storagePath(false)?.let { remoteFile ->
                    fileManager.downloadFiles(remoteFile, sourceFileData,  { _: File, progress: Double, fileSize: Long ->
                        if(progress >= 100.0){
                            it.appSpaceUri = sourceFileData.absolutePath
                            it.size = fileSize
                        }
                    })
                }
                // store the metadata of the source file
                fileManager.updateFileMetadata(it.id, it.appSpaceUri, it.appSpaceThumbnailUri, it.size, it.uploadSession)
            }

            // set / copy reference of uploading to file
            if(!sourceFileData.exists() ||
                FileUtility.copyToFile(applicationContext, Uri.parse(sourceFileData.absolutePath), workFileData) == null){
                // Fails if the source is still absent after the download attempt, or if the copy
                // returns null.
                return false
            }
            fileData.appSpaceUri = workFileData.absolutePath

        } ?: return false // no source found

        return true
    }

    /*
    prepareThumbnail
    ****************
    If the file has a thumbnail and no existing local one, the thumbnail of the source file is copied
    into the download folder. Otherwise, if a thumbnail file already exists there, a default thumbnail
    is created for the file type.
     */
    private fun prepareThumbnail(data: FileData, data1: FileData?, downloadFolderPath: Uri) {

        // A null result from hasThumbnail() does not return here.
        if(data.hasThumbnail() == false){
            return
        }

        // is local thumbnail available
        data.appSpaceThumbnailUri?.let {
            if(File(it).exists()){
                return
            }
        }

        if(data1 == null){
            return
        }

        val targetThumbnailData = File(downloadFolderPath.buildUpon().appendPath(data.thumbnailNameInStorage).build().toString())
        val workThumbnailData = File(downloadFolderPath.buildUpon().appendPath(data.thumbnailNameInStorage).build().toString())
        val sourceThumbnailData = File(downloadFolderPath.buildUpon().appendPath(data1.thumbnailNameInStorage).build().toString())

        // A copy of the source thumbnail is tried first. Otherwise a default thumbnail is built
        // from a file already at this path for the file type.
        if(sourceThumbnailData.exists() &&
            FileUtility.copyToFile(applicationContext, Uri.parse(sourceThumbnailData.absolutePath), workThumbnailData) != null){
            data.appSpaceThumbnailUri = workThumbnailData.absolutePath
        }else if(targetThumbnailData.exists() &&
            ImageUtility.createDefaultThumbnail(applicationContext, targetThumbnailData.absolutePath, workThumbnailData.absolutePath, data.type)){
            data.appSpaceThumbnailUri = workThumbnailData.absolutePath
        }

    }

    /**
     * uploadFile
     * **********
     * Uploads the local file, either the thumbnail or the data file, from the download folder.
     *
     * @param fd The FileData object representing the file to be uploaded.
     * @param downloadFolderUri The folder holding the local file.
     * @param isThumbnail A Boolean flag indicating whether the file being uploaded is a thumbnail.
     *
     * Progress of the data file is written to the database, except for chat files.
     * When the data file upload completes, the file is marked as fully uploaded.
     */
    private suspend fun uploadFile(fd: FileData, downloadFolderUri: Uri, isThumbnail: Boolean){
        // local file, thumbnail or data file
        val localeName = if(isThumbnail){
            fd.thumbnailNameInStorage
        }else{
            fd.fileNameInStorage
        }
        val fileData = File(downloadFolderUri.buildUpon().appendPath(localeName).build().toString())
        // A missing local file skips the upload. For the data file, uploaded then stays below 100
        // and doWork fails or retries.
        if(!fileData.exists()){ return }

        val remotePath = fd.storagePath(isThumbnail)
        // The last report wins: completion sets it true and any later negative progress sets it
        // false.
        var success = false
        remotePath?.let {
            fileManager.uploadFiles(it, fileData, callback = { _: File, progress: Double, size: Long  ->
                if(progress >= 100.0){
                    fd.size = size
                    success = true
                    fileManager.dbUpdateUploadProgress(fd, 100.0, true)

                }else if(progress > 0.0){
                    if(!isThumbnail){
                        // Chat files get no intermediate progress writes, only the completion.
                        if(!TextUtils.equals(fd.fileContext, "chatFiles")){
                            fileManager.dbUpdateUploadProgress(fd, progress, true)
                        }
                    }

                }else if(progress < 0.0){
                    success = false
                }
            })
        }
        // update Data in the database
        if(success && !isThumbnail){
            // Only the data file marks the record fully uploaded, which doWork checks before
            // storing the entity.
            fd.uploaded = 100.0
            fileManager.dbUpdateUploadProgress(fd, 100.0)
        }
    }


    /**
     * Stores the uploaded file depending on its context and returns whether this succeeded.
     */
    private suspend fun updateFileEntity(fd: FileData, isUpdate: Boolean): Boolean{
        // On success the metadata is rewritten with a null upload session, so the record no longer
        // points to its source file.
        var success = false
        // Any other context leaves success false, so the worker retries or fails.
        when(fd.fileContext){
            "files", "taskFiles" ->{
                // On an update the entity is cleaned up; otherwise it is persisted as new.
                if(isUpdate){
                    fileManager.cleanupFile(fd)
                    success = true
                }else{
                    fileManager.persistFile(fd)
                    success = true
                }
            }
            "chatFiles" -> {
                // For chat files projectID is used as the message id.
                val messageId: String? = fd.projectID
                val fileName = fd.fileNameInStorage
                val fileSize = fd.size
                if(messageId != null && fileName != null && fileSize != null) {
                    val content = mapOf("content" to fileName, "fileSize" to fileSize.toLong())
                    // The result depends on the callback setting success.
                    uploadService.sendMessagesBatch(listOf(messageId, fd.id), content){
                        success = it
                    }
                }
            }
        }
        // update file in database
        if(success){
            // update file data about reference in querying storage
            fileManager.updateFileMetadata(fd.id, fd.appSpaceUri, fd.appSpaceThumbnailUri, fd.size, null)
        }
        return success
    }


}
