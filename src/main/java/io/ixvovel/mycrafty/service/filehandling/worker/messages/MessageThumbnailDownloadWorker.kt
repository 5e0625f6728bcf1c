/*
 * Background job that gives an array of message ids from its input to the repository, which
 * downloads all their thumbnails locally; its single boolean answer becomes success or failure.
 */
package io.ixvovel.mycrafty.service.filehandling.worker.messages

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.offline.MessageRepositoryImpl

class MessageThumbnailDownloadWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // The key is read as a string array here, and an absent array means failure.
        val ids = inputData.getStringArray("id") ?: return Result.failure(inputData)

        if (MessageRepositoryImpl.getInstance(applicationContext).downloadAllThumbnailsToLocale(applicationContext, ids)) {
            return Result.success(inputData)
        } else {
            return Result.failure(inputData)
        }
    }

}
