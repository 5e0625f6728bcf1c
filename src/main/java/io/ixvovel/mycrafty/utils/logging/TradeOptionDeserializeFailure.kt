/*
 * Wraps the cause of a trade options deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class TradeOptionDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing trade options with data $data failed", exception)
