/*
 * Wraps the cause of a subscription state deserialization, embedding the source map or "null" in
 * the message.
 */
package io.ixvovel.mycrafty.utils.logging

class SubscriptionStateDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing subscription state with data $data failed", exception)
