/*
 * Keeps file records in the SQLite table craft_files through Room, turning each row into a
 * FileData built from 24 columns. The permissions and share columns are stored as JSON text and
 * converted in both directions by DatabaseConverters. Writes go either through one of two
 * insertion adapters, one that skips a conflicting row and one that replaces it, or through shared
 * statements that are acquired, bound, run inside a transaction and then released. Reads either
 * return their result at once, or hand a Callable to the invalidation tracker so the returned
 * LiveData re-runs the query whenever craft_files changes. Lookups by id or context use SQL LIKE
 * rather than =; deleteFiles and observeFilesByIds use IN instead. Caller-supplied raw queries go
 * through a lenient row mapper that accepts partial column sets.
 */
package app.messages;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.ixvovel.mycrafty.data.database.DatabaseConverters;
import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.file.Permissions;
import io.ixvovel.mycrafty.data.model.file.Share;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every method works on the single table craft_files. Each entry point either finishes its
 * database work before returning or returns a LiveData whose query runs later. The shared
 * statements and insertion adapters are built once in the constructor and reused by every call, so
 * this object is meant to be long-lived and tied to one RoomDatabase.
 */
public final class FileDaoImpl implements FileDao {
  /**
   * The database every adapter, shared statement, query and invalidation tracker in this class is
   * bound to; transactions begin and end on it, so all writes here share its transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapter used by insertFile(FileData); its statement skips a row that would break a
   * uniqueness constraint instead of failing, so inserting an existing record leaves the stored
   * row as it was.
   */
  private final EntityInsertionAdapter<FileData> __insertionAdapterOfFileData;

  /**
   * Second insertion adapter, used by updateFile; its statement replaces a conflicting row, so an
   * existing record is overwritten column by column with the new object's values, nulls included.
   */
  private final EntityInsertionAdapter<FileData> __insertionAdapterOfFileData_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared delete statement used by deleteFileById; acquire hands out one reusable compiled
   * statement, so callers must release it when done or later callers cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Shared statement for insertFileWithPermissions, which rewrites seven descriptive columns of
   * rows whose id matches.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMetadata;

