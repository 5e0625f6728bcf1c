/*
 * Deletes cached file copies and their database rows. Without a TARGET_PROJECT input it removes
 * every file outside the projects listed in OfflineProjectStore; with one, it removes only that
 * project's files. For each file it deletes the local copy and thumbnail when their paths are set,
 * then deletes the row, and it always reports success.
 */
package io.ixvovel.mycrafty.service.filehandling.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;


import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.project.OfflineProject;

import java.io.File;
import java.util.List;

import app.offline.OfflineProjectStore;

import data.repository.FileRepository;

public class CacheCleaningWorker extends Worker {

    private final OfflineProjectStore offlineProjectStore;
    private final FileRepository repository;

    public CacheCleaningWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        offlineProjectStore = OfflineProjectStore.obtainInstance(appContext);
        repository = app.files2.FileRepository.getRepository(getApplicationContext());
    }

    @NonNull
    @Override
    public Result doWork() {
        String targetProject = getInputData().getString("TARGET_PROJECT");

        List<OfflineProject> offlineProjects = offlineProjectStore.getOfflineProjects();
        StringBuilder builder = new StringBuilder();
        // Builds a quoted, comma-separated id list. For ids p1 and p2 this gives "'p1','p2',", and
        // the step below trims it to "'p1','p2'".
        for (OfflineProject project : offlineProjects) {
            builder.append("'")
                    .append(project.getProjectId())
                    .append("',");
        }
        // Removes the trailing comma. With no offline projects the string stays empty and is
        // passed to getFilesExcluding as "".
        if (builder.length() > 1) {
            builder.setLength(builder.length() - 1);
        }

        List<FileData> cacheFiles = TextUtils.isEmpty(targetProject)
                ? repository.getFilesExcluding(builder.toString())
                : repository.getProjectFiles(targetProject);
        // When TARGET_PROJECT is set, that project's files are removed even if the project is kept
        // offline.
        for (FileData file : cacheFiles) {
            if (file.getAppSpaceUri() != null) {
                File cacheFile = new File(file.getAppSpaceUri());
                //noinspection ResultOfMethodCallIgnored
                cacheFile.delete();
            }
            if ((file.getAppSpaceThumbnailUri() != null)) {
                File cacheFile = new File(file.getAppSpaceThumbnailUri());
                //noinspection ResultOfMethodCallIgnored
                cacheFile.delete();
            }

            // The row is removed whether or not the file deletions succeeded, since their results
            // are ignored.
            repository.dbDelete(file.getId(), true);
        }

        return Result.success();
    }
}
