/*
 * Wraps the cause of a workType deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class WorkTypeDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing company settings workType with data $data failed", exception)
