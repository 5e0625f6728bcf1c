package io.gallero.sdk.ui.result

/**
 * Keeps scan results of one type under their result ids.
 */
interface ResultStorage<T> {
    val acceptedType: Class<T>

    fun put(resultId: String, result: T)
}
