/*
 * Wraps the cause of a subscription deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class SubscriptionDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing subscription with data $data failed", exception)
