/*
 * Wraps the cause of a permissions deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class PermissionsDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing project file permissions with data $data failed", exception)
