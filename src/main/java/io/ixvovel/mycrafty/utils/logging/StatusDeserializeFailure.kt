/*
 * Wraps the cause of a settings status deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class StatusDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing company settings status with data $data failed", exception)
