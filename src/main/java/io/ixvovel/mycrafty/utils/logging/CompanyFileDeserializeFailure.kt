/*
 * Wraps the cause of a company file deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class CompanyFileDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing company file with data $data failed", exception)
