/*
 * Wraps the cause of a task time deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class TaskTimeDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing task time with data $data failed", exception)
