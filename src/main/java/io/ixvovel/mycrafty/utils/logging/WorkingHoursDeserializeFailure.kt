/*
 * Wraps the cause of a working hours deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class WorkingHoursDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing company settings working hours with data $data failed", exception)
