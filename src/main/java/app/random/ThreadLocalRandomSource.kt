/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom, both through nextInt with
 * an exclusive upper bound and through impl.
 */
package app.random

import random.PlatformRandom
import java.util.Random

internal class ThreadLocalRandomSource : PlatformRandom() {

    override fun nextInt(from: Int, until: Int): Int {
        return java.util.concurrent.ThreadLocalRandom.current().nextInt(from, until)
    }

    override val impl: Random
        get() = java.util.concurrent.ThreadLocalRandom.current()

}
