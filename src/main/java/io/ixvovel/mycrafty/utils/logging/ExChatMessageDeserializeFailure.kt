/*
 * Wraps the cause of an ex chat message deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class ExChatMessageDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing ex chat message with data $data failed", exception)
