/*
 * @PerFragment graph whose inject method fills a LicensePlateScannerActivity's injected members.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity

@PerFragment
interface LicensePlateScannerComponent {
    fun inject(activity: LicensePlateScannerActivity)
}
