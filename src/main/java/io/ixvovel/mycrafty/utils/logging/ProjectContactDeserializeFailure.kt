/*
 * Wraps the cause of a project contact deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class ProjectContactDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing project contact with data $data failed", exception)
