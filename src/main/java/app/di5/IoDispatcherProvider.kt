/*
 * Hands out the shared coroutine IO dispatcher through one stateless function.
 */
package app.di5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object IoDispatcherProvider {
    fun getIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
