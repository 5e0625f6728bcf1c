/*
 * Gives each thread its own java.util.Random, created on that thread's first access to impl.
 */
package random

import java.util.Random

internal class ThreadLocalPlatformRandom : PlatformRandom() {
    override val impl: Random
        get() = implStorage.get()

    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
