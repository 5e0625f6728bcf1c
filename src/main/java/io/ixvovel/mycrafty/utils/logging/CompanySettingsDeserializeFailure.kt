/*
 * Wraps the cause of a company settings deserialization, putting the source map or "null" into the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class CompanySettingsDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing company settings with data $data failed", exception)
