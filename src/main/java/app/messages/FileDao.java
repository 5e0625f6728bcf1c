package app.messages;

import androidx.lifecycle.LiveData;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.file.Permissions;
import io.ixvovel.mycrafty.data.model.file.Share;

import java.util.List;

import labels.LabelCount;
import androidx.sqlite.db.SupportSQLiteQuery;

public interface FileDao {

    /**
     * observeFile returns LiveData that follows the row, while getFile reads it once.
     */
    LiveData<FileData> observeFile(String fileId);

    FileData getFile(String fileId);

    void insertFile(FileData file);

    LiveData<Long> getCacheSize();

    void updateFile(FileData file);

    LiveData<List<FileData>> observeFiles(SupportSQLiteQuery query);

    /**
     * Deletes every file of one project, matched by project id.
     */
    void deleteFiles(String projectId);

    LiveData<List<FileData>> findFilesByIds(String[] fileIds);

    void deleteFilesByIds(String[] fileIds);

    List<FileData> queryFiles(SupportSQLiteQuery query);

    int countFilesMatching(SupportSQLiteQuery query);

    LiveData<Long> getProjectCacheSize(String projectId);

    List<FileData> getFilesByProject(String projectId);

    LiveData<List<LabelCount>> observeLabelCounts(String projectId, String type);

    int countProjectFiles(String projectId, String type);

    /**
     * size is a boxed Long here, so callers may pass null.
     */
    void updateFileInfo(String fileId, String name, String path, Long size, String type);

    void insertFileWithPermissions(String fileId, String name, String path, String type, String projectId, Long size, Permissions permissions, Share share);

    /**
     * countFilesSince and getFilesSince take the same projectId, fileList and date arguments, so a
     * count matches its list.
     */
    int countFilesSince(String projectId, String fileList, long date);

    List<FileData> getFilesSince(String projectId, String fileList, long date);

    List<FileData> getRecentFiles(String projectId, String fileList, long v);

    void updateProgress(String fileId, double progress);
}
