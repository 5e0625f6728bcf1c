/*
 * Wraps the cause of a tracked time deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class TrackedTimeDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing tracked time with data $data failed", exception)
