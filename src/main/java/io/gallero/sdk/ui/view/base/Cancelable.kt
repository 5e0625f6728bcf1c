/*
 * Declares cancel as its single operation.
 */
package io.gallero.sdk.ui.view.base

interface Cancelable {
    fun cancel()
}
