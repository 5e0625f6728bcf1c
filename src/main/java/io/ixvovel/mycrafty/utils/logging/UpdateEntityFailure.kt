/*
 * Wraps the cause of a failed update, putting the data and the path on lines of their own.
 */
package io.ixvovel.mycrafty.utils.logging

class UpdateEntityFailure(path: String, data: Map<String, Any?>?, exception: Exception) :
    Exception("Update failed for: \n $data \nfrom path: \n$path", exception)
