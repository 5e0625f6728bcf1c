/*
 * Fetches one file and its thumbnail as needed, saves the FileData row, and returns the local and
 * content URIs as output Data. doWork resolves the file id, loads or creates the row, and picks
 * the steps from the COMMAND_KEY bits. It then downloads the file with retries, saves the row,
 * tries the thumbnail, and builds the output. The file step decides between success, retry and
 * failure; a thumbnail failure is ignored.
 */
package io.ixvovel.mycrafty.service.filehandling.worker;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

import java.io.File;

public class SingleDownloadFileWorker extends CraftyDownloadWorker {

    public SingleDownloadFileWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Examples: "plan.pdf" becomes "plan" and "a.b.c" becomes "a.b", while ".env" (dot at index 0)
     * and "name." (dot last) stay unchanged.
     */
    private static String stripExtension (String fileName) {
        int pos = fileName.lastIndexOf(".");
        if (pos > 0 && pos != fileName.length() - 1) {
            fileName = fileName.substring(0, pos);
        }
        return fileName;
    }

    @NonNull
    @Override
    public Result doWork() {
        String fileId = getInputData().getString("FILE_ID");
        String folderId = getInputData().getString("FOLDER_ID");
        String fileName = getInputData().getString("FILE_NAME");
        String contextId = getInputData().getString("CONTEXT_ID");
        String fileContext = getInputData().getString("FILE_CONTEXT");
        // Command bits: 1 = thumbnail, 2 = file, 4 = whatever is still missing
        int commands = getInputData().getInt("COMMAND_KEY", 4);

        // Without FILE_ID, the id is the file name without its extension, except for chat files.
        // With no name or a chatFiles context, the job fails at once without retry.
        if (fileId == null) {
            if ((fileName != null) && !"chatFiles".equals(fileContext)) {
                fileId = stripExtension(fileName);
            } else {
                return Result.failure();
            }
        }

        FileData file = repository.findFileById(fileId);
        // An unknown id gets a new row from createUploaded, with contextId used for both context
        // and project and progress 100.0.
        if (file == null) {
            file = FileData.Companion.createUploaded(
                    fileId,
                    fileContext, contextId, contextId, fileName, folderId, null, 100.0);
        }

        // Rows with an empty context take the input contextId as both context and project id,
        // which downloadFile then uses in the storage path.
        if (TextUtils.isEmpty(file.getContextID())) {
            file.setContextID(contextId);
            file.setProjectID(contextId);
        }

        // Bit 4 adds 1 when there is no local thumbnail path and 2 when there is no local file
        // path. For a row with a file path but no thumbnail, 4 becomes 5, so only the thumbnail is
        // fetched. With both paths set it stays 4, and the row is just saved and reported.
        if ((commands & 4) > 0) {
            commands |= TextUtils.isEmpty(file.getAppSpaceThumbnailUri()) ?
                    1 : 0;
            commands |= TextUtils.isEmpty(file.getAppSpaceUri()) ?
                    2 : 0;
        }

        if ((commands & 2) > 0) {
            File targetFile = resolveFile(file.getFileNameInStorage());
            Object downloadSuccess = downloadFile(
                    file.getProjectID(),
                    file.getFileNameInStorage(),
                    targetFile,
                    file.getFileContext()
            );
            // getRunAttemptCount starts at 0, so attempts 0 to 2 return retry and the fourth
            // attempt fails. This return comes before dbInsert, so a newly created row is not
            // saved.
            if (downloadSuccess == null) {
                //noinspection ResultOfMethodCallIgnored
                targetFile.delete();
                repository.setFileSyncState(file.getId(), true);
                if (getRunAttemptCount() > 2) {
                    return Result.failure();
                } else {
                    return Result.retry();
                }
            } else {
                file.setAppSpaceUri(targetFile.getAbsolutePath());
                file.setDownloaded(100.0);
                file.setSize(targetFile.length());
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for this provider authority.
                Uri contentUri = FileProvider.getUriForFile(
                        context,
                        context.getString(R.string.file_provider_authority),
                        targetFile
                );
                file.setContentProviderUri(contentUri.toString());
            }
        }

        // The row is saved before the thumbnail step. A thumbnail path found below reaches the
        // database only through countFiles.
        repository.dbInsert(file, true, false);

        // The thumbnail is fetched only when bit 1 is set, there is no local thumbnail yet and the
        // file has one. A failure here leaves the path empty and does not change the result.
        if (((commands & 1) > 0)
                && (TextUtils.isEmpty(file.getAppSpaceThumbnailUri()))
                && file.hasThumbnail()) {
            File targetFile = resolveFile(file.getThumbnailNameInStorage());
            Object downloadSuccess = downloadFile(file.getProjectID(), file.getThumbnailNameInStorage(), targetFile, file.getFileContext());
            if (downloadSuccess != null) {
                repository.countFiles(fileId, targetFile.getAbsolutePath());
                file.setAppSpaceThumbnailUri(targetFile.getAbsolutePath());
            }
        }

        String[] tagList = getInputData().getStringArray("TAG_LIST_KEY");

        // FILE_PROVIDER_URI and FILE_URI_KEY carry the same value. Any of these values may be null
        // when its step was skipped or failed.
        Data.Builder dataBuilder = new Data.Builder()
                .putString("FILE_ID", file.getId())
                .putString("APP_SPACE_URI", file.getAppSpaceUri())
                .putString("FILE_PROVIDER_URI", file.getContentProviderUri())
                .putString("FILE_URI_KEY", file.getContentProviderUri())
                .putString("APP_SPACE_TN_URI", file.getAppSpaceThumbnailUri());

        // Tags from the input are passed through unchanged to the output.
        if (tagList != null) {
            dataBuilder.putStringArray("TAG_LIST_KEY", tagList);
        }
        return Result.success(dataBuilder.build());
    }
}
