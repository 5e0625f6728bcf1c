package io.gallero.sdk.ui.result

/**
 * Stores scan results of one type and hands out wrappers that name them.
 */
interface ResultRepository<T> {
    val acceptedType: Class<T>

    fun addResult(result: T): ResultWrapper<T>
}
