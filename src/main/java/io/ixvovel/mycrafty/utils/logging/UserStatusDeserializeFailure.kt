/*
 * Wraps the cause of a user status deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class UserStatusDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing user status with data $data failed", exception)
