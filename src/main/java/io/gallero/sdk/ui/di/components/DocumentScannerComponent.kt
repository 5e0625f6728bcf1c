/*
 * @PerFragment graph whose inject method fills a DocumentScannerActivity's injected members.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity

@PerFragment
interface DocumentScannerComponent {
    fun inject(activity: DocumentScannerActivity)
}
