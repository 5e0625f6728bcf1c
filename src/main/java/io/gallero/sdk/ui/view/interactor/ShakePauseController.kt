/*
 * Gates an action until the device has stayed still long enough after its last significant
 * movement. Registration runs from onResume to onPause, and only during that time does the
 * listener refresh the movement timestamp. The timestamp starts at construction time.
 */
package io.gallero.sdk.ui.view.interactor

import android.content.Context
import android.os.SystemClock
import motion.MoveCatcher
import motion.MoveListener

internal class ShakePauseController(context: Context) {

    var isEnabled = true

    private var lastSignificantMove: Long = SystemClock.elapsedRealtime()

    private val moveCatcher = MoveCatcher(context.applicationContext)

    private val moveListener = object : MoveListener {
        override fun onSignificantMove() {
            lastSignificantMove = SystemClock.elapsedRealtime()
        }

        override var moveThreshold: Float = 0.6f
    }

    var delayAfterMove: Long = 0

    /**
     * With delayAfterMove set to 500 and a move 300 ms ago, this returns false. Once more than 500
     * ms have passed, or when the check is disabled, it returns true.
     */
    fun check(): Boolean = (!isEnabled) || (SystemClock.elapsedRealtime() - lastSignificantMove > delayAfterMove)

    fun onPause() {
        moveCatcher.unregister(moveListener)
    }

    fun onResume() {
        moveCatcher.register(moveListener)
    }
}
