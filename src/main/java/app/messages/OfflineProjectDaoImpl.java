/*
 * Implements OfflineProjectDao on a RoomDatabase, over the offline_projects table with its
 * projectId and lastDownload columns. The constructor builds reusable statements for insert,
 * delete by id and delete all. Each write runs in a transaction that is marked successful only
 * after the statement returns. Reads turn each cursor row into an OfflineProject by building it
 * from projectId and then setting lastDownload. observeProject returns LiveData that reruns its
 * query when Room's invalidation tracker reports a change to offline_projects.
 */
package app.messages;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.ixvovel.mycrafty.data.model.project.OfflineProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineProjectDaoImpl implements OfflineProjectDao {
  // Database that every statement and query here runs against; it also supplies the transaction
  // calls and the invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineProject> __insertionAdapterOfOfflineProject;

  private final EntityDeletionOrUpdateAdapter<OfflineProject> __deletionAdapterOfOfflineProject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfflineProjectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineProject = new EntityInsertionAdapter<OfflineProject>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, SQLite drops a row that would break a table constraint instead of
        // raising an error, so insertProject never overwrites a row that is already stored.
        return "INSERT OR IGNORE INTO `offline_projects` (`projectId`,`lastDownload`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          OfflineProject value) {
        // Null fields must be bound as SQL NULL, because bindString takes a non-null value and
        // bindLong would fail unboxing a null Long. Index 1 is projectId and index 2 is
        // lastDownload, matching the VALUES order.
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
        if (value.getLastDownload() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLastDownload());
        }
      }
    };
    this.__deletionAdapterOfOfflineProject = new EntityDeletionOrUpdateAdapter<OfflineProject>(__db) {
      @Override
      public String createQuery() {
        // Matches on projectId alone, so lastDownload plays no part. A null id binds NULL, and
        // "projectId = NULL" is never true in SQL, so nothing is deleted.
        return "DELETE FROM `offline_projects` WHERE `projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          OfflineProject value) {
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_projects";
        return _query;
      }
    };
  }

  @Override
  public void deleteProject(final OfflineProject offlineProject) {
    // Fails fast if called from inside a suspending Room transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the delete did not throw. endTransaction then
      // commits, or rolls back when an exception skipped the line above.
      __deletionAdapterOfOfflineProject.handle(offlineProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<OfflineProject> observeProject(final String projectId) {
    // LIKE is not plain equality: % and _ in projectId act as wildcards, and SQLite's default LIKE
    // ignores ASCII case, so "ABC" matches a stored "abc". A null projectId gives "LIKE NULL",
    // which matches no row.
    final String _sql = "SELECT * FROM offline_projects WHERE projectId LIKE ?";
    // The statement is bound once here and reused on every LiveData recompute. It goes back to
    // Room's pool only in the callable's finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Recomputes whenever offline_projects is invalidated. The false flag means the callable is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offline_projects"}, false, new Callable<OfflineProject>() {
      @Override
      public OfflineProject call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
          final int _cursorIndexOfLastDownload = CursorUtil.getColumnIndex(_cursor, "lastDownload");
          final OfflineProject _result;
          // Only the first row is read. With no ORDER BY, which match comes first when the pattern
          // matches several rows is not fixed. An empty result yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            _result = new OfflineProject(_tmpProjectId);
            final Long _tmpLastDownload;
            if (_cursor.isNull(_cursorIndexOfLastDownload)) {
              _tmpLastDownload = null;
            } else {
              _tmpLastDownload = _cursor.getLong(_cursorIndexOfLastDownload);
            }
            _result.setLastDownload(_tmpLastDownload);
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

  @Override
  public void insertProject(final OfflineProject offlineProject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineProject.insert(offlineProject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OfflineProject> getAll() {
    final String _sql = "SELECT * from offline_projects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
      final int _cursorIndexOfLastDownload = CursorUtil.getColumnIndex(_cursor, "lastDownload");
      // Sizes the list to the row count up front so adding the rows never grows it.
      final List<OfflineProject> _result = new ArrayList<OfflineProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineProject _item;
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        _item = new OfflineProject(_tmpProjectId);
        final Long _tmpLastDownload;
        if (_cursor.isNull(_cursorIndexOfLastDownload)) {
          _tmpLastDownload = null;
        } else {
          _tmpLastDownload = _cursor.getLong(_cursorIndexOfLastDownload);
        }
        _item.setLastDownload(_tmpLastDownload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled statement on every path, because unlike
      // observeProject this statement is used only once.
      _cursor.close();
      _statement.release();
    }
  }

  // The table's two columns map to String and Long directly, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
