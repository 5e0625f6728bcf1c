/*
 * Wraps the cause of a failed creation, putting the data and the path on lines of their own.
 */
package io.ixvovel.mycrafty.utils.logging

class CreateEntityFailure(path: String, data: Map<String, Any?>?, exception: Exception) :
    Exception("Creation failed for: \n $data \nfrom path: \n$path", exception)
