package reporting

import timber.log.Timber

/**
 * Reports errors the scan screens catch and carry on from; they are logged.
 */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        Timber.e(throwable)
    }
}
