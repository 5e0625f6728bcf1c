/*
 * Defines the app's Room database of files, messages and offline projects, built once per process
 * through getDatabase with double-checked locking. A chain of migrations upgrades older schemas,
 * and versions with no migration path are wiped and recreated. The companion also holds a fixed
 * thread pool, one thread per available processor, for database writes.
 */
package io.ixvovel.mycrafty.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.messages.FileDao
import app.messages.MessageDao
import app.messages.OfflineProjectDao
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import app.dialog.isTesting
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class CraftnoteDatabase : RoomDatabase() {

    abstract fun getCraftFileDao(): FileDao
    abstract fun getCraftMessageDao(): MessageDao
    abstract fun getCraftContextDao(): OfflineProjectDao

    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees the fully published instance.
         */
        @Volatile
        private var INSTANCE: CraftnoteDatabase? = null

        private val threadCount: Int = Runtime.getRuntime().availableProcessors()
        /**
         * The pool is created when the companion initialises, before any database is built.
         */
        val databaseWriteExecutor: ExecutorService = Executors.newFixedThreadPool(threadCount)

        /**
         * Lets a version 1 database jump straight to version 3 with the same column addition as
         * the 2 to 3 step.
         */
        private val migration1To3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL("ALTER TABLE craft_files ADD COLUMN permissions TEXT")
                }
            }
        }

        /**
         * An upgrade from version 2 only adds the permissions column.
         */
        private val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL("ALTER TABLE craft_files ADD COLUMN permissions TEXT")
                }
            }
        }

        private val migration3To4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL("ALTER TABLE craft_files ADD COLUMN duration INTEGER")
                }
            }
        }

        /**
         * Has the same start and end versions as migration3To4, but also adds the share column.
         */
        private val migration3To4Share = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL("ALTER TABLE craft_files ADD COLUMN duration INTEGER")
                    execSQL("ALTER TABLE craft_files ADD COLUMN share TEXT")
                }
            }
        }

        private val migration5To6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    // IF NOT EXISTS keeps a rerun harmless; the columns and their nullability must
                    // match what Room expects for the message entity, or validation fails when the
                    // database opens.
                    execSQL(
                        "CREATE TABLE IF NOT EXISTS `craft_messages` (" +
                            "`id` TEXT NOT NULL, " +                           // 0
                            "`timestamp` INTEGER NOT NULL, " +
                            " `source` TEXT NOT NULL, " +                      // 2
                            " `senderId` TEXT NOT NULL, " +
                            " `senderName` TEXT, " +                           // 4
                            " `state` TEXT NOT NULL, " +
                            " `text` TEXT, " +                                 // 6
                            " `name` TEXT, " +
                            " `mimeType` TEXT, " +
                            " `size` INTEGER, " +
                            " `serverLocation` TEXT, "+
                            " `serverThumbLocation` TEXT, "+
                            " `dataLocation` TEXT, "+
                            " `messageContext` TEXT NOT NULL, "+
                            " `contextId` TEXT NOT NULL, "+
                            " `uploadProgress` REAL, "+
                            " `downloadProgress` REAL, "+
                            " `lastLoadAttempt` INTEGER, "+
                            " `lastThumbnailLoadAttempt` INTEGER, "+

                            "PRIMARY KEY(`id`))");
                }
            }
        }

        private val migration6To7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    // SQLite refuses to add a NOT NULL column without a default, so DEFAULT 0
                    // fills the existing rows.
                    execSQL("ALTER TABLE craft_messages ADD COLUMN uploadFailureCount INTEGER NOT NULL DEFAULT 0");
                }
            }
        }


        private fun createDatabase(context : Context) : CraftnoteDatabase {
            var builder: RoomDatabase.Builder<CraftnoteDatabase> = Room.databaseBuilder(
                context.applicationContext,
                CraftnoteDatabase::class.java,
                "craftnote_database"
            )
                .addMigrations(migration2To3, migration1To3, migration3To4, migration3To4Share, migration5To6, migration6To7)
                .fallbackToDestructiveMigration()


            // Only in test runs; otherwise Room throws when it is queried on the main thread.
            if (isTesting()) {
                Logger2.log("MainThreadQueries are enabled")
                builder = builder.allowMainThreadQueries()
            }

            // Building does not open the file; Room opens it on first use.
            return builder.build()
        }

        fun getDatabase(context: Context): CraftnoteDatabase {
            // Checks again inside the lock so that two racing callers cannot build two databases;
            // the context passed on later calls is ignored.
            return INSTANCE ?: synchronized(CraftnoteDatabase::class.java) {
                INSTANCE ?: createDatabase(context)
                    .also { INSTANCE = it }
            }
        }
    }
}
