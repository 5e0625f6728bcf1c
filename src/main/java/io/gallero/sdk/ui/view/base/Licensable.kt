/*
 * Declares cancelWithInvalidLicense as its single operation.
 */
package io.gallero.sdk.ui.view.base

interface Licensable {
    fun cancelWithInvalidLicense()
}
