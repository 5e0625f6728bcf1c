/*
 * Wraps the cause of a Device deserialization, putting the source map or "null" into the message.
 */
package io.ixvovel.mycrafty.utils.logging

class DeviceDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing Device with data $data failed", exception)
