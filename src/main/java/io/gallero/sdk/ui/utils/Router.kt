/*
 * Contract for sending navigation events and exposing them as a shared stream.
 */
package io.gallero.sdk.ui.utils

import kotlinx.coroutines.flow.SharedFlow

interface Router {
    suspend fun <T: Event> navigate(event: T)
    val navEvents: SharedFlow<Event>
}
