/*
 * Wraps the cause of a Member deserialization, embedding the source map or "null" in the message.
 */
package io.ixvovel.mycrafty.utils.logging

class MemberDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing Member with data $data failed", exception)
