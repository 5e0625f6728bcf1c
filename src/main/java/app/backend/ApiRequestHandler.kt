/*
 * Contract for dispatching an ApiRequest, with an optional result callback.
 */
package app.backend

import chat.storage.StorageResult

interface ApiRequestHandler {
  fun handleRequest(request: ApiRequest, callback: ((StorageResult) -> Unit)?)
}
