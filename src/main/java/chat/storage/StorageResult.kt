/*
 * Outcome of a storage call: empty, success with data, or failure.
 */
package chat.storage

sealed class StorageResult {
    object Empty : StorageResult()
    class Success(val data: Any?) : StorageResult()
    class Failure(val error: Exception?) : StorageResult()
}
