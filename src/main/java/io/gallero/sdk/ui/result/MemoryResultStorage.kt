package io.gallero.sdk.ui.result

/**
 * Keeps results in memory for the life of the process.
 */
open class MemoryResultStorage<T>(override val acceptedType: Class<T>) : ResultStorage<T> {
    private val results = mutableMapOf<String, T>()

    @Synchronized
    override fun put(resultId: String, result: T) {
        results[resultId] = result
    }
}
