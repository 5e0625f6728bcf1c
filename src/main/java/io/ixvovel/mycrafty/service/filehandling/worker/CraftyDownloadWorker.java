/*
 * Base class for workers that transfer files between Firebase Storage paths and a private
 * "downloads" folder, which the constructor creates if it is missing. downloadFile builds the
 * storage path from the file context and blocks on the storage task through runSuspend.
 * resolveFile maps a storage name to its local path.
 */
package io.ixvovel.mycrafty.service.filehandling.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import app.backend.StorageApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import chat.storage.FirebaseChatStorage;

abstract class CraftyDownloadWorker extends CraftySyncWorker {

    protected final String downloadPath;
    private final StorageApi fileManager = FirebaseChatStorage.Companion.getInstance();
    protected final Context context;

    protected CraftyDownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;

        File fileCacheDir = new File(context.getFilesDir(), "downloads");
        if (!fileCacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            fileCacheDir.mkdirs();
        }

        downloadPath = fileCacheDir.getAbsolutePath();
    }

    protected com.google.firebase.storage.FileDownloadTask.TaskSnapshot downloadFile(String projectId, String fileNameInStorage, File targetFile, String fileContext) {
        List<String> filePathSegments = new ArrayList<>();

        // Path examples: "companyFiles" gives companyFiles/<projectId>/<name>; "files" or
        // "taskFiles" gives <projectId>/files/<name> or <projectId>/taskFiles/<name>; any other
        // context, such as "chatFiles", gives <projectId>/<name>. A null fileContext throws here.
        if (fileContext.equals("companyFiles")) {
            filePathSegments.add("companyFiles");
        }

        filePathSegments.add(projectId);
        if (fileContext.equals("files") || fileContext.equals("taskFiles")) {
            filePathSegments.add(fileContext);
        }
        filePathSegments.add(fileNameInStorage);

        // Blocks the worker thread until the task ends. Callers treat a null result as a failed
        // transfer.
        return (com.google.firebase.storage.FileDownloadTask.TaskSnapshot) runSuspend(fileManager.uploadFile(filePathSegments, targetFile));
    }

    /**
     * Names are joined to downloadPath as given, so equal storage names map to the same local
     * file.
     */
    protected File resolveFile(String fileNameInStorage) {
        return new File(downloadPath, fileNameInStorage);
    }

}
