/*
 * Wraps the cause of an additional-information deserialization, embedding the source map, which
 * prints as "null" when absent.
 */
package io.ixvovel.mycrafty.utils.logging

class AdditionalInformationDeserializeFailure(data: Map<String, Any?>?, exception: Exception) :
    Exception("Deserializing companies additional information with data $data failed", exception)
