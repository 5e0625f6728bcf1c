/*
 * Wraps a Function0 as a Runnable, discarding whatever invoke returns.
 */
package io.gallero.sdk.ui.view.camera

import functional.Function0

internal class InvokeRunnable(private val action: Function0<*>) : Runnable {
    override fun run() {
        action.invoke()
    }
}
