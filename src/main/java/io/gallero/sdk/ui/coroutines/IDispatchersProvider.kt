/*
 * Lets callers obtain main, background and io coroutine contexts without referencing Dispatchers
 * directly.
 */
package io.gallero.sdk.ui.coroutines

import kotlin.coroutines.CoroutineContext

interface IDispatchersProvider {
    val main: CoroutineContext
    val background: CoroutineContext
    val io: CoroutineContext
}
