/*
 * start sets a deadline interval milliseconds ahead; isRunning is true until then, and reset ends
 * it at once.
 */
package app.barcode

class IntervalTimer(var interval: Long = 0) {
    private var deadline: Long = 0

    fun start() {
        deadline = System.currentTimeMillis() + interval
    }

    fun reset() {
        deadline = 0
    }

    val isRunning: Boolean
        get() = System.currentTimeMillis() < deadline
}
