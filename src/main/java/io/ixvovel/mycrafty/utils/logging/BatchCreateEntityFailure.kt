/*
 * Wraps the cause of a failed batch creation, listing the batch entities on a new line of the
 * message.
 */
package io.ixvovel.mycrafty.utils.logging

class BatchCreateEntityFailure(batchEntities: String, exception: Exception) :
    Exception("Batch creation failed for: \n $batchEntities", exception)
