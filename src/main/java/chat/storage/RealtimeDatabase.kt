/*
 * Wraps one shared FirebaseDatabase behind DatabaseApi and joins path segment lists into
 * slash-separated references for writes, listeners, push keys and key-ordered paginated queries.
 * getInstance lazily builds one process-wide instance, and its init turns on disk persistence with
 * a 100 MiB cache. Updates go through setWithCallback, which logs failures and passes a boolean
 * outcome to an optional callback. The suspending variant also waits for that task.
 */
package chat.storage

import app.backend.DatabaseApi
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import com.google.android.gms.tasks.Task
import tasks.await

class RealtimeDatabase : DatabaseApi {
    companion object {
        @Volatile
        private var instance: DatabaseApi? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside synchronized stops two threads from each building a database.
         */
        fun getInstance(): DatabaseApi {
            return instance
                ?: synchronized(this) {
                    instance ?: RealtimeDatabase().also { instance = it }
                }
        }
    }

    override val database: FirebaseDatabase = FirebaseDatabase.getInstance()

    init {
        // 1024L * 1024 * 100 is 104,857,600 bytes. Firebase expects persistence settings before
        // the database is otherwise used, which is why they sit in init.
        database.setPersistenceCacheSizeBytes(1024L * 1024 * 100)
        database.setPersistenceEnabled(true)
    }

    override val reference: DatabaseReference
        get() = database.reference

    override suspend fun updateValuesSuspending(paths: List<String>, params: Map<String, Any?>, callback: (Boolean) -> Unit) {
        // Suspends until the update task completes, while the callback still fires through the
        // listeners that setWithCallback attached.
        setWithCallback(paths, params, callback).await()
    }

    override fun setValue(paths: List<String>, entity: Any?) {
        database.reference.child(paths.toPathString()).setValue(entity)
    }

    override fun updateValues(paths: List<String>, params: Map<String, Any?>, callback: ((Boolean) -> Unit)?) {
        setWithCallback(paths, params, callback)
    }

    override fun addValueListener(paths: List<String>, valueEventListener: ValueEventListener) {
        // Only the first child by key is observed, so each snapshot holds at most one entry.
        database.reference.child(paths.toPathString())
            .orderByKey().limitToFirst(1).addValueEventListener(valueEventListener)
    }

    override fun pushKey(paths: List<String>): String? {
        return database.reference.child(paths.toPathString()).push().key
    }

    override fun removeListener(paths: List<String>, listener: ChildEventListener) {
        database.reference.child(paths.toPathString()).removeEventListener(listener)
    }

    override fun paginate(
        paths: List<String>, limitAt: Int?, startKey: String?, endKey: String?, listener: ChildEventListener
    ): ChildEventListener {

        var query = getSynchedReference(paths).orderByKey()
        if (startKey != null) {
            query = query.startAt(startKey)
        }
        if (endKey != null) {
            query = query.endAt(endKey)
        }
        if (limitAt != null) {
            // limitToLast keeps the highest keys within the range; for example, keys a to e with
            // limit 2 yield d and e.
            query = query.limitToLast(limitAt)
        }
        return query.addChildEventListener(listener)
    }

    private fun getSynchedReference(paths: List<String>): Query {
        val ref = database.reference.child(paths.toPathString())
        ref.keepSynced(true)

        return ref
    }

    /**
     * For example, listOf("chats", "c1") becomes "chats/c1".
     */
    private fun List<String>.toPathString(): String {
        return this.joinToString("/")
    }

    private fun setWithCallback(paths: List<String>, params: Map<String, Any?>, callback: ((Boolean) -> Unit)?): Task<Void> {
        return database.reference.child(paths.toPathString()).updateChildren(params).addOnSuccessListener {
            onSetSuccess(callback, it)
        }.addOnFailureListener {
            onSetFailure(callback, it)
        }
    }

    private fun onSetSuccess(callback: ((Boolean) -> Unit)?, v: Void?) {
        callback?.invoke(true)
    }

    private fun onSetFailure(callback: ((Boolean) -> Unit)?, exception: Exception) {
        Logger2.d(exception)
        callback?.invoke(false)
    }
}
