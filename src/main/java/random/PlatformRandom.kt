/*
 * Adapts a java.util.Random that subclasses supply to RandomBase, and nextBits keeps the top
 * bitCount bits of one 32-bit draw.
 */
package random

import java.util.Random

internal abstract class PlatformRandom : RandomBase() {

    abstract val impl: Random

    override fun nextBits(bitCount: Int): Int =
            takeUpperBits(impl.nextInt(), bitCount)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(until: Int): Int = impl.nextInt(until)
}
