package io.gallero.sdk.ui.result

import java.util.UUID

/**
 * A repository that puts each result into its storage under a new random id.
 */
open class StorageResultRepository<T>(private val storage: ResultStorage<T>) : ResultRepository<T> {
    override val acceptedType: Class<T>
        get() = storage.acceptedType

    override fun addResult(result: T): ResultWrapper<T> {
        val resultId = UUID.randomUUID().toString()
        storage.put(resultId, result)
        return ResultWrapper(resultId, acceptedType)
    }
}
