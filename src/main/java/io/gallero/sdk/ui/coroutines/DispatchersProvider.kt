/*
 * Maps the three coroutine contexts onto the standard Dispatchers: main to Main, background to
 * Default and io to IO.
 */
package io.gallero.sdk.ui.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class DispatchersProvider : IDispatchersProvider {
    override val main: CoroutineContext = Dispatchers.Main
    override val background: CoroutineContext = Dispatchers.Default
    override val io: CoroutineContext = Dispatchers.IO
}
