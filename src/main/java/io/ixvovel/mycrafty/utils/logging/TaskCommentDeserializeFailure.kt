/*
 * Wraps the cause of a task comment deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class TaskCommentDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing task comment with data $data failed", exception)
