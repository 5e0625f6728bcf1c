/*
 * Builds WorkManager one-time requests that run SingleDownloadFileWorker for a single FileData,
 * passing the file's identifiers as input data. CONNECTED_CONSTRAINTS is a shared constraint set
 * that only requires some network connection, for callers to pass in as workConstraints.
 */
package app.files;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.service.filehandling.worker.SingleDownloadFileWorker;

public class DownloadRequests {

    public static final Constraints CONNECTED_CONSTRAINTS = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();

    public static OneTimeWorkRequest createDownloadRequest(Constraints workConstraints, FileData fileData) {
        Data.Builder builder = new Data.Builder();
        // These string keys are how the worker receives its input, so renaming one here changes
        // what the worker can look up.
        builder.putString("CONTEXT_ID", fileData.getProjectID());
        builder.putString("FILE_CONTEXT", fileData.getFileContext());
        builder.putString("FILE_NAME", fileData.getFileNameInStorage());
        builder.putString("FILE_ID", fileData.getId());

        // Tagging with the storage file name lets work for one file be queried or cancelled
        // through WorkManager by that name.
        return new OneTimeWorkRequest.Builder(SingleDownloadFileWorker.class)
                .setConstraints(workConstraints)
                .addTag(fileData.getFileNameInStorage())
                .setInputData(builder.build())
                .build();
    }
}
