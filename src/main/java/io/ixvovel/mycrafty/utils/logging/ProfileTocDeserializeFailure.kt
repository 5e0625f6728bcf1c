/*
 * Wraps the cause of a Profile TOC deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class ProfileTocDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing Profile TOC with data $data failed", exception)
