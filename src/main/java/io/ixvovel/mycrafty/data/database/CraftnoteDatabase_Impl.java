/*
 * Implements the app's Room database with three tables, craft_files, offline_projects and
 * craft_messages, and hands out three lazily built DAOs. createOpenHelper supplies a delegate that
 * creates, drops and validates the schema and wires up the invalidation tracker when the database
 * opens. clearAllTables empties all three tables in one transaction, then checkpoints and vacuums
 * the file. The CREATE statements, the validation maps and the identity hash must stay in step
 * with each other.
 */
package io.ixvovel.mycrafty.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.messages.FileDao;
import app.messages.FileDaoImpl;
import app.messages.MessageDao;
import app.messages.MessageDaoImpl;
import app.messages.OfflineProjectDao;
import app.messages.OfflineProjectDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CraftnoteDatabase_Impl extends io.ixvovel.mycrafty.data.database.CraftnoteDatabase {

  /**
   * Cached DAO instances, each created at most once per database object; they are volatile so that
   * a thread skipping the lock in the getters still sees a fully published reference.
   */
  private volatile FileDao _craftFileDao;

  private volatile MessageDao _craftMessageDao;

  private volatile OfflineProjectDao _craftContextDao;

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the builder allowed main-thread queries, since
    // wiping and vacuuming can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or, if a
      // statement throws, none are; no foreign keys are declared, so the delete order carries no
      // constraint.
      super.beginTransaction();
      db.execSQL("DELETE FROM `craft_files`");
      db.execSQL("DELETE FROM `offline_projects`");
      db.execSQL("DELETE FROM `craft_messages`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed; it commits only if
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages back into the main file before VACUUM rebuilds
      // it; the cursor is closed at once because only the side effect matters.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open, for example when this method was called inside another transaction block.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and the tracker observes only the
    // three named tables; a new table must be added to this list, or observers of it will never be
    // notified.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "craft_files","offline_projects","craft_messages");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 7 is the schema version; the two hash strings passed at the end let RoomOpenHelper compare
    // the stored identity with the expected one on open and decide whether to validate or migrate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // In craft_files, id is the only non-null column and size defaults to 0; this statement
        // must match the column map in onValidateSchema, or opening fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `craft_files` (`id` TEXT NOT NULL, `fileContext` TEXT, `contextID` TEXT, `projectID` TEXT, `folderID` TEXT, `name` TEXT, `type` TEXT, `creationTimestamp` INTEGER, `lastModifiedTimestamp` INTEGER, `downloadTimestamp` INTEGER, `size` INTEGER DEFAULT 0, `uploadSession` TEXT, `appSpaceUri` TEXT, `appSpaceThumbnailUri` TEXT, `uploaded` REAL, `downloaded` REAL, `contentProviderUri` TEXT, `mimeType` TEXT, `lastFileDownloadAttempt` INTEGER, `lastFileTNDownloadAttempt` INTEGER, `creatorID` TEXT, `permissions` TEXT, `share` TEXT, `duration` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_projects` (`projectId` TEXT NOT NULL, `lastDownload` INTEGER, PRIMARY KEY(`projectId`))");
        // craft_messages requires id, senderId, contextId, messageContext, timestamp, source,
        // state and uploadFailureCount; every other column may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `craft_messages` (`id` TEXT NOT NULL, `senderId` TEXT NOT NULL, `text` TEXT, `contextId` TEXT NOT NULL, `messageContext` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `source` TEXT NOT NULL, `state` TEXT NOT NULL, `senderName` TEXT, `name` TEXT, `mimeType` TEXT, `size` INTEGER, `serverLocation` TEXT, `serverThumbLocation` TEXT, `dataLocation` TEXT, `uploadProgress` REAL, `downloadProgress` REAL, `uploadFailureCount` INTEGER NOT NULL, `lastLoadAttempt` INTEGER, `lastThumbnailLoadAttempt` INTEGER, PRIMARY KEY(`id`))");
        // The master table keeps the identity hash in a single row with a fixed id; INSERT OR
        // REPLACE keeps exactly one row even if creation runs again, and the hash must equal the
        // first string passed to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1faeb9c0e48c24591031cae03cbd6abb')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // This is the destructive path: after the drops, registered callbacks are told through
        // onDestructiveMigration, and when the callback list is null the loop is skipped.
        db.execSQL("DROP TABLE IF EXISTS `craft_files`");
        db.execSQL("DROP TABLE IF EXISTS `offline_projects`");
        db.execSQL("DROP TABLE IF EXISTS `craft_messages`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(final SupportSQLiteDatabase db) {
        // Lets each registered callback run its own setup, in registration order, after the tables
        // are first created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set up before the user callbacks run, so a
        // callback that queries or observes tables finds them ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Drops full-text-search sync triggers before any migration runs, so that migration steps
        // can change tables freely.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first mismatch returns an invalid result whose message shows both
        // shapes, and Room then refuses the open. Column arguments include the name, the type, the
        // not-null flag, the primary-key position (1 for id, 0 otherwise) and the default value.
        final HashMap<String, TableInfo.Column> _columnsCraftFiles = new HashMap<String, TableInfo.Column>(24);
        _columnsCraftFiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCraftFiles.put("fileContext", new TableInfo.Column("fileContext", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("contextID", new TableInfo.Column("contextID", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("projectID", new TableInfo.Column("projectID", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("folderID", new TableInfo.Column("folderID", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("creationTimestamp", new TableInfo.Column("creationTimestamp", "INTEGER", false, 0, null, 1));
        _columnsCraftFiles.put("lastModifiedTimestamp", new TableInfo.Column("lastModifiedTimestamp", "INTEGER", false, 0, null, 1));
        _columnsCraftFiles.put("downloadTimestamp", new TableInfo.Column("downloadTimestamp", "INTEGER", false, 0, null, 1));
        // The expected default is the string "0", matching DEFAULT 0 in the CREATE statement;
        // removing either side makes validation fail.
        _columnsCraftFiles.put("size", new TableInfo.Column("size", "INTEGER", false, 0, "0", 1));
        _columnsCraftFiles.put("uploadSession", new TableInfo.Column("uploadSession", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("appSpaceUri", new TableInfo.Column("appSpaceUri", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("appSpaceThumbnailUri", new TableInfo.Column("appSpaceThumbnailUri", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("uploaded", new TableInfo.Column("uploaded", "REAL", false, 0, null, 1));
        _columnsCraftFiles.put("downloaded", new TableInfo.Column("downloaded", "REAL", false, 0, null, 1));
        _columnsCraftFiles.put("contentProviderUri", new TableInfo.Column("contentProviderUri", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("lastFileDownloadAttempt", new TableInfo.Column("lastFileDownloadAttempt", "INTEGER", false, 0, null, 1));
        _columnsCraftFiles.put("lastFileTNDownloadAttempt", new TableInfo.Column("lastFileTNDownloadAttempt", "INTEGER", false, 0, null, 1));
        _columnsCraftFiles.put("creatorID", new TableInfo.Column("creatorID", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("share", new TableInfo.Column("share", "TEXT", false, 0, null, 1));
        _columnsCraftFiles.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCraftFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCraftFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCraftFiles = new TableInfo("craft_files", _columnsCraftFiles, _foreignKeysCraftFiles, _indicesCraftFiles);
        final TableInfo _existingCraftFiles = TableInfo.read(db, "craft_files");
        // Equality covers columns, foreign keys and indices, so an extra column in the file counts
        // as a mismatch just as a missing one does.
        if (!_infoCraftFiles.equals(_existingCraftFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "craft_files(io.ixvovel.mycrafty.data.database.db.table.FileData).\n"
                  + " Expected:\n" + _infoCraftFiles + "\n"
                  + " Found:\n" + _existingCraftFiles);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineProjects = new HashMap<String, TableInfo.Column>(2);
        _columnsOfflineProjects.put("projectId", new TableInfo.Column("projectId", "TEXT", true, 1, null, 1));
        _columnsOfflineProjects.put("lastDownload", new TableInfo.Column("lastDownload", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineProjects = new TableInfo("offline_projects", _columnsOfflineProjects, _foreignKeysOfflineProjects, _indicesOfflineProjects);
        final TableInfo _existingOfflineProjects = TableInfo.read(db, "offline_projects");
        if (!_infoOfflineProjects.equals(_existingOfflineProjects)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_projects(io.ixvovel.mycrafty.data.model.project.OfflineProject).\n"
                  + " Expected:\n" + _infoOfflineProjects + "\n"
                  + " Found:\n" + _existingOfflineProjects);
        }
        final HashMap<String, TableInfo.Column> _columnsCraftMessages = new HashMap<String, TableInfo.Column>(20);
        _columnsCraftMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCraftMessages.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, 1));
        _columnsCraftMessages.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsCraftMessages.put("contextId", new TableInfo.Column("contextId", "TEXT", true, 0, null, 1));
        _columnsCraftMessages.put("messageContext", new TableInfo.Column("messageContext", "TEXT", true, 0, null, 1));
        _columnsCraftMessages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsCraftMessages.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
        _columnsCraftMessages.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsCraftMessages.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, null, 1));
        _columnsCraftMessages.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCraftMessages.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsCraftMessages.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsCraftMessages.put("serverLocation", new TableInfo.Column("serverLocation", "TEXT", false, 0, null, 1));
        _columnsCraftMessages.put("serverThumbLocation", new TableInfo.Column("serverThumbLocation", "TEXT", false, 0, null, 1));
        _columnsCraftMessages.put("dataLocation", new TableInfo.Column("dataLocation", "TEXT", false, 0, null, 1));
        _columnsCraftMessages.put("uploadProgress", new TableInfo.Column("uploadProgress", "REAL", false, 0, null, 1));
        _columnsCraftMessages.put("downloadProgress", new TableInfo.Column("downloadProgress", "REAL", false, 0, null, 1));
        // Besides timestamp, uploadFailureCount is the only numeric column that must be non-null,
        // mirroring NOT NULL in the CREATE statement.
        _columnsCraftMessages.put("uploadFailureCount", new TableInfo.Column("uploadFailureCount", "INTEGER", true, 0, null, 1));
        _columnsCraftMessages.put("lastLoadAttempt", new TableInfo.Column("lastLoadAttempt", "INTEGER", false, 0, null, 1));
        _columnsCraftMessages.put("lastThumbnailLoadAttempt", new TableInfo.Column("lastThumbnailLoadAttempt", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCraftMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCraftMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCraftMessages = new TableInfo("craft_messages", _columnsCraftMessages, _foreignKeysCraftMessages, _indicesCraftMessages);
        final TableInfo _existingCraftMessages = TableInfo.read(db, "craft_messages");
        if (!_infoCraftMessages.equals(_existingCraftMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "craft_messages(io.ixvovel.mycrafty.data.database.db.table.MessageData).\n"
                  + " Expected:\n" + _infoCraftMessages + "\n"
                  + " Found:\n" + _existingCraftMessages);
        }
        // Reaching this point means all three tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }
    }, "1faeb9c0e48c24591031cae03cbd6abb", "46e83bcbeba45cc99f6fc9b308dcf218");
    // The SQLite configuration takes its database name from the Room configuration, so a null name
    // gives an in-memory database; all lifecycle events are routed through the RoomOpenHelper
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder decides the concrete helper; by default this is the framework
    // SQLite implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the spec map is not consulted and the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This set is empty because no auto-migration needs a spec; Room checks the builder's specs
    // against it.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so that Room can
    // check the builder provided them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FileDao.class, FileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OfflineProjectDao.class, OfflineProjectDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FileDao getCraftFileDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // null check inside the lock stops two threads from both building a DAO.
    if (_craftFileDao != null) {
      return _craftFileDao;
    } else {
      synchronized(this) {
        if(_craftFileDao == null) {
          _craftFileDao = new FileDaoImpl(this);
        }
        return _craftFileDao;
      }
    }
  }

  @Override
  public MessageDao getCraftMessageDao() {
    // Same lazy single-instance pattern as getCraftFileDao, locking on this database object.
    if (_craftMessageDao != null) {
      return _craftMessageDao;
    } else {
      synchronized(this) {
        if(_craftMessageDao == null) {
          _craftMessageDao = new MessageDaoImpl(this);
        }
        return _craftMessageDao;
      }
    }
  }

  @Override
  public OfflineProjectDao getCraftContextDao() {
    // Same pattern again; the getter's name differs from the DAO type, but it returns the
    // offline-project DAO.
    if (_craftContextDao != null) {
      return _craftContextDao;
    } else {
      synchronized(this) {
        if(_craftContextDao == null) {
          _craftContextDao = new OfflineProjectDaoImpl(this);
        }
        return _craftContextDao;
      }
    }
  }
}
