/*
 * Records objects whose code failed and, once enable() has been called and automatic app-event
 * logging is on, passes the throwable to an exception analyzer and saves an analytics record.
 * Nothing is recorded before enable(). Each report then tries a main-thread rethrow, which is
 * skipped while isDebug returns false.
 */
package app.crashshield

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import crashreport.Analytics
import com.facebook.internal.instrument.ExceptionAnalyzer
import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    /**
     * The weak-keyed set lets recorded objects be garbage-collected, so isReported can only answer
     * for objects still alive.
     */
    private val seenObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(e: Throwable?, o: Any) = when {
        !enabled -> {
            /* noop */
        }
        else -> {
            // The object is recorded even when auto-logging is off, so isReported reflects every
            // report made while enabled.
            seenObjects.add(o)
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                ExceptionAnalyzer.execute(e)
                Analytics.Factory.create(e, Analytics.Type.CrashShield).save()
            }
            rethrowOnMainThread(e)
        }
    }


    @JvmStatic
    fun isReported(obj: Any): Boolean = seenObjects.contains(obj)

    // Rethrows the error on the main thread so it surfaces while debugging.
    @JvmStatic
    fun rethrowOnMainThread(e: Throwable?) {
        if (isDebug()) {
            Handler(Looper.getMainLooper()).post { throw RuntimeException(e) }
        }
    }

    @JvmStatic
    fun isDebug(): Boolean = false
}
