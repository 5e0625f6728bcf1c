/*
 * Wraps the cause of a Profile deserialization, embedding the source map or "null" in the message.
 */
package io.ixvovel.mycrafty.utils.logging

class ProfileDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing Profile with data $data failed", exception)
