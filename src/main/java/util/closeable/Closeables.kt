@file:JvmName("Closeables")

package util.closeable

/**
 * Closes [closeable]; if [e] is set, a failure while closing is added to it as suppressed.
 */
fun closeAndSuppress(closeable: AutoCloseable?, e: Throwable?) {
    if (closeable != null) {
        // With no pending failure, an exception from close reaches the caller.
        if (e == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (e2: Throwable) {
                // The pending failure stays primary, and the close failure is attached to it.
                e.addSuppressed(e2)
            }
        }
    }
}
