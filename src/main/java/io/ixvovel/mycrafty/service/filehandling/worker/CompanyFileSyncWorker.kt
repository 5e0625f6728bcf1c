/*
 * Runs a WorkManager job that syncs one company's files through the file repository, gated by a
 * stored profile-limits flag. A missing company id fails at once, and a failed sync is retried a
 * bounded number of times.
 */
package io.ixvovel.mycrafty.service.filehandling.worker

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import data.repository.FileRepository
import app.files2.FileRepository as FileRepositoryProvider

/**
 * Refreshes the cached files of a company when the profile limits allow company templates.
 */
class CompanyFileSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private val limitsPreferences: SharedPreferences =
        context.getSharedPreferences("profileLimits", Context.MODE_PRIVATE)

    private val companyRepository: FileRepository =
        FileRepositoryProvider.getRepository(context)

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // A missing companyTemplates entry reads as true, so the sync proceeds until the flag
            // is stored as false.
            if (!limitsPreferences.getBoolean("companyTemplates", true)) {
                // Not an error, just not allowed to do it.
                return@withContext Result.success()
            }
            val companyId = inputData.getString("COMPANY_ID_KEY")
            companyId?.let {
                if (companyRepository.syncCompanyFiles(it)) {
                    return@withContext Result.success()
                } else {
                    // runAttemptCount starts at 0, so attempts 0, 1 and 2 retry and the fourth run
                    // fails, giving at most four sync calls.
                    if (runAttemptCount > 2) {
                        return@withContext Result.failure()
                    }
                    return@withContext Result.retry()
                }
            }
            return@withContext Result.failure()
        }
    }
}
