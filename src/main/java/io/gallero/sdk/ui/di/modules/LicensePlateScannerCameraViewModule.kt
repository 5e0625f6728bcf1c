/*
 * Registers LicensePlateScannerCameraViewModel in the ViewModel map under its class key, creating
 * it per fragment from an injected LicensePlateScanner and nothing else.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel

import licenseplate.LicensePlateScanner

@Module
class LicensePlateScannerCameraViewModule {

    /**
     * Dagger matches the parameter by its LicensePlateScanner type, not by its name.
     */
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(LicensePlateScannerCameraViewModel::class)
    fun provideLicensePlateViewModel(licensePlateScanner: LicensePlateScanner) : ViewModel =
        LicensePlateScannerCameraViewModel(licensePlateScanner)
}
