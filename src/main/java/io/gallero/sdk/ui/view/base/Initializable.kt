/*
 * Declares cancelWithNotInitialized as its single operation.
 */
package io.gallero.sdk.ui.view.base

interface Initializable {
    fun cancelWithNotInitialized()
}
