package io.ixvovel.mycrafty.utils.logging

import timber.log.Timber

/**
 * The app's logging facade. Everything goes through Timber, so the trees planted at start decide
 * where an entry ends up (error entries with a throwable reach Crashlytics in release builds).
 */
object Logger {
    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(t: Throwable) = Timber.d(t)

    @JvmStatic
    fun debug(t: Throwable) = Timber.d(t)

    @JvmStatic
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun e(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun error(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun error(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun warn(t: Throwable) = Timber.w(t)

    @JvmStatic
    fun log(message: String) = Timber.i(message)

    @JvmStatic
    fun log(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logMessage(message: String) = Timber.i(message)

    @JvmStatic
    fun logDebugEvent(t: Throwable) = Timber.d(t)

    @JvmStatic
    fun logError(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logError(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun logError(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logException(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logThrowable(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun recordException(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun report(t: Throwable) = Timber.e(t)
}
