package io.ixvovel.mycrafty

import android.app.Activity
import android.content.Intent
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * Starts a test's screens and closes them after it. A screen left open would be re-created in a
 * later test, when that test's app start switches the night mode.
 */
class Screens : ExternalResource() {
    private val started = mutableListOf<ActivityController<*>>()

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    override fun after() {
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }
}

/** Runs what is due on the main looper until [condition] holds (ten seconds at most), then once more. */
fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** FileProvider keeps its roots in a static cache, which would still hold an earlier test's data folder. */
fun forgetFileProviderRoots() {
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    cache.isAccessible = true
    synchronized(cache.get(null)!!) { (cache.get(null) as MutableMap<*, *>).clear() }
}
