/*
 * Consumer of a single value whose accept may throw IOException.
 */
package function

import java.io.IOException

interface ThrowingConsumer<T> {
    @Throws(IOException::class)
    fun accept(objectToProcess: T)
}
