/*
 * Wraps the cause of a failed deletion; the path defaults to "Batch Delete" when the caller omits
 * it.
 */
package io.ixvovel.mycrafty.utils.logging

class DeleteEntityFailure(path: String = "Batch Delete", exception: Exception) :
    Exception("Deletion failed at path: \n$path", exception)
