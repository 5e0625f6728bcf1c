/*
 * Wraps the cause of a company toc deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class CompanyTocDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing companies toc with data $data failed", exception)
