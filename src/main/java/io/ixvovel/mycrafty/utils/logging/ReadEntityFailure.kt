/*
 * Reports a failed read at a path; the existence flag and the cause are optional, and an unknown
 * flag prints as "null".
 */
package io.ixvovel.mycrafty.utils.logging

class ReadEntityFailure(path: String, doesEntityExist: Boolean? = null, exception: Exception? = null) :
    Exception("Reading document at path $path failed, entity exist: $doesEntityExist", exception)
