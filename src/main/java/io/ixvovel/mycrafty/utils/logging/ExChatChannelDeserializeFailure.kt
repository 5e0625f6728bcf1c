/*
 * Wraps the cause of a channel deserialization, embedding the source map or "null" in the message.
 */
package io.ixvovel.mycrafty.utils.logging

class ExChatChannelDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing channel with data $data failed", exception)
