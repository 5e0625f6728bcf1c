/*
 * Shared helpers for RandomBase: the range check, floor log2, upper-bit extraction, and an
 * IntRange overload that maps an inclusive range onto the half-open nextInt(from, until).
 */
package random

internal fun emptyRangeMessage(from: Any, until: Any): String =
        "Random range is empty: [$from, $until)."

internal fun checkRange(from: Int, until: Int): Unit {
    if (!(until > from)) {
        val message = emptyRangeMessage(from, until)
        throw IllegalArgumentException(message.toString())
    }
}

/**
 * Example: floorLog2(8) = 31 - 28 = 3.
 */
internal fun floorLog2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)

fun RandomBase.nextInt(range: IntRange): Int {
    if (range.isEmpty())
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    // Example: 1..6 becomes nextInt(1, 7). When last is Int.MAX_VALUE, the range shifts down by
    // one so last + 1 cannot overflow, and the full Int range goes straight to nextInt().
    return if (range.last < Int.MAX_VALUE) {
        nextInt(range.first, range.last + 1)
    } else if (range.first > Int.MIN_VALUE) {
        nextInt(range.first - 1, range.last) + 1
    } else {
        nextInt()
    }
}

// Upper bitCount bits of value, or 0 when bitCount is 0
internal fun takeUpperBits(value: Int, bitCount: Int): Int =
        (value.ushr(32 - bitCount)) and (-bitCount shr 31)
