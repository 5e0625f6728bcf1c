/*
 * Declares a PerFragment-scoped component whose one job is injecting BatchBarcodeScannerActivity.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity

@PerFragment
interface BatchBarcodeCameraComponent {
    fun inject(activity: BatchBarcodeScannerActivity)
}
