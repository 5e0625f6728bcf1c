/*
 * Wraps the cause of an organization deserialization, embedding the source map or "null" in the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class ExChatOrganizationDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing organization with data $data failed", exception)
