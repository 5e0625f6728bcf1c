/*
 * Wraps the cause of a share deserialization, putting the source map or "null" into the message.
 */
package io.ixvovel.mycrafty.utils.logging

class ShareDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing project file share with data $data failed", exception)
