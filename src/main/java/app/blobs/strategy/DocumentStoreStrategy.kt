package app.blobs.strategy

import android.content.Context
import android.content.SharedPreferences
import paths.StoragePaths
import java.io.File

/**
 * Where composed documents lie: one folder per document id under "documents", in the custom SDK
 * files path when one is set, else in the app's SDK folder.
 */
class DocumentStoreStrategy(private val context: Context, private val preferences: SharedPreferences) {

    private fun getDocumentsDirectory(): File {
        val customFilesPath = preferences.getString("CUSTOM_SDK_FILES_PATH", "")
        return if (customFilesPath.isNullOrEmpty()) {
            StoragePaths.getFile(StoragePaths.getAppFilesDirectory(context, "gallero-sdk").path, DOCUMENTS_DIRECTORY_NAME)
        } else {
            StoragePaths.getFile(customFilesPath, DOCUMENTS_DIRECTORY_NAME)
        }
    }

    fun getDocumentDirectory(documentId: String): File = File(getDocumentsDirectory(), documentId)

    /**
     * A name without an extension is a PDF.
     */
    fun getDocumentFile(documentId: String, documentName: String): File {
        val fileName = if (documentName.contains('.')) documentName else "$documentName.pdf"
        return File(getDocumentDirectory(documentId), fileName)
    }

    /**
     * The file a composer writes: its document folder is created first.
     */
    fun documentFile(documentId: String, documentName: String): File =
        getDocumentFile(documentId, documentName).also { it.parentFile?.mkdirs() }

    fun getThumbnailFile(documentId: String): File = File(getDocumentDirectory(documentId), THUMBNAIL_FILE_NAME)

    fun clearDocumentFiles(documentId: String) {
        getDocumentDirectory(documentId).listFiles()?.forEach { it.deleteRecursively() }
    }

    private companion object {
        const val DOCUMENTS_DIRECTORY_NAME = "documents"
        const val THUMBNAIL_FILE_NAME = "thumbnail.jpg"
    }
}
