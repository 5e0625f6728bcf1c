/*
 * Wraps Firebase Storage behind StorageApi as a process-wide singleton that works against two
 * buckets: the app's default bucket and an external-chats bucket whose address the companion picks
 * once from the debug flag. Each transfer method builds a reference from a path under one of the
 * two lazily fetched bucket handles. It then attaches success, progress and failure listeners that
 * turn task snapshots into the caller's (file, percent, total bytes) callback, and the suspending
 * variants await the task. getFileInfo stands apart and reads the name, size and MIME type of a
 * content URI through the content resolver.
 */
package chat.storage

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.backend.StorageApi
import app.dialog.isDebugEnvironment
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.StorageTask
import com.google.firebase.storage.UploadTask
import java.io.File
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class FirebaseChatStorage : StorageApi {

    companion object {
        @Volatile
        private var instance: StorageApi? = null
        /**
         * Address of the external-chats bucket, assigned once in the init block below;
         * ExChatStorageLoader reads it, so the first access runs that block.
         */
        val EX_STORAGE_REFERENCE: String

        fun getInstance(): StorageApi {
            return instance ?: synchronized(this) {
                instance ?: FirebaseChatStorage().apply { instance = this }
            }
        }

        /**
         * Runs once, when the companion is first initialized, so isDebugEnvironment() is consulted
         * only then and later changes to it are never seen.
         */
        init {
            val production = "gs://storage-live-external-chats.example"
            val development = "gs://storage-development-external-chats.example"
            EX_STORAGE_REFERENCE = if (isDebugEnvironment()) development else production
        }
    }

    /**
     * Each bucket handle is fetched on first use; lazy's default synchronized mode gives
     * concurrent first callers one shared handle, and a bucket whose methods never run is never
     * opened.
     */
    private val defaultStorage by lazy(DefaultStorageLoader)
    private val exChatStorage by lazy(ExChatStorageLoader)

    /**
     * Fetches the object at paths joined by '/' from the default bucket into file, e.g. ["chats",
     * "42", "a.png"] becomes chats/42/a.png. The task is returned so the caller can attach its own
     * listeners; here a failure is only logged.
     */
    override fun uploadFile(paths: List<String>, file: File): StorageTask<FileDownloadTask.TaskSnapshot> {
        val storageRef = defaultStorage.reference

        val logError = { exception: Exception ->
            Timber.e(exception)
        }

        val result = storageRef.child(paths.joinToString("/")).getFile(file).addOnFailureListener(logError)

        return result
    }

    /**
     * Fetches location from the external-chats bucket into file without waiting; the caller hears
     * only progress and success through progress, while a failure is logged with no callback at
     * all.
     */
    override fun downloadFile(file: File, location: String, progress: ((File, Double, Long) -> Unit)?) {
        val storageRef = exChatStorage.reference

        val logError = { exception: Exception ->
            Timber.e(exception)
        }

        // Percent is bytes done times 100 over the total, e.g. 512 of 2048 bytes gives 25.0; a
        // total of 0 yields NaN rather than an exception.
        val onProgress = { file: File, snapshot: FileDownloadTask.TaskSnapshot ->
            progress?.invoke(file, snapshot.bytesTransferred * 100.0 / snapshot.totalByteCount, snapshot.totalByteCount)
            Unit
        }

        // Success reports exactly 100.0 whatever the last progress value was, so callers can treat
        // 100 as completion.
        val onSuccess = { file: File, snapshot: FileDownloadTask.TaskSnapshot ->
            progress?.invoke(file, 100.0, snapshot.totalByteCount)
            Unit
        }

        storageRef.child(location).getFile(file)
            .addOnSuccessListener { snapshot -> onSuccess(file, snapshot) }
            .addOnProgressListener { snapshot -> onProgress(file, snapshot) }
            .addOnFailureListener(logError)
    }

    /**
     * Sends file to location in the default bucket via putFile and suspends until the task ends;
     * await() rethrows the task's exception, so a failure reaches the caller both as a (-1.0, -1)
     * progress call and as a thrown exception.
     */
    override suspend fun downloadFileWithCallbackSuspending(file: File, location: String, progress: ((File, Double, Long) -> Unit)?) {
        val storageRef = defaultStorage.reference

        // putFile takes a Uri, so the local file is wrapped as a file URI.
        val uri = Uri.fromFile(file)

        val onProgress = { file: File, snapshot: UploadTask.TaskSnapshot ->
            progress?.invoke(file, snapshot.bytesTransferred * 100.0 / snapshot.totalByteCount, snapshot.totalByteCount)
            Unit
        }

        val onSuccess = { file: File, snapshot: UploadTask.TaskSnapshot ->
            progress?.invoke(file, 100.0, snapshot.totalByteCount)
            Unit
        }

        // The values -1.0 percent and -1 bytes mark failure, so progress can tell it apart from
        // any real percentage.
        val onFailure = { file: File, exception: Exception ->
            progress?.invoke(file, -1.0, -1)
            Timber.e(exception)
        }

        val reference = storageRef.child(location)

        // Sends the local file to location in the default bucket. Success and failure are
        // reported on the completing thread, so the caller has heard them once await() returns.
        val uploadTask = reference.putFile(uri)
            .addOnSuccessListener(java.util.concurrent.Executor { it.run() }) { snapshot -> onSuccess(file, snapshot) }
            .addOnProgressListener { snapshot -> onProgress(file, snapshot) }
            .addOnFailureListener(java.util.concurrent.Executor { it.run() }) { exception -> onFailure(file, exception) }

        uploadTask.await()
    }


    /**
     * Fetches location from the default bucket into file and suspends until done. Unlike the
     * putFile-based methods, a failure never calls progress: it is logged and then rethrown by
     * await().
     */
    override suspend fun downloadFileSuspending(file: File, location: String, progress: ((File, Double, Long) -> Unit)?) {
        val storageRef = defaultStorage.reference

        val onProgress = { file: File, snapshot: FileDownloadTask.TaskSnapshot ->
            progress?.invoke(file, snapshot.bytesTransferred * 100.0 / snapshot.totalByteCount, snapshot.totalByteCount)
            Unit
        }

        val onSuccess = { file: File, snapshot: FileDownloadTask.TaskSnapshot ->
            progress?.invoke(file, 100.0, snapshot.totalByteCount)
            Unit
        }

        val logError = { exception: Exception ->
            Timber.e(exception)
        }

        val reference = storageRef.child(location)

        val uploadTask = reference.getFile(file)
            .addOnSuccessListener { snapshot -> onSuccess(file, snapshot) }
            .addOnProgressListener { snapshot -> onProgress(file, snapshot) }
            .addOnFailureListener { exception -> logError(exception) }

        uploadTask.await()
    }

    /**
     * Mirrors downloadFileWithCallbackSuspending step for step and differs only in taking its
     * reference from exChatStorage; a failure is reported as (-1.0, -1) and then thrown by
     * await().
     */
    override suspend fun downloadFileSuspendingWithProgress(file: File, location: String, progress: ((File, Double, Long) -> Unit)?) {
        val storageRef = exChatStorage.reference

        val uri = Uri.fromFile(file)

        val onProgress = { file: File, snapshot: UploadTask.TaskSnapshot ->
            progress?.invoke(file, snapshot.bytesTransferred * 100.0 / snapshot.totalByteCount, snapshot.totalByteCount)
            Unit
        }

        val onSuccess = { file: File, snapshot: UploadTask.TaskSnapshot ->
            progress?.invoke(file, 100.0, snapshot.totalByteCount)
            Unit
        }

        val onFailure = { file: File, exception: Exception ->
            progress?.invoke(file, -1.0, -1)
            Timber.e(exception)
        }

        val reference = storageRef.child(location)

        // Sends the local file to location in the external-chats bucket. Success and failure are
        // reported on the completing thread, so the caller has heard them once await() returns.
        val uploadTask = reference.putFile(uri)
            .addOnSuccessListener(java.util.concurrent.Executor { it.run() }) { snapshot -> onSuccess(file, snapshot) }
            .addOnProgressListener { snapshot -> onProgress(file, snapshot) }
            .addOnFailureListener(java.util.concurrent.Executor { it.run() }) { exception -> onFailure(file, exception) }

        uploadTask.await()
    }

    /**
     * Mirrors downloadFileSuspending against exChatStorage: it fetches location into file, calls
     * progress only on progress and success, and logs and then rethrows failures.
     */
    override suspend fun downloadExFileSuspending(file: File, location: String, progress: ((File, Double, Long) -> Unit)?) {
        val storageRef = exChatStorage.reference

        val onProgress = { file: File, snapshot: FileDownloadTask.TaskSnapshot ->
            progress?.invoke(file, snapshot.bytesTransferred * 100.0 / snapshot.totalByteCount, snapshot.totalByteCount)
            Unit
        }

        val onSuccess = { file: File, snapshot: FileDownloadTask.TaskSnapshot ->
            progress?.invoke(file, 100.0, snapshot.totalByteCount)
            Unit
        }

        val logError = { exception: Exception ->
            Timber.e(exception)
        }

        val reference = storageRef.child(location)

        val uploadTask = reference.getFile(file)
            .addOnSuccessListener { snapshot -> onSuccess(file, snapshot) }
            .addOnProgressListener { snapshot -> onProgress(file, snapshot) }
            .addOnFailureListener { exception -> logError(exception) }

        uploadTask.await()
    }

    /**
     * Resolves a download URL for the object at paths joined by '/' in the default bucket.
     * callback runs only on success; on failure it is never called and the error is only logged,
     * so a caller waiting on it gets no signal.
     */
    override fun getDownloadUrl2(paths: List<String>, callback: (Uri) -> Unit) {
        val storageRef = defaultStorage.reference

        val onSuccess = { data: Uri ->
            callback.invoke(data)
            Unit
        }

        val logError = { exception: Exception ->
            Timber.e(exception)
        }

        val storage = storageRef.child(paths.joinToString("/"))

        storage.downloadUrl
            .addOnSuccessListener(onSuccess)
            .addOnFailureListener(logError)
    }

    /**
     * Returns Triple(mimeType, fileName, fileSize) for a content URI, or null when the query gives
     * no cursor, the cursor has no rows, or anything throws. Otherwise the name defaults to "" and
     * the size to null when their columns are missing or null.
     */
    override fun getFileInfo(context: Context, contentUri: Uri): Triple<String?, String, Long?>? {
        return try {
            val getFileInfo = context.contentResolver.query(contentUri, null, null, null, null, null)

            // use closes the cursor even if reading throws; a null cursor skips the block and
            // makes the whole result null.
            getFileInfo?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 for a column the provider does not expose, and the
                    // checks below treat that like a null value.
                    val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    val mimeTypeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)

                    val fileName: String = if (displayNameIndex > -1 && !cursor.isNull(displayNameIndex)) cursor.getString(displayNameIndex) else ""
                    val fileSize = if (sizeIndex > -1 && !cursor.isNull(sizeIndex)) cursor.getLong(sizeIndex) else null

                    // Prefers the provider's MIME column and falls back to the resolver's getType
                    // for the URI; both can still give null.
                    var mimeType = if (mimeTypeIndex > -1 && !cursor.isNull(mimeTypeIndex)) cursor.getString(mimeTypeIndex) else context.contentResolver.getType(contentUri)
                    // Falls back to guessing the MIME type from the file extension
                    if (mimeType.isNullOrEmpty()) {
                        val extensionDelimiter = fileName.lastIndexOf('.')
                        // Requiring the dot past index 0 skips names with no dot (-1) and names
                        // such as ".nomedia" whose dot starts the name; "Photo.JPG" yields "jpg",
                        // which is lowercased before the lookup.
                        if (extensionDelimiter > 0) {
                            val extension = fileName.substring(extensionDelimiter + 1).lowercase()
                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                        }
                    }

                    Triple(mimeType, fileName, fileSize)
                } else null
            }
        } catch (ex: Exception) {
            // Any failure, such as a SecurityException for a URI without read permission, is
            // logged and reported as null.
            Timber.e(ex)
            null
        }
    }
}
