package app.state

import app.threading.ThreadMap
import app.threading.emptyThreadMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds one value per thread, keyed by the thread's id.
 */
internal class ThreadLocalStore<T : Any> {

    private val threadValues: AtomicReference<ThreadMap> =
        AtomicReference(emptyThreadMap)

    private val writeLock = Any()

    /**
     * Returns the value stored for the current thread.
     */
    fun get(): T? =
        threadValues.get().valueFor(Thread.currentThread().id) as? T?

    /**
     * Stores [value] for the current thread, replacing the map when it cannot be set in place.
     */
    fun set(value: T?) {
        // The id is read outside the lock because each thread only writes its own entry.
        val id = Thread.currentThread().id
        // Writers are serialised so two threads can't both copy the same old map and drop each
        // other's entry; readers never lock.
        synchronized(writeLock) {
            val old = threadValues.get()
            // An unchanged value leaves the map untouched, so readers keep seeing the same
            // instance.
            if (!old.hasValue(id, value)) {
                threadValues.set(old.withValue(id, value))
            }
        }
    }
}
