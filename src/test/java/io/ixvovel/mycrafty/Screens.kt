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
