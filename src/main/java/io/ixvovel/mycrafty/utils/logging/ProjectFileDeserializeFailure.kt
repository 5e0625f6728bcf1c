/*
 * Wraps the cause of a project file deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class ProjectFileDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing project file with data $data failed", exception)
