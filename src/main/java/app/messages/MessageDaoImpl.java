/*
 * Implements MessageDao over a Room database for the craft_messages table. The constructor builds
 * two insertion adapters and several shared prepared statements once. Each write checks that it is
 * not inside a suspending transaction and then runs in its own begin, mark-successful, end
 * transaction, so a thrown exception rolls the work back. Reads bind arguments into pooled
 * RoomSQLiteQuery objects, run them through DBUtil.query and copy each cursor row into a new
 * MessageData. Three reads instead return LiveData tied to the invalidation tracker on
 * craft_messages, so they re-run while observed whenever that table changes. The 20-column order
 * used when binding and when reading must stay in step with the MessageData fields.
 */
package app.messages;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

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
 * Every adapter and statement field below is bound to the one RoomDatabase passed to the
 * constructor. An instance therefore only ever reads and writes that database's craft_messages
 * table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl implements MessageDao {
  // Database that every statement and query here runs against. It also supplies the transaction
  // calls and the invalidation tracker behind the LiveData reads.
  private final RoomDatabase __db;

  // Writes a MessageData with INSERT OR IGNORE. If a row with a conflicting unique key already
  // exists, that row is left untouched and the new values are dropped without an error.
  private final EntityInsertionAdapter<MessageData> __insertionAdapterOfMessageData;

  // Writes a MessageData with INSERT OR REPLACE. Any row that conflicts on a unique key is removed
  // and the passed message is stored in its place. As a private field, it is used only by
  // deleteMessage in this class.
  private final EntityInsertionAdapter<MessageData> __deletionAdapterOfMessageData;

  // Each SharedSQLiteStatement holds one fixed SQL text, given by createQuery in the constructor.
  // acquire hands out a compiled statement and release returns it, so repeated calls can reuse the
  // same compiled SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByContext;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByContextOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Sets uploadProgress and size together, in one statement, for rows whose id matches.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadProgress;

  // Stores an absolute failure count for rows whose id matches. Nothing here increments the value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadFailureCount;

  // Sets downloadProgress and overwrites size for rows whose id matches, mirroring the upload
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadProgress;

  // Changes senderName on rows selected by context id and sender id, skipping rows that already
  // hold the new name.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSenderName;

  // Builds every adapter and shared statement up front and runs no SQL itself. createQuery only
  // supplies text, which Room compiles when a statement is first acquired.
  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageData = new EntityInsertionAdapter<MessageData>(__db) {
      @Override
      public String createQuery() {
        // The 20 placeholders are filled by bind in exactly this column order. Adding or moving a
        // column means changing the column list, the number of ? marks and the bind indexes
        // together.
        return "INSERT OR IGNORE INTO `craft_messages` (`id`,`senderId`,`text`,`contextId`,`messageContext`,`timestamp`,`source`,`state`,`senderName`,`name`,`mimeType`,`size`,`serverLocation`,`serverThumbLocation`,`dataLocation`,`uploadProgress`,`downloadProgress`,`uploadFailureCount`,`lastLoadAttempt`,`lastThumbnailLoadAttempt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageData value) {
        // Each nullable getter is checked first because bindString, bindLong and bindDouble take
        // non-null values. A null field is stored as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSenderId());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getContextId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContextId());
        }
        if (value.getMessageContext() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessageContext());
        }
        // timestamp is bound with no null check, so every row written through this adapter gets a
        // numeric timestamp. The age-based delete statements compare against it.
        stmt.bindLong(6, value.getTimestamp());
        if (value.getSource() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSource());
        }
        if (value.getState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getState());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSenderName());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMimeType());
        }
        // size is nullable. A null becomes SQL NULL, which SUM in getMessageCacheSize skips rather
        // than counting as zero.
        if (value.getSize() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getSize());
        }
        if (value.getServerLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getServerLocation());
        }
        if (value.getServerThumbLocation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getServerThumbLocation());
        }
        if (value.getDataLocation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDataLocation());
        }
        // Progress values go in as doubles. getMessagesForSender compares uploadProgress against
        // 100 and treats NULL as not yet finished, so leaving it null keeps a message in that
        // list.
        if (value.getUploadProgress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getUploadProgress());
        }
        if (value.getDownloadProgress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getDownloadProgress());
        }
        // uploadFailureCount is bound with no null check. getMessagesForSender drops a message
        // once this column reaches 3.
        stmt.bindLong(18, value.getUploadFailureCount());
        // The two load-attempt times are optional. Null is stored as SQL NULL, and readers turn it
        // back into a null Long.
        if (value.getLastLoadAttempt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getLastLoadAttempt());
        }
        if (value.getLastThumbnailLoadAttempt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLastThumbnailLoadAttempt());
        }
      }
    };
    // Uses the same bind layout as the insertion adapter above. Only the conflict clause in
    // createQuery differs, so both must change together if columns change.
    this.__deletionAdapterOfMessageData = new EntityInsertionAdapter<MessageData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes the conflicting row before inserting. No column of the old row
        // survives unless the passed object carries it again.
        return "INSERT OR REPLACE INTO `craft_messages` (`id`,`senderId`,`text`,`contextId`,`messageContext`,`timestamp`,`source`,`state`,`senderName`,`name`,`mimeType`,`size`,`serverLocation`,`serverThumbLocation`,`dataLocation`,`uploadProgress`,`downloadProgress`,`uploadFailureCount`,`lastLoadAttempt`,`lastThumbnailLoadAttempt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSenderId());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getContextId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContextId());
        }
        if (value.getMessageContext() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessageContext());
        }
        // Same position and no null check as in the OR IGNORE adapter, so a replaced row always
        // gets the passed object's timestamp.
        stmt.bindLong(6, value.getTimestamp());
        if (value.getSource() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSource());
        }
        if (value.getState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getState());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSenderName());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMimeType());
        }
        if (value.getSize() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getSize());
        }
        if (value.getServerLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getServerLocation());
        }
        if (value.getServerThumbLocation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getServerThumbLocation());
        }
        if (value.getDataLocation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDataLocation());
        }
        if (value.getUploadProgress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getUploadProgress());
        }
        if (value.getDownloadProgress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getDownloadProgress());
        }
        // Binding the passed count here resets any stored failure count to whatever the object
        // holds, for example 0 for a fresh object.
        stmt.bindLong(18, value.getUploadFailureCount());
        if (value.getLastLoadAttempt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getLastLoadAttempt());
        }
        if (value.getLastThumbnailLoadAttempt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLastThumbnailLoadAttempt());
        }
      }
    };
    // Has no WHERE clause, so it clears every message row at once.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM craft_messages";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cutoff is inclusive: with ? bound to 1000, a row stamped 1000 is removed and a row
        // stamped 1001 stays.
        final String _query = "DELETE FROM craft_messages WHERE timestamp  <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByContext = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // messageContext is matched with LIKE, so % and _ in the argument act as wildcards.
        // SQLite's LIKE also ignores case for ASCII letters.
        final String _query = "DELETE FROM craft_messages WHERE messageContext LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByContextOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold: the same LIKE match as the context-only delete, plus the
        // inclusive timestamp cutoff.
        final String _query = "DELETE FROM craft_messages WHERE messageContext LIKE ? AND timestamp <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches ids with LIKE rather than =. An argument with no % or _ selects the same ids as
        // equality, except that ASCII letter case is ignored.
        final String _query = "DELETE FROM craft_messages WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is progress, then size, then id. updateUploadProgress binds indexes 1,
        // 2 and 3 in that order.
        final String _query = "UPDATE craft_messages SET uploadProgress = ?, size = ? WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadFailureCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is count, then id, matching the binds in updateUploadFailureCount.
        final String _query = "UPDATE craft_messages SET uploadFailureCount = ? WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the upload statement. downloadProgress and size are both overwritten, so a
        // caller that only wants progress must pass the current size.
        final String _query = "UPDATE craft_messages SET downloadProgress = ?, size = ? WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSenderName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL, NULL != x is never true, so the OR senderName IS NULL branch is what lets rows
        // with no name yet be filled in. Rows already holding the new name are skipped.
        final String _query = "UPDATE craft_messages SET senderName = ? WHERE contextId LIKE ? AND senderId LIKE ? AND (senderName != ? OR senderName IS NULL)";
        return _query;
      }
    };
  }

  // Tells Room which type converter classes this DAO needs. None are needed, because every column
  // maps to a String, a number or their boxed forms.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps a row of an arbitrary query; columns missing from the result are skipped.
  private MessageData readMessage(final Cursor _cursor) {
    // getColumnIndex returns -1 when the result has no column of that name, unlike
    // getColumnIndexOrThrow in the fixed queries. Each -1 leaves that field as the no-argument
    // MessageData constructor set it.
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfSenderId = _cursor.getColumnIndex("senderId");
    final int _cursorIndexOfText = _cursor.getColumnIndex("text");
    final int _cursorIndexOfContextId = _cursor.getColumnIndex("contextId");
    final int _cursorIndexOfMessageContext = _cursor.getColumnIndex("messageContext");
    final int _cursorIndexOfTimestamp = _cursor.getColumnIndex("timestamp");
    final int _cursorIndexOfSource = _cursor.getColumnIndex("source");
    final int _cursorIndexOfState = _cursor.getColumnIndex("state");
    final int _cursorIndexOfSenderName = _cursor.getColumnIndex("senderName");
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    final int _cursorIndexOfMimeType = _cursor.getColumnIndex("mimeType");
    final int _cursorIndexOfSize = _cursor.getColumnIndex("size");
    final int _cursorIndexOfServerLocation = _cursor.getColumnIndex("serverLocation");
    final int _cursorIndexOfServerThumbLocation = _cursor.getColumnIndex("serverThumbLocation");
    final int _cursorIndexOfDataLocation = _cursor.getColumnIndex("dataLocation");
    final int _cursorIndexOfUploadProgress = _cursor.getColumnIndex("uploadProgress");
    final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndex("downloadProgress");
    final int _cursorIndexOfUploadFailureCount = _cursor.getColumnIndex("uploadFailureCount");
    final int _cursorIndexOfLastLoadAttempt = _cursor.getColumnIndex("lastLoadAttempt");
    final int _cursorIndexOfLastThumbnailLoadAttempt = _cursor.getColumnIndex("lastThumbnailLoadAttempt");
    // Builds a fresh object for the current row only. The caller moves the cursor and owns closing
    // it.
    final MessageData _item;
    _item = new MessageData();
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      // Checks isNull before getString so a SQL NULL becomes a Java null, rather than relying on
      // how the cursor converts a missing value.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getString(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfSenderId != -1) {
      final String _tmpSenderId;
      if (_cursor.isNull(_cursorIndexOfSenderId)) {
        _tmpSenderId = null;
      } else {
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
      }
      _item.setSenderId(_tmpSenderId);
    }
    if (_cursorIndexOfText != -1) {
      final String _tmpText;
      if (_cursor.isNull(_cursorIndexOfText)) {
        _tmpText = null;
      } else {
        _tmpText = _cursor.getString(_cursorIndexOfText);
      }
      _item.setText(_tmpText);
    }
    if (_cursorIndexOfContextId != -1) {
      final String _tmpContextId;
      if (_cursor.isNull(_cursorIndexOfContextId)) {
        _tmpContextId = null;
      } else {
        _tmpContextId = _cursor.getString(_cursorIndexOfContextId);
      }
      _item.setContextId(_tmpContextId);
    }
    if (_cursorIndexOfMessageContext != -1) {
      final String _tmpMessageContext;
      if (_cursor.isNull(_cursorIndexOfMessageContext)) {
        _tmpMessageContext = null;
      } else {
        _tmpMessageContext = _cursor.getString(_cursorIndexOfMessageContext);
      }
      _item.setMessageContext(_tmpMessageContext);
    }
    // timestamp is read with no isNull check, so this column is treated as always holding a
    // number.
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
      _item.setTimestamp(_tmpTimestamp);
    }
    if (_cursorIndexOfSource != -1) {
      final String _tmpSource;
      if (_cursor.isNull(_cursorIndexOfSource)) {
        _tmpSource = null;
      } else {
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
      }
      _item.setSource(_tmpSource);
    }
    if (_cursorIndexOfState != -1) {
      final String _tmpState;
      if (_cursor.isNull(_cursorIndexOfState)) {
        _tmpState = null;
      } else {
        _tmpState = _cursor.getString(_cursorIndexOfState);
      }
      _item.setState(_tmpState);
    }
    if (_cursorIndexOfSenderName != -1) {
      final String _tmpSenderName;
      if (_cursor.isNull(_cursorIndexOfSenderName)) {
        _tmpSenderName = null;
      } else {
        _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
      }
      _item.setSenderName(_tmpSenderName);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
      _item.setName(_tmpName);
    }
    if (_cursorIndexOfMimeType != -1) {
      final String _tmpMimeType;
      if (_cursor.isNull(_cursorIndexOfMimeType)) {
        _tmpMimeType = null;
      } else {
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
      }
      _item.setMimeType(_tmpMimeType);
    }
    // size is read into a boxed Long, so a NULL size stays null instead of becoming a number.
    if (_cursorIndexOfSize != -1) {
      final Long _tmpSize;
      if (_cursor.isNull(_cursorIndexOfSize)) {
        _tmpSize = null;
      } else {
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
      }
      _item.setSize(_tmpSize);
    }
    if (_cursorIndexOfServerLocation != -1) {
      final String _tmpServerLocation;
      if (_cursor.isNull(_cursorIndexOfServerLocation)) {
        _tmpServerLocation = null;
      } else {
        _tmpServerLocation = _cursor.getString(_cursorIndexOfServerLocation);
      }
      _item.setServerLocation(_tmpServerLocation);
    }
    if (_cursorIndexOfServerThumbLocation != -1) {
      final String _tmpServerThumbLocation;
      if (_cursor.isNull(_cursorIndexOfServerThumbLocation)) {
        _tmpServerThumbLocation = null;
      } else {
        _tmpServerThumbLocation = _cursor.getString(_cursorIndexOfServerThumbLocation);
      }
      _item.setServerThumbLocation(_tmpServerThumbLocation);
    }
    if (_cursorIndexOfDataLocation != -1) {
      final String _tmpDataLocation;
      if (_cursor.isNull(_cursorIndexOfDataLocation)) {
        _tmpDataLocation = null;
      } else {
        _tmpDataLocation = _cursor.getString(_cursorIndexOfDataLocation);
      }
      _item.setDataLocation(_tmpDataLocation);
    }
    // Progress is read back as a boxed Double. That keeps unset progress distinct from 0.0 for the
    // < 100 test in getMessagesForSender.
    if (_cursorIndexOfUploadProgress != -1) {
      final Double _tmpUploadProgress;
      if (_cursor.isNull(_cursorIndexOfUploadProgress)) {
        _tmpUploadProgress = null;
      } else {
        _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
      }
      _item.setUploadProgress(_tmpUploadProgress);
    }
    if (_cursorIndexOfDownloadProgress != -1) {
      final Double _tmpDownloadProgress;
      if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
        _tmpDownloadProgress = null;
      } else {
        _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
      }
      _item.setDownloadProgress(_tmpDownloadProgress);
    }
    // uploadFailureCount is a primitive int read with no null check, matching how the adapters
    // always bind it.
    if (_cursorIndexOfUploadFailureCount != -1) {
      final int _tmpUploadFailureCount;
      _tmpUploadFailureCount = _cursor.getInt(_cursorIndexOfUploadFailureCount);
      _item.setUploadFailureCount(_tmpUploadFailureCount);
    }
    if (_cursorIndexOfLastLoadAttempt != -1) {
      final Long _tmpLastLoadAttempt;
      if (_cursor.isNull(_cursorIndexOfLastLoadAttempt)) {
        _tmpLastLoadAttempt = null;
      } else {
        _tmpLastLoadAttempt = _cursor.getLong(_cursorIndexOfLastLoadAttempt);
      }
      _item.setLastLoadAttempt(_tmpLastLoadAttempt);
    }
    if (_cursorIndexOfLastThumbnailLoadAttempt != -1) {
      final Long _tmpLastThumbnailLoadAttempt;
      if (_cursor.isNull(_cursorIndexOfLastThumbnailLoadAttempt)) {
        _tmpLastThumbnailLoadAttempt = null;
      } else {
        _tmpLastThumbnailLoadAttempt = _cursor.getLong(_cursorIndexOfLastThumbnailLoadAttempt);
      }
      _item.setLastThumbnailLoadAttempt(_tmpLastThumbnailLoadAttempt);
    }
    return _item;
  }

  // Runs the OR IGNORE insert in its own transaction. If a message with the same unique key is
  // already stored, the call returns normally and the stored row is unchanged.
  @Override
  public void insertMessage(final MessageData message) {
    // Throws if the current thread is inside a suspending transaction, where this blocking write
    // must not start.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageData.insert(message);
      // Marking success before endTransaction is what commits the write. If insert throws, this
      // line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Goes through the OR REPLACE adapter. Any row conflicting on a unique key is dropped and the
  // passed message is written in its place, so after the call a row with these values is present.
  @Override
  public void deleteMessage(final MessageData message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageData.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites uploadProgress and size on every row whose id LIKE-matches the argument. Matching
  // no row is not an error.
  @Override
  public void updateUploadProgress(final String id, final double uploadProgress, final long size) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one if that statement is busy. The
    // release in the finally block hands it back for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadProgress.acquire();
    // Bind indexes follow the ? order in the SQL: progress at 1, size at 2, id at 3.
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, uploadProgress);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, size);
    _argIndex = 3;
    // A null id binds NULL, and id LIKE NULL is never true, so no row changes.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // All arguments are bound before the transaction opens. Only the execution itself runs inside
    // the transaction.
    __db.beginTransaction();
    try {
      // The affected-row count from executeUpdateDelete is discarded, so callers cannot tell
      // whether the id existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, on success and on failure alike, because both sit in the
      // same finally block.
      __preparedStmtOfUpdateUploadProgress.release(_stmt);
    }
  }

  // Stores an absolute count rather than adding one. Setting 3 removes the message from
  // getMessagesForSender's results, and setting 0 brings it back if its other conditions hold.
  @Override
  public void updateUploadFailureCount(final String id, final int uploadFailureCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadFailureCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uploadFailureCount);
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
      __preparedStmtOfUpdateUploadFailureCount.release(_stmt);
    }
  }

  // Same flow as updateUploadProgress, but for the download column. size is overwritten with the
  // value passed.
  @Override
  public void updateDownloadProgress(final String id, final double downloadProgress,
      final long size) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadProgress.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, downloadProgress);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, size);
    _argIndex = 3;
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
      __preparedStmtOfUpdateDownloadProgress.release(_stmt);
    }
  }

  // Renames a sender within one conversation context. Rows whose contextId and senderId LIKE-match
  // the arguments get the new senderName, and rows already holding it are left alone.
  @Override
  public void updateSenderName(final String contextId, final String senderId,
      final String senderName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSenderName.acquire();
    int _argIndex = 1;
    // senderName fills two slots: index 1 for the SET value and index 4 for the != comparison. If
    // it is null, only rows whose name is already NULL match, and they stay NULL.
    if (senderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, senderName);
    }
    _argIndex = 2;
    // This argument is compared with the contextId column. getMessagesForSender instead matches
    // its context argument against messageContext.
    if (contextId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contextId);
    }
    _argIndex = 3;
    if (senderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, senderId);
    }
    _argIndex = 4;
    if (senderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, senderName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSenderName.release(_stmt);
    }
  }

  // Returns the row whose id LIKE-matches the argument, or null when none does. If % or _ in the
  // argument match several rows, only the first row the cursor yields is returned.
  @Override
  public MessageData getMessageById(final String id) {
    final String _sql = "SELECT * from craft_messages WHERE id LIKE ?";
    // Borrows a query object from Room's pool with one argument slot. It goes back to the pool in
    // the finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Read queries make the same suspending-transaction check as the writes before touching the
    // database.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means there is no
    // cancellation signal. The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every entity column must be present in the SELECT * result. A missing one makes
      // getColumnIndexOrThrow throw IllegalArgumentException naming it.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextId");
      final int _cursorIndexOfMessageContext = CursorUtil.getColumnIndexOrThrow(_cursor, "messageContext");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfServerLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "serverLocation");
      final int _cursorIndexOfServerThumbLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "serverThumbLocation");
      final int _cursorIndexOfDataLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dataLocation");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadFailureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailureCount");
      final int _cursorIndexOfLastLoadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoadAttempt");
      final int _cursorIndexOfLastThumbnailLoadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastThumbnailLoadAttempt");
      final MessageData _result;
      // moveToFirst returns false for an empty result, which leads to the null branch. Otherwise
      // only that first row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new MessageData();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSenderId;
        if (_cursor.isNull(_cursorIndexOfSenderId)) {
          _tmpSenderId = null;
        } else {
          _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        }
        _result.setSenderId(_tmpSenderId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _result.setText(_tmpText);
        final String _tmpContextId;
        if (_cursor.isNull(_cursorIndexOfContextId)) {
          _tmpContextId = null;
        } else {
          _tmpContextId = _cursor.getString(_cursorIndexOfContextId);
        }
        _result.setContextId(_tmpContextId);
        final String _tmpMessageContext;
        if (_cursor.isNull(_cursorIndexOfMessageContext)) {
          _tmpMessageContext = null;
        } else {
          _tmpMessageContext = _cursor.getString(_cursorIndexOfMessageContext);
        }
        _result.setMessageContext(_tmpMessageContext);
        // timestamp is copied with no isNull check, matching the non-null way the adapters always
        // bind it.
        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _result.setSource(_tmpSource);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpSenderName;
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpSenderName = null;
        } else {
          _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        _result.setSenderName(_tmpSenderName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        _result.setSize(_tmpSize);
        final String _tmpServerLocation;
        if (_cursor.isNull(_cursorIndexOfServerLocation)) {
          _tmpServerLocation = null;
        } else {
          _tmpServerLocation = _cursor.getString(_cursorIndexOfServerLocation);
        }
        _result.setServerLocation(_tmpServerLocation);
        final String _tmpServerThumbLocation;
        if (_cursor.isNull(_cursorIndexOfServerThumbLocation)) {
          _tmpServerThumbLocation = null;
        } else {
          _tmpServerThumbLocation = _cursor.getString(_cursorIndexOfServerThumbLocation);
        }
        _result.setServerThumbLocation(_tmpServerThumbLocation);
        final String _tmpDataLocation;
        if (_cursor.isNull(_cursorIndexOfDataLocation)) {
          _tmpDataLocation = null;
        } else {
          _tmpDataLocation = _cursor.getString(_cursorIndexOfDataLocation);
        }
        _result.setDataLocation(_tmpDataLocation);
        final Double _tmpUploadProgress;
        if (_cursor.isNull(_cursorIndexOfUploadProgress)) {
          _tmpUploadProgress = null;
        } else {
          _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
        }
        _result.setUploadProgress(_tmpUploadProgress);
        final Double _tmpDownloadProgress;
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _tmpDownloadProgress = null;
        } else {
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
        }
        _result.setDownloadProgress(_tmpDownloadProgress);
        // The failure count is read as a primitive int, so it can never come back null.
        _result.setUploadFailureCount(_cursor.getInt(_cursorIndexOfUploadFailureCount));
        final Long _tmpLastLoadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastLoadAttempt)) {
          _tmpLastLoadAttempt = null;
        } else {
          _tmpLastLoadAttempt = _cursor.getLong(_cursorIndexOfLastLoadAttempt);
        }
        _result.setLastLoadAttempt(_tmpLastLoadAttempt);
        final Long _tmpLastThumbnailLoadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastThumbnailLoadAttempt)) {
          _tmpLastThumbnailLoadAttempt = null;
        } else {
          _tmpLastThumbnailLoadAttempt = _cursor.getLong(_cursorIndexOfLastThumbnailLoadAttempt);
        }
        _result.setLastThumbnailLoadAttempt(_tmpLastThumbnailLoadAttempt);
      } else {
        // No row matched the id, so the method returns null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object returns to the pool, on both the normal and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the SQL at call time because the IN list needs one placeholder per id. For example,
  // three ids give "IN (?,?,?)".
  @Override
  public List<MessageData> getMessagesByIds(final String[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from craft_messages WHERE id IN (");
    // A null array throws NullPointerException here, before any query object is taken from the
    // pool.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, since the statement has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null entry binds NULL, which IN never matches, so it adds no row. A repeated id also adds
    // no extra row, because each row is tested once against the whole list.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextId");
      final int _cursorIndexOfMessageContext = CursorUtil.getColumnIndexOrThrow(_cursor, "messageContext");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfServerLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "serverLocation");
      final int _cursorIndexOfServerThumbLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "serverThumbLocation");
      final int _cursorIndexOfDataLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dataLocation");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadFailureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailureCount");
      final int _cursorIndexOfLastLoadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoadAttempt");
      final int _cursorIndexOfLastThumbnailLoadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastThumbnailLoadAttempt");
      // Rows come back in SQLite's scan order, not in the order of ids. Ids with no stored row are
      // simply absent, so the list can be shorter than the array.
      final List<MessageData> _result = new ArrayList<MessageData>(_cursor.getCount());
      // moveToNext starts from before the first row and visits each row once. An empty result
      // leaves the list empty rather than returning null.
      while (_cursor.moveToNext()) {
        final MessageData _item_1;
        _item_1 = new MessageData();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpSenderId;
        if (_cursor.isNull(_cursorIndexOfSenderId)) {
          _tmpSenderId = null;
        } else {
          _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        }
        _item_1.setSenderId(_tmpSenderId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item_1.setText(_tmpText);
        final String _tmpContextId;
        if (_cursor.isNull(_cursorIndexOfContextId)) {
          _tmpContextId = null;
        } else {
          _tmpContextId = _cursor.getString(_cursorIndexOfContextId);
        }
        _item_1.setContextId(_tmpContextId);
        final String _tmpMessageContext;
        if (_cursor.isNull(_cursorIndexOfMessageContext)) {
          _tmpMessageContext = null;
        } else {
          _tmpMessageContext = _cursor.getString(_cursorIndexOfMessageContext);
        }
        _item_1.setMessageContext(_tmpMessageContext);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item_1.setTimestamp(_tmpTimestamp);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item_1.setSource(_tmpSource);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item_1.setState(_tmpState);
        final String _tmpSenderName;
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpSenderName = null;
        } else {
          _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        _item_1.setSenderName(_tmpSenderName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item_1.setMimeType(_tmpMimeType);
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        _item_1.setSize(_tmpSize);
        final String _tmpServerLocation;
        if (_cursor.isNull(_cursorIndexOfServerLocation)) {
          _tmpServerLocation = null;
        } else {
          _tmpServerLocation = _cursor.getString(_cursorIndexOfServerLocation);
        }
        _item_1.setServerLocation(_tmpServerLocation);
        final String _tmpServerThumbLocation;
        if (_cursor.isNull(_cursorIndexOfServerThumbLocation)) {
          _tmpServerThumbLocation = null;
        } else {
          _tmpServerThumbLocation = _cursor.getString(_cursorIndexOfServerThumbLocation);
        }
        _item_1.setServerThumbLocation(_tmpServerThumbLocation);
        final String _tmpDataLocation;
        if (_cursor.isNull(_cursorIndexOfDataLocation)) {
          _tmpDataLocation = null;
        } else {
          _tmpDataLocation = _cursor.getString(_cursorIndexOfDataLocation);
        }
        _item_1.setDataLocation(_tmpDataLocation);
        final Double _tmpUploadProgress;
        if (_cursor.isNull(_cursorIndexOfUploadProgress)) {
          _tmpUploadProgress = null;
        } else {
          _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
        }
        _item_1.setUploadProgress(_tmpUploadProgress);
        final Double _tmpDownloadProgress;
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _tmpDownloadProgress = null;
        } else {
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
        }
        _item_1.setDownloadProgress(_tmpDownloadProgress);
        final int _tmpUploadFailureCount;
        _tmpUploadFailureCount = _cursor.getInt(_cursorIndexOfUploadFailureCount);
        _item_1.setUploadFailureCount(_tmpUploadFailureCount);
        final Long _tmpLastLoadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastLoadAttempt)) {
          _tmpLastLoadAttempt = null;
        } else {
          _tmpLastLoadAttempt = _cursor.getLong(_cursorIndexOfLastLoadAttempt);
        }
        _item_1.setLastLoadAttempt(_tmpLastLoadAttempt);
        final Long _tmpLastThumbnailLoadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastThumbnailLoadAttempt)) {
          _tmpLastThumbnailLoadAttempt = null;
        } else {
          _tmpLastThumbnailLoadAttempt = _cursor.getLong(_cursorIndexOfLastThumbnailLoadAttempt);
        }
        _item_1.setLastThumbnailLoadAttempt(_tmpLastThumbnailLoadAttempt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists messages still awaiting upload for one sender. The contextId argument is matched against
  // the messageContext column and senderId against senderId, both with LIKE. Rows must also have
  // fewer than 3 failures, progress under 100 or unset, and a state other than delivered.
  @Override
  public List<MessageData> getMessagesForSender(final String contextId, final String senderId) {
    // A row whose state is NULL is excluded too, because NULL NOT LIKE 'delivered' is not true.
    // LIKE ignores ASCII case, so 'Delivered' is excluded as well. Progress 100 is excluded while
    // 99.5 is kept.
    final String _sql = "SELECT * FROM craft_messages WHERE messageContext LIKE ? AND uploadFailureCount < 3 AND senderId LIKE ? AND (uploadProgress < 100 OR uploadProgress IS NULL) AND state NOT LIKE 'delivered'";
    // Two argument slots: the context value at index 1 and the sender at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and LIKE NULL never matches, so the result is then empty.
    if (contextId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contextId);
    }
    _argIndex = 2;
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextId");
      final int _cursorIndexOfMessageContext = CursorUtil.getColumnIndexOrThrow(_cursor, "messageContext");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfServerLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "serverLocation");
      final int _cursorIndexOfServerThumbLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "serverThumbLocation");
      final int _cursorIndexOfDataLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dataLocation");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadFailureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailureCount");
      final int _cursorIndexOfLastLoadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoadAttempt");
      final int _cursorIndexOfLastThumbnailLoadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastThumbnailLoadAttempt");
      // The list is sized to the row count up front. Every row that passes the WHERE clause is
      // mapped and added in cursor order.
      final List<MessageData> _result = new ArrayList<MessageData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageData _item;
        _item = new MessageData();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSenderId;
        if (_cursor.isNull(_cursorIndexOfSenderId)) {
          _tmpSenderId = null;
        } else {
          _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        }
        _item.setSenderId(_tmpSenderId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final String _tmpContextId;
        if (_cursor.isNull(_cursorIndexOfContextId)) {
          _tmpContextId = null;
        } else {
          _tmpContextId = _cursor.getString(_cursorIndexOfContextId);
        }
        _item.setContextId(_tmpContextId);
        final String _tmpMessageContext;
        if (_cursor.isNull(_cursorIndexOfMessageContext)) {
          _tmpMessageContext = null;
        } else {
          _tmpMessageContext = _cursor.getString(_cursorIndexOfMessageContext);
        }
        _item.setMessageContext(_tmpMessageContext);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpSenderName;
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpSenderName = null;
        } else {
          _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        _item.setSenderName(_tmpSenderName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        _item.setSize(_tmpSize);
        final String _tmpServerLocation;
        if (_cursor.isNull(_cursorIndexOfServerLocation)) {
          _tmpServerLocation = null;
        } else {
          _tmpServerLocation = _cursor.getString(_cursorIndexOfServerLocation);
        }
        _item.setServerLocation(_tmpServerLocation);
        final String _tmpServerThumbLocation;
        if (_cursor.isNull(_cursorIndexOfServerThumbLocation)) {
          _tmpServerThumbLocation = null;
        } else {
          _tmpServerThumbLocation = _cursor.getString(_cursorIndexOfServerThumbLocation);
        }
        _item.setServerThumbLocation(_tmpServerThumbLocation);
        final String _tmpDataLocation;
        if (_cursor.isNull(_cursorIndexOfDataLocation)) {
          _tmpDataLocation = null;
        } else {
          _tmpDataLocation = _cursor.getString(_cursorIndexOfDataLocation);
        }
        _item.setDataLocation(_tmpDataLocation);
        final Double _tmpUploadProgress;
        if (_cursor.isNull(_cursorIndexOfUploadProgress)) {
          _tmpUploadProgress = null;
        } else {
          _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
        }
        _item.setUploadProgress(_tmpUploadProgress);
        final Double _tmpDownloadProgress;
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _tmpDownloadProgress = null;
        } else {
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
        }
        _item.setDownloadProgress(_tmpDownloadProgress);
        final int _tmpUploadFailureCount;
        _tmpUploadFailureCount = _cursor.getInt(_cursorIndexOfUploadFailureCount);
        _item.setUploadFailureCount(_tmpUploadFailureCount);
        final Long _tmpLastLoadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastLoadAttempt)) {
          _tmpLastLoadAttempt = null;
        } else {
          _tmpLastLoadAttempt = _cursor.getLong(_cursorIndexOfLastLoadAttempt);
        }
        _item.setLastLoadAttempt(_tmpLastLoadAttempt);
        final Long _tmpLastThumbnailLoadAttempt;
        if (_cursor.isNull(_cursorIndexOfLastThumbnailLoadAttempt)) {
          _tmpLastThumbnailLoadAttempt = null;
        } else {
          _tmpLastThumbnailLoadAttempt = _cursor.getLong(_cursorIndexOfLastThumbnailLoadAttempt);
        }
        _item.setLastThumbnailLoadAttempt(_tmpLastThumbnailLoadAttempt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData over the whole table. Room re-runs the callable whenever craft_messages is
  // invalidated while the LiveData has active observers.
  @Override
  public LiveData<List<MessageData>> getAllMessages() {
    final String _sql = "SELECT * FROM craft_messages";
    // Acquired once and kept for the whole life of the LiveData, because every recomputation
    // reuses it. It is released only from finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable is not wrapped in a transaction. The string array lists the single
    // table whose changes trigger a reload.
    return __db.getInvalidationTracker().createLiveData(new String[]{"craft_messages"}, false, new Callable<List<MessageData>>() {
      @Override
      public List<MessageData> call() throws Exception {
        // Each run opens a new cursor and builds a new list, so observers receive a fresh List
        // object on every change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextId");
          final int _cursorIndexOfMessageContext = CursorUtil.getColumnIndexOrThrow(_cursor, "messageContext");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfServerLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "serverLocation");
          final int _cursorIndexOfServerThumbLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "serverThumbLocation");
          final int _cursorIndexOfDataLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "dataLocation");
          final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
          final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
          final int _cursorIndexOfUploadFailureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFailureCount");
          final int _cursorIndexOfLastLoadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoadAttempt");
          final int _cursorIndexOfLastThumbnailLoadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastThumbnailLoadAttempt");
          final List<MessageData> _result = new ArrayList<MessageData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageData _item;
            _item = new MessageData();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpSenderId;
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _tmpSenderId = null;
            } else {
              _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            }
            _item.setSenderId(_tmpSenderId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmpText);
            final String _tmpContextId;
            if (_cursor.isNull(_cursorIndexOfContextId)) {
              _tmpContextId = null;
            } else {
              _tmpContextId = _cursor.getString(_cursorIndexOfContextId);
            }
            _item.setContextId(_tmpContextId);
            final String _tmpMessageContext;
            if (_cursor.isNull(_cursorIndexOfMessageContext)) {
              _tmpMessageContext = null;
            } else {
              _tmpMessageContext = _cursor.getString(_cursorIndexOfMessageContext);
            }
            _item.setMessageContext(_tmpMessageContext);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            _item.setSource(_tmpSource);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final String _tmpSenderName;
            if (_cursor.isNull(_cursorIndexOfSenderName)) {
              _tmpSenderName = null;
            } else {
              _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            }
            _item.setSenderName(_tmpSenderName);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            _item.setMimeType(_tmpMimeType);
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            _item.setSize(_tmpSize);
            final String _tmpServerLocation;
            if (_cursor.isNull(_cursorIndexOfServerLocation)) {
              _tmpServerLocation = null;
            } else {
              _tmpServerLocation = _cursor.getString(_cursorIndexOfServerLocation);
            }
            _item.setServerLocation(_tmpServerLocation);
            final String _tmpServerThumbLocation;
            if (_cursor.isNull(_cursorIndexOfServerThumbLocation)) {
              _tmpServerThumbLocation = null;
            } else {
              _tmpServerThumbLocation = _cursor.getString(_cursorIndexOfServerThumbLocation);
            }
            _item.setServerThumbLocation(_tmpServerThumbLocation);
            final String _tmpDataLocation;
            if (_cursor.isNull(_cursorIndexOfDataLocation)) {
              _tmpDataLocation = null;
            } else {
              _tmpDataLocation = _cursor.getString(_cursorIndexOfDataLocation);
            }
            _item.setDataLocation(_tmpDataLocation);
            final Double _tmpUploadProgress;
            if (_cursor.isNull(_cursorIndexOfUploadProgress)) {
              _tmpUploadProgress = null;
            } else {
              _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
            }
            _item.setUploadProgress(_tmpUploadProgress);
            final Double _tmpDownloadProgress;
            if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
              _tmpDownloadProgress = null;
            } else {
              _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
            }
            _item.setDownloadProgress(_tmpDownloadProgress);
            final int _tmpUploadFailureCount;
            _tmpUploadFailureCount = _cursor.getInt(_cursorIndexOfUploadFailureCount);
            _item.setUploadFailureCount(_tmpUploadFailureCount);
            final Long _tmpLastLoadAttempt;
            if (_cursor.isNull(_cursorIndexOfLastLoadAttempt)) {
              _tmpLastLoadAttempt = null;
            } else {
              _tmpLastLoadAttempt = _cursor.getLong(_cursorIndexOfLastLoadAttempt);
            }
            _item.setLastLoadAttempt(_tmpLastLoadAttempt);
            final Long _tmpLastThumbnailLoadAttempt;
            if (_cursor.isNull(_cursorIndexOfLastThumbnailLoadAttempt)) {
              _tmpLastThumbnailLoadAttempt = null;
            } else {
              _tmpLastThumbnailLoadAttempt = _cursor.getLong(_cursorIndexOfLastThumbnailLoadAttempt);
            }
            _item.setLastThumbnailLoadAttempt(_tmpLastThumbnailLoadAttempt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object must stay usable for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Hands the pooled query back when the callable is garbage collected, since nothing else in
      // this flow releases it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the total size over all rows and re-emits on each table change. SUM skips NULL sizes:
  // sizes 100, NULL and 50 give 150, while an empty table or all-NULL sizes give null.
  @Override
  public LiveData<Long> getMessageCacheSize() {
    final String _sql = "SELECT SUM(size) as cacheSize FROM craft_messages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"craft_messages"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An aggregate with no GROUP BY returns one row even on an empty table. The null-valued
          // column, not moveToFirst, is what carries the empty case.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // Column 0 is the single cacheSize column, read by position because the result has
            // only one column.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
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

  // Runs a caller-built query as LiveData. Only craft_messages is watched, so a query that also
  // reads other tables will not refresh when only those change.
  @Override
  public LiveData<List<MessageData>> getMessagesByQuery(final SupportSQLiteQuery query) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"craft_messages"}, false, new Callable<List<MessageData>>() {
      @Override
      public List<MessageData> call() throws Exception {
        // The caller's query is used as given and is not released here, so its lifetime stays with
        // the caller.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<MessageData> _result = new ArrayList<MessageData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // readMessage is used instead of getColumnIndexOrThrow, so a query selecting only some
            // columns still works. The fields it does not select are left at their MessageData
            // defaults.
            final MessageData _item = readMessage(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
