/*
 * Declares the data access operations for stored FileData rows, covering single-file lookups,
 * inserts and updates, deletes by one or many ids, cache-size and count queries, and
 * project-scoped reads. Methods returning LiveData give an observable result, and the rest return
 * their value directly. The SupportSQLiteQuery methods run SQL that the caller builds.
 */
package app.messages;

import androidx.lifecycle.LiveData;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.file.Permissions;
import io.ixvovel.mycrafty.data.model.file.Share;

import java.util.List;

import labels.LabelCount;
import androidx.sqlite.db.SupportSQLiteQuery;

public interface FileDao {

    LiveData<FileData> observeFile(String id);

    FileData getFile(String id);

    void insertFile(FileData file);

    LiveData<Long> getCacheSize();

    /**
     * Inserts the row, or replaces the whole stored row when one exists.
     */
    void updateFile(FileData file);

    /**
     * Takes SQL built by the caller; queryFiles and queryCount below are the direct-return
     * counterparts for the same kind of query.
     */
    LiveData<List<FileData>> observeFiles(SupportSQLiteQuery query);

    void deleteFiles(String[] ids);

    LiveData<List<FileData>> observeFilesByIds(String[] ids);

    void deleteFileById(String id);

    List<FileData> queryFiles(SupportSQLiteQuery query);

    int queryCount(SupportSQLiteQuery query);

    LiveData<Long> getProjectCacheSize(String projectId);

    List<FileData> getFilesByProject(String projectID);

    LiveData<List<LabelCount>> observeFileHistory(String projectId, String contextId);

    int countProjectFiles(String id, String appSpaceThumbnailUri);

    /**
     * Overload of insertFile that takes separate column values instead of a whole FileData entity.
     */
    void insertFile(String id, String appSpaceUri, String appSpaceThumbnailUri, Long size, String uploadSession);

    void insertFileWithPermissions(String id, String contextID, String folderID, String name, String type, Long lastModifiedTimestamp, Permissions permissions, Share share);

    int countFilesSince(String id, String appSpaceUri, long size);

    /**
     * getFilesSince and getRecentFiles take the same projectId, context and timestamp arguments.
     */
    List<FileData> getFilesSince(String projectId, String context, long creationTimestamp);

    List<FileData> getRecentFiles(String projectId, String context, long creationTimestamp);

    void updateProgress(String id, double uploaded);
}
