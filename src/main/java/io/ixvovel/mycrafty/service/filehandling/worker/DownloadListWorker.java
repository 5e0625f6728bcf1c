/*
 * Fetches thumbnails and full files for one context, given by CONTEXT_ID and FILE_CONTEXT_KEY, and
 * records the results in the file repository. doWork loads one list for thumbnails and another for
 * files, picks the steps from the COMMAND_KEY bits, and runs thumbnails before files. Each failed
 * transfer deletes the local target and marks the row's sync state. doWork reports success even
 * when transfers fail.
 */
package io.ixvovel.mycrafty.service.filehandling.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

import java.io.File;
import java.util.List;

public class DownloadListWorker extends CraftyDownloadWorker {

    public DownloadListWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    private void downloadThumbnails(List<FileData> files, String fileContext) {

        if (files == null) {
            return;
        }

        for (FileData file : files) {
            // Thumbnails are fetched again even when a local copy exists, unlike files below.
            if (!file.hasThumbnail()) {
                continue;
            }

            String thumbnailName = thumbnailName(file.getId());
            File targetFile = resolveFile(thumbnailName);

            Object success = downloadFile(file.getProjectID(), thumbnailName, targetFile, fileContext);
            // A null snapshot means the transfer failed, so any partial local file is removed.
            if (success == null) {
                //noinspection ResultOfMethodCallIgnored
                targetFile.delete();
                repository.setFileSyncState(file.getId(), true);
            } else {
                repository.countFiles(file.getId(), targetFile.getAbsolutePath());
            }

        }
    }

    /**
     * For example, "abc" becomes "abc_thumb.jpg".
     */
    private static String thumbnailName(String fileId) {
        return fileId + "_thumb.jpg";
    }

    private void downloadFiles(List<FileData> files, String fileContext) {
        if (files == null) {
            return;
        }

        for (FileData file : files) {
            String fileName = file.getFileNameInStorage();
            File targetFile = resolveFile(fileName);
            // An existing local file counts as done and is neither fetched again nor re-measured.
            if (targetFile.exists()) {
                continue;
            }

            Object success = downloadFile(file.getProjectID(), fileName, targetFile, fileContext);
            if (success == null) {
                //noinspection ResultOfMethodCallIgnored
                targetFile.delete();

                repository.setFileSyncState(file.getId(), true);
            } else {
                // Stores the local path and the byte length measured after the transfer.
                repository.updateFileSize(file.getId(), targetFile.getAbsolutePath(), targetFile.length());
            }
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        String contextId = getInputData().getString("CONTEXT_ID");
        String fileContext = getInputData().getString("FILE_CONTEXT_KEY");

        // The two lists come from separate queries: the first feeds the thumbnail step and the
        // second the file step.
        List<FileData> fileList = repository.getFilesByContext(contextId, fileContext);
        List<FileData> listFiles = repository.getContextFiles(contextId, fileContext);

        // Command bits: 1 = thumbnails, 2 = files, 4 = both
        int commands = getInputData().getInt("COMMAND_KEY", 1);
        // Bit 4 expands to 1 and 2. For example, 4 or 6 becomes 7, 2 fetches only files, and the
        // default 1 fetches only thumbnails.
        if ((commands & 4) > 0) {
            commands |= 3;
        }

        if ((commands & 1) > 0) {
            downloadThumbnails(fileList, fileContext);
        }

        if ((commands & 2) > 0) {
            downloadFiles(listFiles, fileContext);
        }

        return Result.success();
    }
}
