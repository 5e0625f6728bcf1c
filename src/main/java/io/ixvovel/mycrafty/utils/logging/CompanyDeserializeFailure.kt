/*
 * Wraps the cause of a Company deserialization, putting the source map or "null" into the message.
 */
package io.ixvovel.mycrafty.utils.logging

class CompanyDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing Company with data $data failed", exception)
