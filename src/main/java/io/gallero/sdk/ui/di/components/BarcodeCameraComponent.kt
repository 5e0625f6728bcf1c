/*
 * Declares a PerFragment-scoped component whose one job is injecting BarcodeScannerActivity.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity

@PerFragment
interface BarcodeCameraComponent {
    fun inject(activity: BarcodeScannerActivity)
}
