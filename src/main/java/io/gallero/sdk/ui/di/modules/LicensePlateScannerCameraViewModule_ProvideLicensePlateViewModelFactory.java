/*
 * Supplies the license plate camera ViewModel as a plain ViewModel: get() pulls a
 * LicensePlateScanner from its provider and hands it to the module's provide method, whose result
 * is checked for null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import licenseplate.LicensePlateScanner;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory implements Factory<ViewModel> {

    private final LicensePlateScannerCameraViewModule module;

    /**
     * Queried once per get(), right before the module call.
     */
    private final Provider<LicensePlateScanner> licensePlateScannerProvider;

    public LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory(LicensePlateScannerCameraViewModule module, Provider<LicensePlateScanner> licensePlateScannerProvider) {
        this.module = module;
        this.licensePlateScannerProvider = licensePlateScannerProvider;
    }

    public static LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory create(LicensePlateScannerCameraViewModule module, Provider<LicensePlateScanner> licensePlateScannerProvider) {
        return new LicensePlateScannerCameraViewModule_ProvideLicensePlateViewModelFactory(module, licensePlateScannerProvider);
    }

    public static ViewModel provideLicensePlateViewModel(LicensePlateScannerCameraViewModule instance, LicensePlateScanner licensePlateScanner) {
        // Static so the module can be called without a factory instance; throws if the module
        // method returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideLicensePlateViewModel(licensePlateScanner));
    }

    @Override
    public ViewModel get() {
        // Passes the stored module, so every call goes to the same module object given at
        // construction.
        return provideLicensePlateViewModel(module, licensePlateScannerProvider.get());
    }
}
