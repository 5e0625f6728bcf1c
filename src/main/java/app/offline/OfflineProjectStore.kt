/*
 * Keeps the set of projects marked for offline use, through a DAO taken from the app database.
 * Reads go straight to the DAO on the caller's thread. Adds and removals are queued on the
 * database's shared write executor, so they finish later and return nothing to the caller. One
 * instance is created lazily with double-checked locking.
 */
package app.offline

import android.content.Context
import androidx.lifecycle.LiveData
import app.messages.OfflineProjectDao
import io.ixvovel.mycrafty.data.database.CraftnoteDatabase
import io.ixvovel.mycrafty.data.model.project.OfflineProject

class OfflineProjectStore private constructor(context: Context) {

    private val offlineProjectDao: OfflineProjectDao = CraftnoteDatabase.getDatabase(context).getCraftContextDao()

    fun observeProject(projectID: String?): LiveData<OfflineProject> {
        return offlineProjectDao.observeProject(projectID)
    }

    fun getOfflineProjects(): List<OfflineProject> {
        return offlineProjectDao.getAll()
    }

    fun addOfflineProject(projectID: String?, isAddedToOfflineProjects: Boolean) {
        // A null id is dropped quietly, and nothing is written or removed.
        if (projectID == null) {
            return
        }

        val entry = OfflineProject(projectID)
        persistProject(entry, isAddedToOfflineProjects)
    }

    private fun persistProject(entry: OfflineProject, isAddedToOfflineProjects: Boolean) {
        // One flag picks insert or delete for the same single-id entry.
        if (isAddedToOfflineProjects) {
            CraftnoteDatabase.databaseWriteExecutor.execute {
                offlineProjectDao.insertProject(
                    entry
                )
            }
        } else {
            CraftnoteDatabase.databaseWriteExecutor.execute {
                offlineProjectDao.deleteProject(
                    entry
                )
            }
        }
    }

    companion object {
        @Volatile
        private var instance: OfflineProjectStore? = null

        /**
         * Only the first caller's context reaches the database; later calls return the existing
         * store and ignore theirs.
         */
        @JvmStatic
        fun obtainInstance(context: Context): OfflineProjectStore {
            return instance ?: synchronized(this) {
                // The second check inside the lock stops two racing threads from each building a
                // store.
                instance ?: OfflineProjectStore(context).also { instance = it }
            }
        }
    }
}
