/*
 * Carries no cause, and reports a failed deserialization with the data and the source path on
 * separate lines.
 */
package io.ixvovel.mycrafty.utils.logging

class DeserializeEntityFailure(path: String, data: Map<String, Any?>?) :
    Exception("Deserialization failed for: \n $data \nfrom path: \n$path")
