/*
 * Builds a uniform nextInt(from, until) out of three primitive draws that subclasses provide. The
 * companion Default is a shared instance that forwards these calls to a platform-backed RandomBase
 * and serializes as a marker that resolves back to itself.
 */
package random

import java.io.Serializable

abstract class RandomBase {

    open fun nextInt(from: Int, until: Int): Int {
        checkRange(from, until)

        // This may overflow: n == Int.MIN_VALUE is a span of exactly 2^31, and any other negative
        // n means the span is wider than Int.
        val n = until - from
        if (n > 0 || n == Int.MIN_VALUE) {
            // -n and n keeps only the lowest set bit, so equality holds for powers of two. For
            // example, n = 8 takes 3 upper bits, giving 0..7 with no bias.
            val random = if ((-n and n) == n) {
                // n is a power of 2
                nextBits(floorLog2(n))
            } else {
                // n is not a power of 2
                var v: Int
                do {
                    // Draws 31 non-negative bits, and the loop rejects draws in the last partial
                    // block, where bits - v + (n - 1) overflows, so each remainder stays equally
                    // likely.
                    val bits = nextInt().ushr(1)
                    v = bits % n
                } while (bits - v + (n - 1) < 0)
                v
            }
            return from + random
        } else {
            // For spans wider than Int, full ints are drawn until one lands inside, and each draw
            // succeeds with chance above one half.
            while (true) {
                val rnd = nextInt()
                if (rnd in from until until) return rnd
            }
        }
    }

    abstract fun nextInt(): Int

    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(until: Int): Int

    companion object Default : RandomBase(), Serializable {
        private val platformRandom: RandomBase = app.random.ThreadLocalRandomSource()

        // Serializes as a marker that resolves back to this companion
        private object Serialized : Serializable {
            private const val serialVersionUID = 0L
            private fun readResolve(): Any = Default
        }

        private fun writeReplace(): Any = Serialized

        override fun nextBits(bitCount: Int): Int {
            return platformRandom.nextBits(bitCount)
        }

        override fun nextInt(): Int {
            return platformRandom.nextInt()
        }

        override fun nextInt(until: Int): Int {
            return platformRandom.nextInt(until)
        }

        override fun nextInt(from: Int, until: Int): Int {
            return platformRandom.nextInt(from, until)
        }
    }
}
