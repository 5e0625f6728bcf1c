/*
 * Wraps the cause of a task deserialization, embedding the source map or "null" in the message.
 */
package io.ixvovel.mycrafty.utils.logging

class TaskDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing task with data $data failed", exception)