  /**
   * Shared statement for the five-argument insertFile, which sets the two local URI columns, size
   * and uploadSession on rows whose id matches.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppSpace;

  /**
   * Shared statement for countProjectFiles, which sets only appSpaceThumbnailUri on matching rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateThumbnail;

  /**
   * Shared statement for countFilesSince, which sets appSpaceUri and size together on matching
   * rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppSpaceSize;

  /**
   * Shared statement for updateProgress, which writes only the uploaded column.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploaded;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCreation;

  /**
   * Builds every write adapter and shared statement against the same database up front. None of
   * them is compiled here; each createQuery supplies SQL that the library prepares when the
   * statement is first needed.
   */
  public FileDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileData = new EntityInsertionAdapter<FileData>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 24 placeholders are positional: bind writes index 1 to id
        // through index 24 to duration, so a column added or moved here must be added or moved at
        // the same index in bind.
        return "INSERT OR IGNORE INTO `craft_files` (`id`,`fileContext`,`contextID`,`projectID`,`folderID`,`name`,`type`,`creationTimestamp`,`lastModifiedTimestamp`,`downloadTimestamp`,`size`,`uploadSession`,`appSpaceUri`,`appSpaceThumbnailUri`,`uploaded`,`downloaded`,`contentProviderUri`,`mimeType`,`lastFileDownloadAttempt`,`lastFileTNDownloadAttempt`,`creatorID`,`permissions`,`share`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileData value) {
        // Nullable fields are bound as SQL NULL when absent rather than as an empty value, which
        // keeps later "IS NULL" filters such as the ones in getRecentFiles and getFilesSince
        // working on rows inserted here.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getFileContext() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFileContext());
        }
        if (value.getContextID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getContextID());
        }
        if (value.getProjectID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getProjectID());
        }
        if (value.getFolderID() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFolderID());
        }
        if (value.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getName());
        }
        if (value.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getType());
        }
        // creationTimestamp and lastModifiedTimestamp are bound with no null check, unlike the
        // other numeric fields, so whatever the getters return is written as an integer.
        statement.bindLong(8, value.getCreationTimestamp());
        statement.bindLong(9, value.getLastModifiedTimestamp());
        if (value.getDownloadTimestamp() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getDownloadTimestamp());
        }
        if (value.getSize() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getSize());
        }
        if (value.getUploadSession() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUploadSession());
        }
        if (value.getAppSpaceUri() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getAppSpaceUri());
        }
        if (value.getAppSpaceThumbnailUri() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getAppSpaceThumbnailUri());
        }
        // uploaded is bound as a floating-point value with no null branch, while downloaded
        // directly after it may be NULL; getFilesByProject later compares this column to 100.
        statement.bindDouble(15, value.getUploaded());
        if (value.getDownloaded() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, value.getDownloaded());
        }
        if (value.getContentProviderUri() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getContentProviderUri());
        }
        if (value.getMimeType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getMimeType());
        }
        if (value.getLastFileDownloadAttempt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getLastFileDownloadAttempt());
        }
        if (value.getLastFileTNDownloadAttempt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getLastFileTNDownloadAttempt());
        }
        if (value.getCreatorID() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getCreatorID());
        }
        // Permissions are stored as JSON text; if the converter returns null, for example for a
        // missing object, the column is set to NULL rather than to a string.
        final String _tmp_1 = DatabaseConverters.permissionsToJson(value.getPermissions());
        if (_tmp_1 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_1);
        }
        // Share is serialised the same way as permissions and stored at position 23; reads decode
        // it with DatabaseConverters.jsonToShare.
        final String _tmp_2 = DatabaseConverters.shareToJson(value.getShare());
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_2);
        }
        // duration is the last placeholder, index 24, matching the final column in the statement
        // above.
        if (value.getDuration() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, value.getDuration());
        }
      }
    };
    this.__insertionAdapterOfFileData_1 = new EntityInsertionAdapter<FileData>(__db) {
      @Override
      public String createQuery() {
        // Same 24 columns in the same order as the IGNORE adapter; only the conflict clause
        // differs, so a row with a conflicting key is deleted and replaced in full by the new
        // values.
        return "INSERT OR REPLACE INTO `craft_files` (`id`,`fileContext`,`contextID`,`projectID`,`folderID`,`name`,`type`,`creationTimestamp`,`lastModifiedTimestamp`,`downloadTimestamp`,`size`,`uploadSession`,`appSpaceUri`,`appSpaceThumbnailUri`,`uploaded`,`downloaded`,`contentProviderUri`,`mimeType`,`lastFileDownloadAttempt`,`lastFileTNDownloadAttempt`,`creatorID`,`permissions`,`share`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileData value) {
        // This bind body matches the IGNORE adapter's position for position; any change to one
        // must be made to the other, or rows written by insertFile and updateFile will differ.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getFileContext() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFileContext());
        }
        if (value.getContextID() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getContextID());
        }
        if (value.getProjectID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getProjectID());
        }
        if (value.getFolderID() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFolderID());
        }
        if (value.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getName());
        }
        if (value.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getType());
        }
        statement.bindLong(8, value.getCreationTimestamp());
        statement.bindLong(9, value.getLastModifiedTimestamp());
        if (value.getDownloadTimestamp() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getDownloadTimestamp());
        }
        if (value.getSize() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getSize());
        }
        if (value.getUploadSession() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUploadSession());
        }
        if (value.getAppSpaceUri() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getAppSpaceUri());
        }
        if (value.getAppSpaceThumbnailUri() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getAppSpaceThumbnailUri());
        }
        statement.bindDouble(15, value.getUploaded());
        if (value.getDownloaded() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, value.getDownloaded());
        }
        if (value.getContentProviderUri() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getContentProviderUri());
        }
        if (value.getMimeType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getMimeType());
        }
        if (value.getLastFileDownloadAttempt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getLastFileDownloadAttempt());
        }
        if (value.getLastFileTNDownloadAttempt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getLastFileTNDownloadAttempt());
        }
        if (value.getCreatorID() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getCreatorID());
        }
        // Same JSON conversion as in the other adapter, so a record written by either path decodes
        // identically on read.
        final String _tmp_1 = DatabaseConverters.permissionsToJson(value.getPermissions());
        if (_tmp_1 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_1);
        }
        final String _tmp_2 = DatabaseConverters.shareToJson(value.getShare());
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_2);
        }
        if (value.getDuration() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, value.getDuration());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM craft_files";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE in SQLite ignores ASCII letter case and treats % and _ in the bound value as
        // wildcards, so this can delete more than one row; a NULL id compares as unknown and
        // deletes nothing.
        final String _query = "DELETE FROM craft_files WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMetadata = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The last placeholder, index 8, is the id in the WHERE clause; indexes 1 to 7 follow the
        // SET list in order, and insertFileWithPermissions binds them in exactly that order.
        // Columns not listed, such as projectID, fileContext, size and the URIs, keep their stored
        // values.
        final String _query = "UPDATE craft_files SET contextID = ?, folderID = ?, name = ?, type = ?, lastModifiedTimestamp = ?, permissions = ?, share = ? WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppSpace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binding order is appSpaceUri, appSpaceThumbnailUri, size, uploadSession, then id at
        // index 5; passing null for any of the first four clears that column.
        final String _query = "UPDATE craft_files SET appSpaceUri = ?, appSpaceThumbnailUri = ?, size = ?, uploadSession = ? WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateThumbnail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only two placeholders: the new thumbnail URI first, then the id to match.
        final String _query = "UPDATE craft_files SET appSpaceThumbnailUri = ? WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppSpaceSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders: appSpaceUri, size, then id; appSpaceThumbnailUri is left as stored.
        final String _query = "UPDATE craft_files SET appSpaceUri = ?, size = ? WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value bound at index 1 is written as given; nothing here limits its range.
        final String _query = "UPDATE craft_files SET uploaded = ? WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCreation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE craft_files SET creationTimestamp = ? WHERE id LIKE ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the JSON conversion is done by direct static calls to
   * DatabaseConverters rather than through a registered converter instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertFile(final FileData file) {
    // Room's guard run before any database access; it rejects a call made from a context its
    // coroutine transaction rules do not allow.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside an explicit transaction; if the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the write
    // back.
    __db.beginTransaction();
    try {
      // With INSERT OR IGNORE a duplicate record is silently skipped, so a caller cannot tell from
      // this void method whether a row was added.
      __insertionAdapterOfFileData.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction must run on every path; without the finally block an exception would leave
      // the transaction open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole record with INSERT OR REPLACE, so it also creates the row when none exists;
   * every column is taken from the given object, not merged with stored values.
   */
  @Override
  public void updateFile(final FileData file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileData_1.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs an UPDATE, not an INSERT: only rows whose id matches by LIKE are changed, and when none
   * match nothing is written. projectID, fileContext and the transfer columns are left as stored.
   */
  @Override
  public void insertFileWithPermissions(final String id, final String contextID,
      final String folderID, final String name, final String type, final Long lastModifiedTimestamp,
      final Permissions permissions, final Share share) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and must be given back in the finally block
    // below, even if the update fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMetadata.acquire();
    // Each argument index follows the placeholder order of the UPDATE SQL; the method parameter
    // order differs, since id is the first parameter but is bound last, at index 8.
    int _argIndex = 1;
    if (contextID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contextID);
    }
    _argIndex = 2;
    if (folderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderID);
    }
    _argIndex = 3;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 4;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 5;
    // A null lastModifiedTimestamp is written as SQL NULL, which clears the stored timestamp
    // rather than leaving it unchanged.
    if (lastModifiedTimestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastModifiedTimestamp);
    }
    _argIndex = 6;
    // The permissions object goes through the same JSON converter the insertion adapters use, so
    // rows updated here decode the same way on read.
    final String _tmp = DatabaseConverters.permissionsToJson(permissions);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 7;
    final String _tmp_1 = DatabaseConverters.shareToJson(share);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 8;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // All values are bound before the transaction begins, so only the statement itself runs inside
    // it.
    __db.beginTransaction();
    try {
      // The number of affected rows is ignored here, so callers cannot tell whether any row
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release happens after endTransaction, so the statement goes back to be shared only
      // once the write is committed or rolled back.
      __preparedStmtOfUpdateMetadata.release(_stmt);
    }
  }

  /**
   * Despite sharing a name with the single-argument insert, this overload runs an UPDATE on rows
   * matching id and inserts nothing; size and uploadSession are nullable and a null clears the
   * column.
   */
  @Override
  public void insertFile(final String id, final String appSpaceUri,
      final String appSpaceThumbnailUri, final Long size, final String uploadSession) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppSpace.acquire();
    int _argIndex = 1;
    if (appSpaceUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appSpaceUri);
    }
    _argIndex = 2;
    if (appSpaceThumbnailUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appSpaceThumbnailUri);
    }
    _argIndex = 3;
    if (size == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, size);
    }
    _argIndex = 4;
    if (uploadSession == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uploadSession);
    }
    // id is bound last, at index 5, because it fills the WHERE placeholder after the four SET
    // values.
    _argIndex = 5;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // As in the other updates, the affected-row count is dropped; a missing id is a silent
      // no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppSpace.release(_stmt);
    }
  }

  /**
   * Sets appSpaceThumbnailUri on rows whose id matches and returns how many rows were changed; for
   * example, 1 when one row matches, 0 when none does.
   */
  @Override
  public int countProjectFiles(final String id, final String appSpaceThumbnailUri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateThumbnail.acquire();
    int _argIndex = 1;
    if (appSpaceThumbnailUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appSpaceThumbnailUri);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, and that count becomes the
      // method's result after the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction is ended and the
      // statement released before the caller gets the count.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateThumbnail.release(_stmt);
    }
  }

  /**
   * Writes appSpaceUri and size to rows whose id matches and returns the changed-row count;
   * appSpaceUri may be null, which clears the column.
   */
  @Override
  public int countFilesSince(final String id, final String appSpaceUri, final long size) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppSpaceSize.acquire();
    int _argIndex = 1;
    if (appSpaceUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appSpaceUri);
    }
    _argIndex = 2;
    // size is a primitive long here, so it is always bound as a number; this path cannot write
    // NULL into size, unlike the five-argument insertFile.
    _stmt.bindLong(_argIndex, size);
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppSpaceSize.release(_stmt);
    }
  }

  /**
   * Overwrites only the uploaded column of rows matching id; the value is stored as a double
   * exactly as given.
   */
  @Override
  public void updateProgress(final String id, final double uploaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploaded.acquire();
    int _argIndex = 1;
    // Index 1 is the SET value and index 2 the WHERE id, following the order of the statement's
    // placeholders.
    _stmt.bindDouble(_argIndex, uploaded);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploaded.release(_stmt);
    }
  }

  /**
   * Deletes every row whose id is exactly equal to one of the given ids, using IN rather than
   * LIKE, so the wildcard and case rules of the single-id delete do not apply here.
   */
  @Override
  public void deleteFiles(final String[] ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM craft_files WHERE id IN(");
    // The array length fixes the number of placeholders; a null array fails here with a
    // NullPointerException before any SQL runs.
    final int _inputSize = ids.length;
    // One placeholder per id is appended; for example, three ids produce "DELETE FROM craft_files
    // WHERE id IN(?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text changes with the array length, so this statement is compiled on each call
    // instead of coming from a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in array order; a null element is bound as NULL, and NULL
    // never equals any id under IN, so it matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All deletions happen in one transaction, so either every matching row goes or, on failure,
    // none does.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes through the shared LIKE-based statement, so a NULL id removes nothing, and an id
   * containing % or _ can remove other rows too.
   */
  @Override
  public void deleteFileById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Runs a caller-built query once and maps each row with the lenient mapper, so queries that
   * select only some columns still produce FileData objects, with the missing fields left null.
   */
  @Override
  public List<FileData> queryFiles(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller owns this query object; it is not released here, unlike the pooled queries used
    // by the fixed-SQL methods.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The row count from the cursor sizes the list up front; an empty result gives an empty
      // list, never null.
      final List<FileData> _result = new ArrayList<FileData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileData _item;
        _item = __entityCursorConverterOfFileData(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so a failure while mapping a row does not leak it.
      _cursor.close();
    }
  }

  /**
   * Returns the first column of the first row as an int, for queries such as a COUNT(*) that yield
   * a single value.
   */
  @Override
  public int queryCount(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // With no rows the result is 0; if the first value is SQL NULL, the int read also yields 0
      // under Android's cursor rules.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Produces a LiveData list of (folderID, row count) pairs for rows whose contextID matches the
   * first argument and whose fileContext matches the second, both by LIKE.
   */
  @Override
  public LiveData<List<labels.LabelCount>> observeFileHistory(final String projectId,
      final String contextId) {
    // GROUP BY folderID yields one row per distinct folder; for example, rows with folderIDs A, A
    // and B give (A, 2) and (B, 1), and rows with a NULL folderID form one more group of their
    // own.
    final String _sql = "SELECT folderID, COUNT(*) as subElementCount FROM craft_files WHERE contextID LIKE ? AND fileContext LIKE ? GROUP BY folderID";
    // The query object comes from Room's shared pool with two argument slots; its values are bound
    // here once and reused on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (contextId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contextId);
    }
    // The tracker watches craft_files and runs call() again after any committed change to that
    // table while the LiveData has observers; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"craft_files"}, false, new Callable<List<labels.LabelCount>>() {
      @Override
      public List<labels.LabelCount> call() throws Exception {
        // Each re-run opens a fresh cursor over the same bound query, so results always reflect
        // the table at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<labels.LabelCount> _result = new ArrayList<labels.LabelCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final labels.LabelCount _item;
            _item = new labels.LabelCount();
            // The folder column is read by position 0 and the count by position 1, matching the
            // SELECT list order.
            if (_cursor.isNull(0)) {
              _item.label = null;
            } else {
              _item.label = _cursor.getString(0);
            }
            // COUNT(*) is never NULL, so the count can be read with no null check.
            _item.count = _cursor.getInt(1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is garbage collected, because it must
      // stay bound for every later re-run triggered by a table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Wraps a caller-built query in a LiveData that re-runs it whenever craft_files changes; the
   * rows are mapped with the lenient mapper, as in queryFiles.
   */
  @Override
  public LiveData<List<FileData>> observeFiles(final SupportSQLiteQuery query) {
    // The watched table list holds only craft_files, so a query that also reads other tables is
    // not refreshed when only those change.
    return __db.getInvalidationTracker().createLiveData(new String[] {"craft_files"}, false, new Callable<List<FileData>>() {
      @Override
      public List<FileData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<FileData> _result = new ArrayList<FileData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileData _item;
            _item = __entityCursorConverterOfFileData(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Watches the rows whose id is exactly one of the given ids; there is no ORDER BY, so the list
   * order is whatever SQLite returns, not the order of the array.
   */
  @Override
  public LiveData<List<FileData>> observeFilesByIds(final String[] ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With duplicate ids in the array, IN still matches each row once, so the list has at most one
    // entry per stored row.
    _stringBuilder.append("SELECT * from craft_files WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query gets exactly as many argument slots as there are placeholders; a mismatch
    // would leave slots unbound or fail on binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _id : ids) {
      if (_id == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _id);
      }
      _argIndex++;
    }
    // Like the other observers, this Callable keeps its bound query for every re-run and releases
    // it only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[] {"craft_files"}, false, new Callable<List<FileData>>() {
      @Override
      public List<FileData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * always returns every entity column, so the strict lookup is used; it throws
          // if the table lacks a named column, rather than silently reading null.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileContext = CursorUtil.getColumnIndexOrThrow(_cursor, "fileContext");
          final int _cursorIndexOfContextID = CursorUtil.getColumnIndexOrThrow(_cursor, "contextID");
          final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
          final int _cursorIndexOfFolderID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
          final int _cursorIndexOfLastModifiedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTimestamp");
          final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTimestamp");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfUploadSession = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSession");
          final int _cursorIndexOfAppSpaceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceUri");
          final int _cursorIndexOfAppSpaceThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceThumbnailUri");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfContentProviderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProviderUri");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfLastFileDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileDownloadAttempt");
          final int _cursorIndexOfLastFileTNDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileTNDownloadAttempt");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          // The list is sized from the current row count; no matching ids produces an empty list.
          final List<FileData> _result = new ArrayList<FileData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileData _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFileContext;
            if (_cursor.isNull(_cursorIndexOfFileContext)) {
              _tmpFileContext = null;
            } else {
              _tmpFileContext = _cursor.getString(_cursorIndexOfFileContext);
            }
            final String _tmpContextID;
            if (_cursor.isNull(_cursorIndexOfContextID)) {
              _tmpContextID = null;
            } else {
              _tmpContextID = _cursor.getString(_cursorIndexOfContextID);
            }
            final String _tmpProjectID;
            if (_cursor.isNull(_cursorIndexOfProjectID)) {
              _tmpProjectID = null;
            } else {
              _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
            }
            final String _tmpFolderID;
            if (_cursor.isNull(_cursorIndexOfFolderID)) {
              _tmpFolderID = null;
            } else {
              _tmpFolderID = _cursor.getString(_cursorIndexOfFolderID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Long _tmpCreationTimestamp;
            // Both timestamps are read as nullable Long even though the insertion adapters bind
            // them without a null check, so rows written by other means may still hold NULL here.
            if (_cursor.isNull(_cursorIndexOfCreationTimestamp)) {
              _tmpCreationTimestamp = null;
            } else {
              _tmpCreationTimestamp = _cursor.getLong(_cursorIndexOfCreationTimestamp);
            }
            final Long _tmpLastModifiedTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
              _tmpLastModifiedTimestamp = null;
            } else {
              _tmpLastModifiedTimestamp = _cursor.getLong(_cursorIndexOfLastModifiedTimestamp);
            }
            final Long _tmpDownloadTimestamp;
            if (_cursor.isNull(_cursorIndexOfDownloadTimestamp)) {
              _tmpDownloadTimestamp = null;
            } else {
              _tmpDownloadTimestamp = _cursor.getLong(_cursorIndexOfDownloadTimestamp);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final String _tmpUploadSession;
            if (_cursor.isNull(_cursorIndexOfUploadSession)) {
              _tmpUploadSession = null;
            } else {
              _tmpUploadSession = _cursor.getString(_cursorIndexOfUploadSession);
            }
            final String _tmpAppSpaceUri;
            if (_cursor.isNull(_cursorIndexOfAppSpaceUri)) {
              _tmpAppSpaceUri = null;
            } else {
              _tmpAppSpaceUri = _cursor.getString(_cursorIndexOfAppSpaceUri);
            }
            final String _tmpAppSpaceThumbnailUri;
            if (_cursor.isNull(_cursorIndexOfAppSpaceThumbnailUri)) {
              _tmpAppSpaceThumbnailUri = null;
            } else {
              _tmpAppSpaceThumbnailUri = _cursor.getString(_cursorIndexOfAppSpaceThumbnailUri);
            }
            final Double _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getDouble(_cursorIndexOfUploaded);
            }
            final Double _tmpDownloaded;
            if (_cursor.isNull(_cursorIndexOfDownloaded)) {
              _tmpDownloaded = null;
            } else {
              _tmpDownloaded = _cursor.getDouble(_cursorIndexOfDownloaded);
            }
            final String _tmpContentProviderUri;
            if (_cursor.isNull(_cursorIndexOfContentProviderUri)) {
              _tmpContentProviderUri = null;
            } else {
              _tmpContentProviderUri = _cursor.getString(_cursorIndexOfContentProviderUri);
            }
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final Long _tmpLastFileDownloadAttempt;
            if (_cursor.isNull(_cursorIndexOfLastFileDownloadAttempt)) {
              _tmpLastFileDownloadAttempt = null;
            } else {
              _tmpLastFileDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileDownloadAttempt);
            }
            final Long _tmpLastFileTNDownloadAttempt;
            if (_cursor.isNull(_cursorIndexOfLastFileTNDownloadAttempt)) {
              _tmpLastFileTNDownloadAttempt = null;
            } else {
              _tmpLastFileTNDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileTNDownloadAttempt);
            }
            final String _tmpCreatorID;
            if (_cursor.isNull(_cursorIndexOfCreatorID)) {
              _tmpCreatorID = null;
            } else {
              _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            }
            // The JSON decoder is called even when the column is NULL, so what a missing value
            // becomes depends on DatabaseConverters.jsonToPermissions, not on this code.
            final Permissions _tmpPermissions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = DatabaseConverters.jsonToPermissions(_tmp);
            final Share _tmpShare;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfShare)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfShare);
            }
            _tmpShare = DatabaseConverters.jsonToShare(_tmp_1);
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            // The constructor arguments follow the same 24-column order as the insert statements;
            // reordering fields in FileData requires matching changes here and in every other
            // mapping block.
            _item = new FileData(_tmpId,_tmpFileContext,_tmpContextID,_tmpProjectID,_tmpFolderID,_tmpName,_tmpType,_tmpCreationTimestamp,_tmpLastModifiedTimestamp,_tmpDownloadTimestamp,_tmpSize,_tmpUploadSession,_tmpAppSpaceUri,_tmpAppSpaceThumbnailUri,_tmpUploaded,_tmpDownloaded,_tmpContentProviderUri,_tmpMimeType,_tmpLastFileDownloadAttempt,_tmpLastFileTNDownloadAttempt,_tmpCreatorID,_tmpPermissions,_tmpShare,_tmpDuration);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once nothing references this Callable any longer.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches the first row whose id matches by LIKE; the LiveData emits null when no row matches.
   */
  @Override
  public LiveData<FileData> observeFile(final String id) {
    // Because of LIKE, an id containing % or _ can match several rows; only the first one the
    // cursor returns is used.
    final String _sql = "SELECT * from craft_files WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The single-object Callable is re-run on every change to craft_files, including changes to
    // unrelated rows, so observers may receive equal values repeatedly.
    return __db.getInvalidationTracker().createLiveData(new String[] {"craft_files"}, false, new Callable<FileData>() {
      @Override
      public FileData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileContext = CursorUtil.getColumnIndexOrThrow(_cursor, "fileContext");
          final int _cursorIndexOfContextID = CursorUtil.getColumnIndexOrThrow(_cursor, "contextID");
          final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
          final int _cursorIndexOfFolderID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
          final int _cursorIndexOfLastModifiedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTimestamp");
          final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTimestamp");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfUploadSession = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSession");
          final int _cursorIndexOfAppSpaceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceUri");
          final int _cursorIndexOfAppSpaceThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceThumbnailUri");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfContentProviderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProviderUri");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfLastFileDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileDownloadAttempt");
          final int _cursorIndexOfLastFileTNDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileTNDownloadAttempt");
          final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final FileData _result;
          // moveToFirst limits the result to one row; further matches are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFileContext;
            if (_cursor.isNull(_cursorIndexOfFileContext)) {
              _tmpFileContext = null;
            } else {
              _tmpFileContext = _cursor.getString(_cursorIndexOfFileContext);
            }
            final String _tmpContextID;
            if (_cursor.isNull(_cursorIndexOfContextID)) {
              _tmpContextID = null;
            } else {
              _tmpContextID = _cursor.getString(_cursorIndexOfContextID);
            }
            final String _tmpProjectID;
            if (_cursor.isNull(_cursorIndexOfProjectID)) {
              _tmpProjectID = null;
            } else {
              _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
            }
            final String _tmpFolderID;
            if (_cursor.isNull(_cursorIndexOfFolderID)) {
              _tmpFolderID = null;
            } else {
              _tmpFolderID = _cursor.getString(_cursorIndexOfFolderID);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Long _tmpCreationTimestamp;
            if (_cursor.isNull(_cursorIndexOfCreationTimestamp)) {
              _tmpCreationTimestamp = null;
            } else {
              _tmpCreationTimestamp = _cursor.getLong(_cursorIndexOfCreationTimestamp);
            }
            final Long _tmpLastModifiedTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
              _tmpLastModifiedTimestamp = null;
            } else {
              _tmpLastModifiedTimestamp = _cursor.getLong(_cursorIndexOfLastModifiedTimestamp);
            }
            final Long _tmpDownloadTimestamp;
            if (_cursor.isNull(_cursorIndexOfDownloadTimestamp)) {
              _tmpDownloadTimestamp = null;
            } else {
              _tmpDownloadTimestamp = _cursor.getLong(_cursorIndexOfDownloadTimestamp);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final String _tmpUploadSession;
            if (_cursor.isNull(_cursorIndexOfUploadSession)) {
              _tmpUploadSession = null;
            } else {
              _tmpUploadSession = _cursor.getString(_cursorIndexOfUploadSession);
            }
            final String _tmpAppSpaceUri;
            if (_cursor.isNull(_cursorIndexOfAppSpaceUri)) {
              _tmpAppSpaceUri = null;
            } else {
              _tmpAppSpaceUri = _cursor.getString(_cursorIndexOfAppSpaceUri);
            }
            final String _tmpAppSpaceThumbnailUri;
            if (_cursor.isNull(_cursorIndexOfAppSpaceThumbnailUri)) {
              _tmpAppSpaceThumbnailUri = null;
            } else {
              _tmpAppSpaceThumbnailUri = _cursor.getString(_cursorIndexOfAppSpaceThumbnailUri);
            }
            final Double _tmpUploaded;
            if (_cursor.isNull(_cursorIndexOfUploaded)) {
              _tmpUploaded = null;
            } else {
              _tmpUploaded = _cursor.getDouble(_cursorIndexOfUploaded);
            }
            final Double _tmpDownloaded;
            if (_cursor.isNull(_cursorIndexOfDownloaded)) {
              _tmpDownloaded = null;
            } else {
              _tmpDownloaded = _cursor.getDouble(_cursorIndexOfDownloaded);
            }
            final String _tmpContentProviderUri;
            if (_cursor.isNull(_cursorIndexOfContentProviderUri)) {
              _tmpContentProviderUri = null;
            } else {
              _tmpContentProviderUri = _cursor.getString(_cursorIndexOfContentProviderUri);
            }
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final Long _tmpLastFileDownloadAttempt;
            if (_cursor.isNull(_cursorIndexOfLastFileDownloadAttempt)) {
              _tmpLastFileDownloadAttempt = null;
            } else {
              _tmpLastFileDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileDownloadAttempt);
            }
            final Long _tmpLastFileTNDownloadAttempt;
            if (_cursor.isNull(_cursorIndexOfLastFileTNDownloadAttempt)) {
              _tmpLastFileTNDownloadAttempt = null;
            } else {
              _tmpLastFileTNDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileTNDownloadAttempt);
            }
            final String _tmpCreatorID;
            if (_cursor.isNull(_cursorIndexOfCreatorID)) {
              _tmpCreatorID = null;
            } else {
              _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
            }
            final Permissions _tmpPermissions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = DatabaseConverters.jsonToPermissions(_tmp);
            final Share _tmpShare;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfShare)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfShare);
            }
            _tmpShare = DatabaseConverters.jsonToShare(_tmp_1);
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            _result = new FileData(_tmpId,_tmpFileContext,_tmpContextID,_tmpProjectID,_tmpFolderID,_tmpName,_tmpType,_tmpCreationTimestamp,_tmpLastModifiedTimestamp,_tmpDownloadTimestamp,_tmpSize,_tmpUploadSession,_tmpAppSpaceUri,_tmpAppSpaceThumbnailUri,_tmpUploaded,_tmpDownloaded,_tmpContentProviderUri,_tmpMimeType,_tmpLastFileDownloadAttempt,_tmpLastFileTNDownloadAttempt,_tmpCreatorID,_tmpPermissions,_tmpShare,_tmpDuration);
          } else {
            // No match gives null, so observers must handle a null value, for example after the
            // row is deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as the other observers: the bound query stays pooled until the Callable
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous form of observeFile: returns the first row whose id matches by LIKE, or null, and
   * blocks the calling thread while the query runs.
   */
  @Override
  public FileData getFile(final String id) {
    final String _sql = "SELECT * from craft_files WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The guard runs after binding but before any database access, so nothing is read if the call
    // is rejected.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileContext = CursorUtil.getColumnIndexOrThrow(_cursor, "fileContext");
      final int _cursorIndexOfContextID = CursorUtil.getColumnIndexOrThrow(_cursor, "contextID");
      final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
      final int _cursorIndexOfFolderID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
      final int _cursorIndexOfLastModifiedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTimestamp");
      final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTimestamp");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUploadSession = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSession");
      final int _cursorIndexOfAppSpaceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceUri");
      final int _cursorIndexOfAppSpaceThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceThumbnailUri");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfContentProviderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProviderUri");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfLastFileDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileDownloadAttempt");
      final int _cursorIndexOfLastFileTNDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileTNDownloadAttempt");
      final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final FileData _result;
      // Only the first matching row is mapped; an empty cursor falls through to null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFileContext;
        if (_cursor.isNull(_cursorIndexOfFileContext)) {
          _tmpFileContext = null;
        } else {
          _tmpFileContext = _cursor.getString(_cursorIndexOfFileContext);
        }
        final String _tmpContextID;
        if (_cursor.isNull(_cursorIndexOfContextID)) {
          _tmpContextID = null;
        } else {
          _tmpContextID = _cursor.getString(_cursorIndexOfContextID);
        }
        final String _tmpProjectID;
        if (_cursor.isNull(_cursorIndexOfProjectID)) {
          _tmpProjectID = null;
        } else {
          _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
        }
        final String _tmpFolderID;
        if (_cursor.isNull(_cursorIndexOfFolderID)) {
          _tmpFolderID = null;
        } else {
          _tmpFolderID = _cursor.getString(_cursorIndexOfFolderID);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Long _tmpCreationTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreationTimestamp)) {
          _tmpCreationTimestamp = null;
        } else {
          _tmpCreationTimestamp = _cursor.getLong(_cursorIndexOfCreationTimestamp);
        }
        final Long _tmpLastModifiedTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
          _tmpLastModifiedTimestamp = null;
        } else {
          _tmpLastModifiedTimestamp = _cursor.getLong(_cursorIndexOfLastModifiedTimestamp);
        }
        final Long _tmpDownloadTimestamp;
        if (_cursor.isNull(_cursorIndexOfDownloadTimestamp)) {
          _tmpDownloadTimestamp = null;
        } else {
          _tmpDownloadTimestamp = _cursor.getLong(_cursorIndexOfDownloadTimestamp);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpUploadSession;
        if (_cursor.isNull(_cursorIndexOfUploadSession)) {
          _tmpUploadSession = null;
        } else {
          _tmpUploadSession = _cursor.getString(_cursorIndexOfUploadSession);
        }
        final String _tmpAppSpaceUri;
        if (_cursor.isNull(_cursorIndexOfAppSpaceUri)) {
          _tmpAppSpaceUri = null;
        } else {
          _tmpAppSpaceUri = _cursor.getString(_cursorIndexOfAppSpaceUri);
        }
        final String _tmpAppSpaceThumbnailUri;
        if (_cursor.isNull(_cursorIndexOfAppSpaceThumbnailUri)) {
          _tmpAppSpaceThumbnailUri = null;
        } else {
          _tmpAppSpaceThumbnailUri = _cursor.getString(_cursorIndexOfAppSpaceThumbnailUri);
        }
        final Double _tmpUploaded;
        if (_cursor.isNull(_cursorIndexOfUploaded)) {
          _tmpUploaded = null;
        } else {
          _tmpUploaded = _cursor.getDouble(_cursorIndexOfUploaded);
        }
        final Double _tmpDownloaded;
        if (_cursor.isNull(_cursorIndexOfDownloaded)) {
          _tmpDownloaded = null;
        } else {
          _tmpDownloaded = _cursor.getDouble(_cursorIndexOfDownloaded);
        }
        final String _tmpContentProviderUri;
        if (_cursor.isNull(_cursorIndexOfContentProviderUri)) {
          _tmpContentProviderUri = null;
        } else {
          _tmpContentProviderUri = _cursor.getString(_cursorIndexOfContentProviderUri);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final Long _tmpLastFileDownloadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastFileDownloadAttempt)) {
          _tmpLastFileDownloadAttempt = null;
        } else {
          _tmpLastFileDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileDownloadAttempt);
        }
        final Long _tmpLastFileTNDownloadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastFileTNDownloadAttempt)) {
          _tmpLastFileTNDownloadAttempt = null;
        } else {
          _tmpLastFileTNDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileTNDownloadAttempt);
        }
        final String _tmpCreatorID;
        if (_cursor.isNull(_cursorIndexOfCreatorID)) {
          _tmpCreatorID = null;
        } else {
          _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
        }
        final Permissions _tmpPermissions;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPermissions);
        }
        _tmpPermissions = DatabaseConverters.jsonToPermissions(_tmp);
        final Share _tmpShare;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShare)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfShare);
        }
        _tmpShare = DatabaseConverters.jsonToShare(_tmp_1);
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        _result = new FileData(_tmpId,_tmpFileContext,_tmpContextID,_tmpProjectID,_tmpFolderID,_tmpName,_tmpType,_tmpCreationTimestamp,_tmpLastModifiedTimestamp,_tmpDownloadTimestamp,_tmpSize,_tmpUploadSession,_tmpAppSpaceUri,_tmpAppSpaceThumbnailUri,_tmpUploaded,_tmpDownloaded,_tmpContentProviderUri,_tmpMimeType,_tmpLastFileDownloadAttempt,_tmpLastFileTNDownloadAttempt,_tmpCreatorID,_tmpPermissions,_tmpShare,_tmpDuration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query is used once, so it is released right after the cursor closes instead of in a
      // finalize hook.
      _statement.release();
    }
  }

  /**
   * LiveData of the total size of rows whose contextID matches projectId by LIKE, leaving out rows
   * whose fileContext matches 'companyFiles'.
   */
  @Override
  public LiveData<Long> getProjectCacheSize(final String projectId) {
    // NOT LIKE is case-insensitive for ASCII, so 'CompanyFiles' is excluded too; rows with a NULL
    // fileContext make the NOT LIKE test unknown and are also left out of the sum.
    final String _sql = "SELECT SUM(size) as cacheSize FROM craft_files WHERE contextID LIKE ? AND fileContext NOT LIKE 'companyFiles'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"craft_files"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An aggregate without GROUP BY always yields one row, so this branch is the normal
          // path.
          if (_cursor.moveToFirst()) {
            // SUM returns NULL when no row matches or every size is NULL, so the LiveData emits
            // null rather than 0; for example, sizes 100, NULL and 50 sum to 150, but NULL alone
            // gives null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns non-folder rows for a context that have no local thumbnail and whose last thumbnail
   * attempt is missing or older than creationTimestamp.
   */
  @Override
  public List<FileData> getRecentFiles(final String projectId, final String context,
      final long creationTimestamp) {
    // The third argument is compared with lastFileTNDownloadAttempt using a strict <: with
    // creationTimestamp 1000, a row whose attempt is 999 or NULL is returned and one whose attempt
    // is 1000 is not. type NOT LIKE 'FOLDER' also drops 'folder' and rows whose type is NULL.
    final String _sql = "SELECT * from craft_files WHERE contextID LIKE ? AND fileContext LIKE ? AND type NOT LIKE 'FOLDER' AND ( lastFileTNDownloadAttempt < ? OR lastFileTNDownloadAttempt IS NULL ) AND appSpaceThumbnailUri IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (context == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, context);
    }
    _argIndex = 3;
    // The cutoff is a primitive long, so it is always bound as a number and never as NULL.
    _statement.bindLong(_argIndex, creationTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileContext = CursorUtil.getColumnIndexOrThrow(_cursor, "fileContext");
      final int _cursorIndexOfContextID = CursorUtil.getColumnIndexOrThrow(_cursor, "contextID");
      final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
      final int _cursorIndexOfFolderID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
      final int _cursorIndexOfLastModifiedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTimestamp");
      final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTimestamp");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUploadSession = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSession");
      final int _cursorIndexOfAppSpaceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceUri");
      final int _cursorIndexOfAppSpaceThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceThumbnailUri");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfContentProviderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProviderUri");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfLastFileDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileDownloadAttempt");
      final int _cursorIndexOfLastFileTNDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileTNDownloadAttempt");
      final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // The whole result is mapped into a list before returning; there is no paging, so large
      // result sets are read in full.
      final List<FileData> _result = new ArrayList<FileData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileData _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFileContext;
        if (_cursor.isNull(_cursorIndexOfFileContext)) {
          _tmpFileContext = null;
        } else {
          _tmpFileContext = _cursor.getString(_cursorIndexOfFileContext);
        }
        final String _tmpContextID;
        if (_cursor.isNull(_cursorIndexOfContextID)) {
          _tmpContextID = null;
        } else {
          _tmpContextID = _cursor.getString(_cursorIndexOfContextID);
        }
        final String _tmpProjectID;
        if (_cursor.isNull(_cursorIndexOfProjectID)) {
          _tmpProjectID = null;
        } else {
          _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
        }
        final String _tmpFolderID;
        if (_cursor.isNull(_cursorIndexOfFolderID)) {
          _tmpFolderID = null;
        } else {
          _tmpFolderID = _cursor.getString(_cursorIndexOfFolderID);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Long _tmpCreationTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreationTimestamp)) {
          _tmpCreationTimestamp = null;
        } else {
          _tmpCreationTimestamp = _cursor.getLong(_cursorIndexOfCreationTimestamp);
        }
        final Long _tmpLastModifiedTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
          _tmpLastModifiedTimestamp = null;
        } else {
          _tmpLastModifiedTimestamp = _cursor.getLong(_cursorIndexOfLastModifiedTimestamp);
        }
        final Long _tmpDownloadTimestamp;
        if (_cursor.isNull(_cursorIndexOfDownloadTimestamp)) {
          _tmpDownloadTimestamp = null;
        } else {
          _tmpDownloadTimestamp = _cursor.getLong(_cursorIndexOfDownloadTimestamp);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpUploadSession;
        if (_cursor.isNull(_cursorIndexOfUploadSession)) {
          _tmpUploadSession = null;
        } else {
          _tmpUploadSession = _cursor.getString(_cursorIndexOfUploadSession);
        }
        final String _tmpAppSpaceUri;
        if (_cursor.isNull(_cursorIndexOfAppSpaceUri)) {
          _tmpAppSpaceUri = null;
        } else {
          _tmpAppSpaceUri = _cursor.getString(_cursorIndexOfAppSpaceUri);
        }
        final String _tmpAppSpaceThumbnailUri;
        if (_cursor.isNull(_cursorIndexOfAppSpaceThumbnailUri)) {
          _tmpAppSpaceThumbnailUri = null;
        } else {
          _tmpAppSpaceThumbnailUri = _cursor.getString(_cursorIndexOfAppSpaceThumbnailUri);
        }
        final Double _tmpUploaded;
        if (_cursor.isNull(_cursorIndexOfUploaded)) {
          _tmpUploaded = null;
        } else {
          _tmpUploaded = _cursor.getDouble(_cursorIndexOfUploaded);
        }
        final Double _tmpDownloaded;
        if (_cursor.isNull(_cursorIndexOfDownloaded)) {
          _tmpDownloaded = null;
        } else {
          _tmpDownloaded = _cursor.getDouble(_cursorIndexOfDownloaded);
        }
        final String _tmpContentProviderUri;
        if (_cursor.isNull(_cursorIndexOfContentProviderUri)) {
          _tmpContentProviderUri = null;
        } else {
          _tmpContentProviderUri = _cursor.getString(_cursorIndexOfContentProviderUri);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final Long _tmpLastFileDownloadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastFileDownloadAttempt)) {
          _tmpLastFileDownloadAttempt = null;
        } else {
          _tmpLastFileDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileDownloadAttempt);
        }
        final Long _tmpLastFileTNDownloadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastFileTNDownloadAttempt)) {
          _tmpLastFileTNDownloadAttempt = null;
        } else {
          _tmpLastFileTNDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileTNDownloadAttempt);
        }
        final String _tmpCreatorID;
        if (_cursor.isNull(_cursorIndexOfCreatorID)) {
          _tmpCreatorID = null;
        } else {
          _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
        }
        final Permissions _tmpPermissions;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPermissions);
        }
        _tmpPermissions = DatabaseConverters.jsonToPermissions(_tmp);
        final Share _tmpShare;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShare)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfShare);
        }
        _tmpShare = DatabaseConverters.jsonToShare(_tmp_1);
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        _item = new FileData(_tmpId,_tmpFileContext,_tmpContextID,_tmpProjectID,_tmpFolderID,_tmpName,_tmpType,_tmpCreationTimestamp,_tmpLastModifiedTimestamp,_tmpDownloadTimestamp,_tmpSize,_tmpUploadSession,_tmpAppSpaceUri,_tmpAppSpaceThumbnailUri,_tmpUploaded,_tmpDownloaded,_tmpContentProviderUri,_tmpMimeType,_tmpLastFileDownloadAttempt,_tmpLastFileTNDownloadAttempt,_tmpCreatorID,_tmpPermissions,_tmpShare,_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the pooled query after closing the cursor returns it for reuse by later calls.
      _statement.release();
    }
  }

  /**
   * Returns rows outside the 'companyFiles' context whose uploaded value equals 100 and whose
   * contextID or projectID matches the given id by LIKE.
   */
  @Override
  public List<FileData> getFilesByProject(final String projectID) {
    // uploaded = 100 is an exact numeric comparison, so a stored 100.0 matches while 99.9 does
    // not. The same id is tested against two columns, so a row matching either one is returned
    // once.
    final String _sql = "SELECT * from craft_files WHERE fileContext NOT LIKE 'companyFiles' AND uploaded = 100 AND (contextID LIKE ? OR projectID LIKE ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The single parameter fills both placeholders, index 1 for contextID and index 2 for
    // projectID; a null id binds NULL to both and matches nothing.
    int _argIndex = 1;
    if (projectID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectID);
    }
    _argIndex = 2;
    if (projectID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileContext = CursorUtil.getColumnIndexOrThrow(_cursor, "fileContext");
      final int _cursorIndexOfContextID = CursorUtil.getColumnIndexOrThrow(_cursor, "contextID");
      final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
      final int _cursorIndexOfFolderID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
      final int _cursorIndexOfLastModifiedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTimestamp");
      final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTimestamp");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUploadSession = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSession");
      final int _cursorIndexOfAppSpaceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceUri");
      final int _cursorIndexOfAppSpaceThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceThumbnailUri");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfContentProviderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProviderUri");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfLastFileDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileDownloadAttempt");
      final int _cursorIndexOfLastFileTNDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileTNDownloadAttempt");
      final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final List<FileData> _result = new ArrayList<FileData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileData _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFileContext;
        if (_cursor.isNull(_cursorIndexOfFileContext)) {
          _tmpFileContext = null;
        } else {
          _tmpFileContext = _cursor.getString(_cursorIndexOfFileContext);
        }
        final String _tmpContextID;
        if (_cursor.isNull(_cursorIndexOfContextID)) {
          _tmpContextID = null;
        } else {
          _tmpContextID = _cursor.getString(_cursorIndexOfContextID);
        }
        final String _tmpProjectID;
        if (_cursor.isNull(_cursorIndexOfProjectID)) {
          _tmpProjectID = null;
        } else {
          _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
        }
        final String _tmpFolderID;
        if (_cursor.isNull(_cursorIndexOfFolderID)) {
          _tmpFolderID = null;
        } else {
          _tmpFolderID = _cursor.getString(_cursorIndexOfFolderID);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Long _tmpCreationTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreationTimestamp)) {
          _tmpCreationTimestamp = null;
        } else {
          _tmpCreationTimestamp = _cursor.getLong(_cursorIndexOfCreationTimestamp);
        }
        final Long _tmpLastModifiedTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
          _tmpLastModifiedTimestamp = null;
        } else {
          _tmpLastModifiedTimestamp = _cursor.getLong(_cursorIndexOfLastModifiedTimestamp);
        }
        final Long _tmpDownloadTimestamp;
        if (_cursor.isNull(_cursorIndexOfDownloadTimestamp)) {
          _tmpDownloadTimestamp = null;
        } else {
          _tmpDownloadTimestamp = _cursor.getLong(_cursorIndexOfDownloadTimestamp);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpUploadSession;
        if (_cursor.isNull(_cursorIndexOfUploadSession)) {
          _tmpUploadSession = null;
        } else {
          _tmpUploadSession = _cursor.getString(_cursorIndexOfUploadSession);
        }
        final String _tmpAppSpaceUri;
        if (_cursor.isNull(_cursorIndexOfAppSpaceUri)) {
          _tmpAppSpaceUri = null;
        } else {
          _tmpAppSpaceUri = _cursor.getString(_cursorIndexOfAppSpaceUri);
        }
        final String _tmpAppSpaceThumbnailUri;
        if (_cursor.isNull(_cursorIndexOfAppSpaceThumbnailUri)) {
          _tmpAppSpaceThumbnailUri = null;
        } else {
          _tmpAppSpaceThumbnailUri = _cursor.getString(_cursorIndexOfAppSpaceThumbnailUri);
        }
        final Double _tmpUploaded;
        if (_cursor.isNull(_cursorIndexOfUploaded)) {
          _tmpUploaded = null;
        } else {
          _tmpUploaded = _cursor.getDouble(_cursorIndexOfUploaded);
        }
        final Double _tmpDownloaded;
        if (_cursor.isNull(_cursorIndexOfDownloaded)) {
          _tmpDownloaded = null;
        } else {
          _tmpDownloaded = _cursor.getDouble(_cursorIndexOfDownloaded);
        }
        final String _tmpContentProviderUri;
        if (_cursor.isNull(_cursorIndexOfContentProviderUri)) {
          _tmpContentProviderUri = null;
        } else {
          _tmpContentProviderUri = _cursor.getString(_cursorIndexOfContentProviderUri);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final Long _tmpLastFileDownloadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastFileDownloadAttempt)) {
          _tmpLastFileDownloadAttempt = null;
        } else {
          _tmpLastFileDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileDownloadAttempt);
        }
        final Long _tmpLastFileTNDownloadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastFileTNDownloadAttempt)) {
          _tmpLastFileTNDownloadAttempt = null;
        } else {
          _tmpLastFileTNDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileTNDownloadAttempt);
        }
        final String _tmpCreatorID;
        if (_cursor.isNull(_cursorIndexOfCreatorID)) {
          _tmpCreatorID = null;
        } else {
          _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
        }
        final Permissions _tmpPermissions;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPermissions);
        }
        _tmpPermissions = DatabaseConverters.jsonToPermissions(_tmp);
        final Share _tmpShare;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShare)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfShare);
        }
        _tmpShare = DatabaseConverters.jsonToShare(_tmp_1);
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        _item = new FileData(_tmpId,_tmpFileContext,_tmpContextID,_tmpProjectID,_tmpFolderID,_tmpName,_tmpType,_tmpCreationTimestamp,_tmpLastModifiedTimestamp,_tmpDownloadTimestamp,_tmpSize,_tmpUploadSession,_tmpAppSpaceUri,_tmpAppSpaceThumbnailUri,_tmpUploaded,_tmpDownloaded,_tmpContentProviderUri,_tmpMimeType,_tmpLastFileDownloadAttempt,_tmpLastFileTNDownloadAttempt,_tmpCreatorID,_tmpPermissions,_tmpShare,_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of the total size of every row whose fileContext does not match 'companyFiles',
   * across all contexts, unlike getProjectCacheSize.
   */
  @Override
  public LiveData<Long> getCacheSize() {
    final String _sql = "SELECT SUM(size) as cacheSize FROM craft_files WHERE fileContext NOT LIKE 'companyFiles'";
    // The pooled query takes zero argument slots because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"craft_files"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            // Null is emitted when there are no matching rows or all of their sizes are NULL;
            // otherwise the SUM is read as a long.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same filters as getRecentFiles except the last one: rows are returned when appSpaceUri, not
   * appSpaceThumbnailUri, is NULL.
   */
  @Override
  public List<FileData> getFilesSince(final String projectId, final String context,
      final long creationTimestamp) {
    // For example, with cutoff 500 a non-folder row whose thumbnail attempt is 400 and whose
    // appSpaceUri is NULL is returned, even if it already has a local thumbnail.
    final String _sql = "SELECT * from craft_files WHERE contextID LIKE ? AND fileContext LIKE ? AND type NOT LIKE 'FOLDER' AND ( lastFileTNDownloadAttempt < ? OR lastFileTNDownloadAttempt IS NULL ) AND appSpaceUri IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (context == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, context);
    }
    _argIndex = 3;
    // The cutoff goes into the third placeholder, inside the parenthesised OR so it cannot combine
    // with the other conditions in the wrong way.
    _statement.bindLong(_argIndex, creationTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileContext = CursorUtil.getColumnIndexOrThrow(_cursor, "fileContext");
      final int _cursorIndexOfContextID = CursorUtil.getColumnIndexOrThrow(_cursor, "contextID");
      final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
      final int _cursorIndexOfFolderID = CursorUtil.getColumnIndexOrThrow(_cursor, "folderID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
      final int _cursorIndexOfLastModifiedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTimestamp");
      final int _cursorIndexOfDownloadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTimestamp");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUploadSession = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSession");
      final int _cursorIndexOfAppSpaceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceUri");
      final int _cursorIndexOfAppSpaceThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "appSpaceThumbnailUri");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfContentProviderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentProviderUri");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfLastFileDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileDownloadAttempt");
      final int _cursorIndexOfLastFileTNDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFileTNDownloadAttempt");
      final int _cursorIndexOfCreatorID = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorID");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final List<FileData> _result = new ArrayList<FileData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileData _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFileContext;
        if (_cursor.isNull(_cursorIndexOfFileContext)) {
          _tmpFileContext = null;
        } else {
          _tmpFileContext = _cursor.getString(_cursorIndexOfFileContext);
        }
        final String _tmpContextID;
        if (_cursor.isNull(_cursorIndexOfContextID)) {
          _tmpContextID = null;
        } else {
          _tmpContextID = _cursor.getString(_cursorIndexOfContextID);
        }
        final String _tmpProjectID;
        if (_cursor.isNull(_cursorIndexOfProjectID)) {
          _tmpProjectID = null;
        } else {
          _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
        }
        final String _tmpFolderID;
        if (_cursor.isNull(_cursorIndexOfFolderID)) {
          _tmpFolderID = null;
        } else {
          _tmpFolderID = _cursor.getString(_cursorIndexOfFolderID);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Long _tmpCreationTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreationTimestamp)) {
          _tmpCreationTimestamp = null;
        } else {
          _tmpCreationTimestamp = _cursor.getLong(_cursorIndexOfCreationTimestamp);
        }
        final Long _tmpLastModifiedTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
          _tmpLastModifiedTimestamp = null;
        } else {
          _tmpLastModifiedTimestamp = _cursor.getLong(_cursorIndexOfLastModifiedTimestamp);
        }
        final Long _tmpDownloadTimestamp;
        if (_cursor.isNull(_cursorIndexOfDownloadTimestamp)) {
          _tmpDownloadTimestamp = null;
        } else {
          _tmpDownloadTimestamp = _cursor.getLong(_cursorIndexOfDownloadTimestamp);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpUploadSession;
        if (_cursor.isNull(_cursorIndexOfUploadSession)) {
          _tmpUploadSession = null;
        } else {
          _tmpUploadSession = _cursor.getString(_cursorIndexOfUploadSession);
        }
        final String _tmpAppSpaceUri;
        if (_cursor.isNull(_cursorIndexOfAppSpaceUri)) {
          _tmpAppSpaceUri = null;
        } else {
          _tmpAppSpaceUri = _cursor.getString(_cursorIndexOfAppSpaceUri);
        }
        final String _tmpAppSpaceThumbnailUri;
        if (_cursor.isNull(_cursorIndexOfAppSpaceThumbnailUri)) {
          _tmpAppSpaceThumbnailUri = null;
        } else {
          _tmpAppSpaceThumbnailUri = _cursor.getString(_cursorIndexOfAppSpaceThumbnailUri);
        }
        final Double _tmpUploaded;
        if (_cursor.isNull(_cursorIndexOfUploaded)) {
          _tmpUploaded = null;
        } else {
          _tmpUploaded = _cursor.getDouble(_cursorIndexOfUploaded);
        }
        final Double _tmpDownloaded;
        if (_cursor.isNull(_cursorIndexOfDownloaded)) {
          _tmpDownloaded = null;
        } else {
          _tmpDownloaded = _cursor.getDouble(_cursorIndexOfDownloaded);
        }
        final String _tmpContentProviderUri;
        if (_cursor.isNull(_cursorIndexOfContentProviderUri)) {
          _tmpContentProviderUri = null;
        } else {
          _tmpContentProviderUri = _cursor.getString(_cursorIndexOfContentProviderUri);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final Long _tmpLastFileDownloadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastFileDownloadAttempt)) {
          _tmpLastFileDownloadAttempt = null;
        } else {
          _tmpLastFileDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileDownloadAttempt);
        }
        final Long _tmpLastFileTNDownloadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastFileTNDownloadAttempt)) {
          _tmpLastFileTNDownloadAttempt = null;
        } else {
          _tmpLastFileTNDownloadAttempt = _cursor.getLong(_cursorIndexOfLastFileTNDownloadAttempt);
        }
        final String _tmpCreatorID;
        if (_cursor.isNull(_cursorIndexOfCreatorID)) {
          _tmpCreatorID = null;
        } else {
          _tmpCreatorID = _cursor.getString(_cursorIndexOfCreatorID);
        }
        final Permissions _tmpPermissions;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPermissions);
        }
        _tmpPermissions = DatabaseConverters.jsonToPermissions(_tmp);
        final Share _tmpShare;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShare)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfShare);
        }
        _tmpShare = DatabaseConverters.jsonToShare(_tmp_1);
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        _item = new FileData(_tmpId,_tmpFileContext,_tmpContextID,_tmpProjectID,_tmpFolderID,_tmpName,_tmpType,_tmpCreationTimestamp,_tmpLastModifiedTimestamp,_tmpDownloadTimestamp,_tmpSize,_tmpUploadSession,_tmpAppSpaceUri,_tmpAppSpaceThumbnailUri,_tmpUploaded,_tmpDownloaded,_tmpContentProviderUri,_tmpMimeType,_tmpLastFileDownloadAttempt,_tmpLastFileTNDownloadAttempt,_tmpCreatorID,_tmpPermissions,_tmpShare,_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the current row of a raw-query cursor; columns missing from the result are read as null.
  private FileData __entityCursorConverterOfFileData(final Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, rather than throwing as the
    // strict lookup does.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfFileContext = cursor.getColumnIndex("fileContext");
    final int _cursorIndexOfContextID = cursor.getColumnIndex("contextID");
    final int _cursorIndexOfProjectID = cursor.getColumnIndex("projectID");
    final int _cursorIndexOfFolderID = cursor.getColumnIndex("folderID");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfCreationTimestamp = cursor.getColumnIndex("creationTimestamp");
    final int _cursorIndexOfLastModifiedTimestamp = cursor.getColumnIndex("lastModifiedTimestamp");
    final int _cursorIndexOfDownloadTimestamp = cursor.getColumnIndex("downloadTimestamp");
    final int _cursorIndexOfSize = cursor.getColumnIndex("size");
    final int _cursorIndexOfUploadSession = cursor.getColumnIndex("uploadSession");
    final int _cursorIndexOfAppSpaceUri = cursor.getColumnIndex("appSpaceUri");
    final int _cursorIndexOfAppSpaceThumbnailUri = cursor.getColumnIndex("appSpaceThumbnailUri");
    final int _cursorIndexOfUploaded = cursor.getColumnIndex("uploaded");
    final int _cursorIndexOfDownloaded = cursor.getColumnIndex("downloaded");
    final int _cursorIndexOfContentProviderUri = cursor.getColumnIndex("contentProviderUri");
    final int _cursorIndexOfMimeType = cursor.getColumnIndex("mimeType");
    final int _cursorIndexOfLastFileDownloadAttempt = cursor.getColumnIndex("lastFileDownloadAttempt");
    final int _cursorIndexOfLastFileTNDownloadAttempt = cursor.getColumnIndex("lastFileTNDownloadAttempt");
    final int _cursorIndexOfCreatorID = cursor.getColumnIndex("creatorID");
    final int _cursorIndexOfPermissions = cursor.getColumnIndex("permissions");
    final int _cursorIndexOfShare = cursor.getColumnIndex("share");
    final int _cursorIndexOfDuration = cursor.getColumnIndex("duration");
    final FileData _entity;
    final String _tmpId;
    // The -1 check must come first, because calling isNull or a getter with index -1 would fail.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _tmpFileContext;
    if (_cursorIndexOfFileContext == -1 || cursor.isNull(_cursorIndexOfFileContext)) {
      _tmpFileContext = null;
    } else {
      _tmpFileContext = cursor.getString(_cursorIndexOfFileContext);
    }
    final String _tmpContextID;
    if (_cursorIndexOfContextID == -1 || cursor.isNull(_cursorIndexOfContextID)) {
      _tmpContextID = null;
    } else {
      _tmpContextID = cursor.getString(_cursorIndexOfContextID);
    }
    final String _tmpProjectID;
    if (_cursorIndexOfProjectID == -1 || cursor.isNull(_cursorIndexOfProjectID)) {
      _tmpProjectID = null;
    } else {
      _tmpProjectID = cursor.getString(_cursorIndexOfProjectID);
    }
    final String _tmpFolderID;
    if (_cursorIndexOfFolderID == -1 || cursor.isNull(_cursorIndexOfFolderID)) {
      _tmpFolderID = null;
    } else {
      _tmpFolderID = cursor.getString(_cursorIndexOfFolderID);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpType;
    if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getString(_cursorIndexOfType);
    }
    final Long _tmpCreationTimestamp;
    if (_cursorIndexOfCreationTimestamp == -1 || cursor.isNull(_cursorIndexOfCreationTimestamp)) {
      _tmpCreationTimestamp = null;
    } else {
      _tmpCreationTimestamp = cursor.getLong(_cursorIndexOfCreationTimestamp);
    }
    final Long _tmpLastModifiedTimestamp;
    if (_cursorIndexOfLastModifiedTimestamp == -1 || cursor.isNull(_cursorIndexOfLastModifiedTimestamp)) {
      _tmpLastModifiedTimestamp = null;
    } else {
      _tmpLastModifiedTimestamp = cursor.getLong(_cursorIndexOfLastModifiedTimestamp);
    }
    final Long _tmpDownloadTimestamp;
    if (_cursorIndexOfDownloadTimestamp == -1 || cursor.isNull(_cursorIndexOfDownloadTimestamp)) {
      _tmpDownloadTimestamp = null;
    } else {
      _tmpDownloadTimestamp = cursor.getLong(_cursorIndexOfDownloadTimestamp);
    }
    final Long _tmpSize;
    if (_cursorIndexOfSize == -1 || cursor.isNull(_cursorIndexOfSize)) {
      _tmpSize = null;
    } else {
      _tmpSize = cursor.getLong(_cursorIndexOfSize);
    }
    final String _tmpUploadSession;
    if (_cursorIndexOfUploadSession == -1 || cursor.isNull(_cursorIndexOfUploadSession)) {
      _tmpUploadSession = null;
    } else {
      _tmpUploadSession = cursor.getString(_cursorIndexOfUploadSession);
    }
    final String _tmpAppSpaceUri;
    if (_cursorIndexOfAppSpaceUri == -1 || cursor.isNull(_cursorIndexOfAppSpaceUri)) {
      _tmpAppSpaceUri = null;
    } else {
      _tmpAppSpaceUri = cursor.getString(_cursorIndexOfAppSpaceUri);
    }
    final String _tmpAppSpaceThumbnailUri;
    if (_cursorIndexOfAppSpaceThumbnailUri == -1 || cursor.isNull(_cursorIndexOfAppSpaceThumbnailUri)) {
      _tmpAppSpaceThumbnailUri = null;
    } else {
      _tmpAppSpaceThumbnailUri = cursor.getString(_cursorIndexOfAppSpaceThumbnailUri);
    }
    final Double _tmpUploaded;
    if (_cursorIndexOfUploaded == -1 || cursor.isNull(_cursorIndexOfUploaded)) {
      _tmpUploaded = null;
    } else {
      _tmpUploaded = cursor.getDouble(_cursorIndexOfUploaded);
    }
    final Double _tmpDownloaded;
    if (_cursorIndexOfDownloaded == -1 || cursor.isNull(_cursorIndexOfDownloaded)) {
      _tmpDownloaded = null;
    } else {
      _tmpDownloaded = cursor.getDouble(_cursorIndexOfDownloaded);
    }
    final String _tmpContentProviderUri;
    if (_cursorIndexOfContentProviderUri == -1 || cursor.isNull(_cursorIndexOfContentProviderUri)) {
      _tmpContentProviderUri = null;
    } else {
      _tmpContentProviderUri = cursor.getString(_cursorIndexOfContentProviderUri);
    }
    final String _tmpMimeType;
    if (_cursorIndexOfMimeType == -1 || cursor.isNull(_cursorIndexOfMimeType)) {
      _tmpMimeType = null;
    } else {
      _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
    }
    final Long _tmpLastFileDownloadAttempt;
    if (_cursorIndexOfLastFileDownloadAttempt == -1 || cursor.isNull(_cursorIndexOfLastFileDownloadAttempt)) {
      _tmpLastFileDownloadAttempt = null;
    } else {
      _tmpLastFileDownloadAttempt = cursor.getLong(_cursorIndexOfLastFileDownloadAttempt);
    }
    final Long _tmpLastFileTNDownloadAttempt;
    if (_cursorIndexOfLastFileTNDownloadAttempt == -1 || cursor.isNull(_cursorIndexOfLastFileTNDownloadAttempt)) {
      _tmpLastFileTNDownloadAttempt = null;
    } else {
      _tmpLastFileTNDownloadAttempt = cursor.getLong(_cursorIndexOfLastFileTNDownloadAttempt);
    }
    final String _tmpCreatorID;
    if (_cursorIndexOfCreatorID == -1 || cursor.isNull(_cursorIndexOfCreatorID)) {
      _tmpCreatorID = null;
    } else {
      _tmpCreatorID = cursor.getString(_cursorIndexOfCreatorID);
    }
    final Permissions _tmpPermissions;
    // Here a missing column yields null without calling the decoder, while a column that is
    // present but NULL still goes through jsonToPermissions, so the two cases may give different
    // objects.
    if (_cursorIndexOfPermissions == -1) {
      _tmpPermissions = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfPermissions)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfPermissions);
      }
      _tmpPermissions = DatabaseConverters.jsonToPermissions(_tmp);
    }
    final Share _tmpShare;
    // Share follows the same two-case rule as permissions: a missing column skips the decoder, a
    // NULL value does not.
    if (_cursorIndexOfShare == -1) {
      _tmpShare = null;
    } else {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfShare)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfShare);
      }
      _tmpShare = DatabaseConverters.jsonToShare(_tmp_1);
    }
    final Long _tmpDuration;
    if (_cursorIndexOfDuration == -1 || cursor.isNull(_cursorIndexOfDuration)) {
      _tmpDuration = null;
    } else {
      _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
    }
    // The column order matches the strict mappers, so a row read here and the same row read
    // through a SELECT * method produce equal field values whenever all columns are present.
    _entity = new FileData(_tmpId,_tmpFileContext,_tmpContextID,_tmpProjectID,_tmpFolderID,_tmpName,_tmpType,_tmpCreationTimestamp,_tmpLastModifiedTimestamp,_tmpDownloadTimestamp,_tmpSize,_tmpUploadSession,_tmpAppSpaceUri,_tmpAppSpaceThumbnailUri,_tmpUploaded,_tmpDownloaded,_tmpContentProviderUri,_tmpMimeType,_tmpLastFileDownloadAttempt,_tmpLastFileTNDownloadAttempt,_tmpCreatorID,_tmpPermissions,_tmpShare,_tmpDuration);
    return _entity;
  }
}
