/*
 * Wraps the cause of a task file deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class TaskFileDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing task file with data $data failed", exception)
