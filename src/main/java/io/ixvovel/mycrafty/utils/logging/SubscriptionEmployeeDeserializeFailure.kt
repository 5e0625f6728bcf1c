/*
 * Wraps the cause of a subscription employee deserialization, putting the source map or "null"
 * into the message.
 */
package io.ixvovel.mycrafty.utils.logging

class SubscriptionEmployeeDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing subscription employee with data $data failed", exception)
