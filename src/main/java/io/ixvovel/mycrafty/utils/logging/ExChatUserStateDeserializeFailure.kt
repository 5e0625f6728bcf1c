/*
 * Wraps the cause of a user state deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class ExChatUserStateDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing user state with data $data failed", exception)
