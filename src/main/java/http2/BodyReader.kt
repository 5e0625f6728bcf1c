/*
 * Single-method interface that turns a Reader into a typed body and may throw IOException.
 */
package http2

import java.io.IOException
import java.io.Reader

internal fun interface BodyReader<T> {
    
    @Throws(IOException::class)
    fun readBody(reader: Reader): T
}
