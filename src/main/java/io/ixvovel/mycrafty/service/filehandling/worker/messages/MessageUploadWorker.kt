/*
 * Uploads the pending messages of one sender and message context, polling the repository until it
 * returns none and no upload is still running. Each newly seen message gets its own async upload,
 * tracked by id in a map. A successful upload is followed by updating the message with the
 * worker's input data.
 */
package io.ixvovel.mycrafty.service.filehandling.worker.messages

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import io.ixvovel.mycrafty.utils.logging.Logger
import app.dialog.isDebugEnvironment
import app.offline.MessageRepositoryImpl
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class MessageUploadWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        val userId = inputData.getString("senderId")
        val messageContext = inputData.getString("messageContext")

        // Pre-requisites (should always be set)
        if (userId == null || messageContext == null) {
            return Result.failure()
        }

        val uploads = HashMap<String, Deferred<Unit?>>()
        val repository = MessageRepositoryImpl.getInstance(applicationContext)

        coroutineScope {
            // The loop runs while any tracked upload is active or the repository still returns
            // messages, so a message that is never removed keeps it running.
            while ((if (uploads.isEmpty()) false else uploads.values.any { it.isActive }) ||
                    (repository.getMessagesByContext(messageContext, userId).isNotEmpty())) {

                // Check if Work is cancelled
                if (isStopped) {
                    break
                }
                // Check for new Uploads
                val messages = repository.getMessagesByContext(messageContext, userId)
                val newMessages = messages.filter { !uploads.containsKey(it.id) }
                if (newMessages.isEmpty()) {
                    // Nothing new to start, so wait a second before polling again.
                    Thread.sleep(1000)
                    if (isDebugEnvironment()) Logger.log("StillUploading : ${uploads.keys}")
                } else {
                    newMessages.forEach {
                        val id = it.id
                        if (!uploads.containsKey(id) || uploads[id]?.isCompleted == true) {
                            uploads[id] = this.async {
                                val success = repository.uploadMediaMessageToServer(applicationContext, id)
                                if (success) {
                                    // The whole input map, including senderId and messageContext,
                                    // is passed to the update.
                                    repository.updateMessages(id, inputData.keyValueMap)
                                }
                            }
                        }
                    }
                }
                // Remove Completed Items
                val completedKeys = uploads.filter { it.value.isCompleted }.keys
                // Dropping finished entries lets a message the repository still returns be
                // uploaded again on a later pass.
                uploads.keys.removeAll(completedKeys)
            }
        }
        // A retry is asked for only when stopped with fewer than three earlier attempts;
        // otherwise, even when stopped, the work reports success.
        if (isStopped && runAttemptCount < 3) {
            return Result.retry()
        } else {
            return Result.success()
        }
    }
}
