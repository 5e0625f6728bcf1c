/*
 * Router over an unbuffered shared flow: navigate suspends for collectors, and events sent with no
 * collector are dropped.
 */
package io.gallero.sdk.ui.utils

import kotlinx.coroutines.flow.MutableSharedFlow

class RouterImpl : Router {
  override val navEvents: MutableSharedFlow<Event> = MutableSharedFlow()

  override suspend fun <T : Event> navigate(event: T) {
    navEvents.emit(event)
  }
}
