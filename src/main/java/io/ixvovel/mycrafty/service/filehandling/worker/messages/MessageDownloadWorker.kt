/*
 * Background job that gives one message id from its input to the message repository for a local
 * media download, and turns the repository's boolean answer into the work result.
 */
package io.ixvovel.mycrafty.service.filehandling.worker.messages

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.offline.MessageRepositoryImpl

class MessageDownloadWorker(context: Context, workerParams: WorkerParameters):
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result  {
        // A missing id fails at once without calling the repository.
        val id = inputData.getString("id") ?: return Result.failure(inputData)

        if (MessageRepositoryImpl.getInstance(applicationContext).downloadMediaMessageToLocale(applicationContext, id)) {
            return Result.success(inputData)
        } else {
            return Result.failure(inputData)
        }
    }

}
