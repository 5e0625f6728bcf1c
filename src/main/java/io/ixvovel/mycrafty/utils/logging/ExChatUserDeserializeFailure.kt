/*
 * Wraps the cause of a chat user deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class ExChatUserDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing chat user with data $data failed", exception)
