/*
 * Wraps the cause of a product plan deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class PlanDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing product plan with data $data failed", exception)
