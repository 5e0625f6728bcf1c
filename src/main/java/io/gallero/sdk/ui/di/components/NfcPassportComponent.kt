/*
 * @PerFragment graph whose inject method fills an NfcPassportScannerFragment's injected members.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.nfc.NfcPassportScannerFragment

@PerFragment
interface NfcPassportComponent {
    fun inject(fragment: NfcPassportScannerFragment)
}
