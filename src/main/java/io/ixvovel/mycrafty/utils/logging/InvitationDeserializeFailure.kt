/*
 * Wraps the cause of an invitation deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class InvitationDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing invitation with data $data failed", exception)
