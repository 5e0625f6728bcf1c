/*
 * Wraps the cause of a company size deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class SizeDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing company size information with data $data failed", exception)
