/*
 * Wraps the cause of a product deserialization, putting the source map or "null" into the message.
 */
package io.ixvovel.mycrafty.utils.logging

class ProductDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing product with data $data failed", exception)
