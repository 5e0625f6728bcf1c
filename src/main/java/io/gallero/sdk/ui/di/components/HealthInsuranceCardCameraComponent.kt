/*
 * @PerFragment graph whose inject method fills a HealthInsuranceCardScannerActivity's injected
 * members.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity

@PerFragment
interface HealthInsuranceCardCameraComponent {
    fun inject(activity: HealthInsuranceCardScannerActivity)
}
