/*
 * Declares Firebase Storage file operations. Several download variants share a target File, a
 * source url and an optional completion callback that receives a File, a Double and a Long. There
 * is also an upload that returns its storage task, plus lookups of file details and download URLs.
 */
package app.backend

import android.content.Context
import android.net.Uri
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.StorageTask
import java.io.File

interface StorageApi {
  fun downloadFile(
    path: File,
    url: String,
    onComplete: ((File, Double, Long) -> Unit)?
  )

  suspend fun downloadFileSuspending(
    path: File,
    url: String,
    onComplete: ((File, Double, Long) -> Unit)?
  )

  suspend fun downloadExFileSuspending(
    path: File,
    url: String,
    onComplete: ((File, Double, Long) -> Unit)? = null
  )

  suspend fun downloadFileWithCallbackSuspending(
    path: File,
    url: String,
    onComplete: ((File, Double, Long) -> Unit)?
  )

  suspend fun downloadFileSuspendingWithProgress(
    path: File,
    url: String,
    onComplete: ((File, Double, Long) -> Unit)?
  )


  /**
   * Returning the StorageTask lets callers attach their own progress, success and failure
   * listeners.
   */
  fun uploadFile(path: List<String>, file: File): StorageTask<FileDownloadTask.TaskSnapshot>
  fun getFileInfo(
    context: Context,
    contentUri: Uri
  ): Triple<String?, String, Long?>?

  /**
   * The callback gets the download Uri and runs only on success.
   */
  fun getDownloadUrl2(path: List<String>, function: (Uri) -> Unit)
}
