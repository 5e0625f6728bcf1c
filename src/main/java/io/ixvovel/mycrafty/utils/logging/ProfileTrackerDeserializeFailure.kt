/*
 * Wraps the cause of a Profile tracker deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class ProfileTrackerDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing Profile tracker with data $data failed", exception)
