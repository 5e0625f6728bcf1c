/*
 * Carries no cause, and reports an entity already created at a path together with its non-null
 * data.
 */
package io.ixvovel.mycrafty.utils.logging

class CreationCallFailure(path: String, data: Map<String, Any?>) :
    Exception("Entity already created at path \n$path with data $data")
