/*
 * Supplies the health card camera ViewModel: get() takes a HealthCardRecognizer from its provider
 * and passes it to the module method, returning its result only when it is not null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import healthcard.HealthCardRecognizer;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory implements Factory<ViewModel> {

    private final HealthInsuranceCardCameraModule module;

    /**
     * Yields the recognizer the module method needs; resolved anew on each get().
     */
    private final Provider<HealthCardRecognizer> healthInsuranceCardScannerProvider;

    public HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory(HealthInsuranceCardCameraModule module, Provider<HealthCardRecognizer> healthInsuranceCardScannerProvider) {
        this.module = module;
        this.healthInsuranceCardScannerProvider = healthInsuranceCardScannerProvider;
    }

    public static HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory create(HealthInsuranceCardCameraModule module, Provider<HealthCardRecognizer> healthInsuranceCardScannerProvider) {
        // Same as the constructor; lets callers build the factory without new.
        return new HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory(module, healthInsuranceCardScannerProvider);
    }

    public static ViewModel provideHealthInsuranceCardCameraViewModel(HealthInsuranceCardCameraModule instance, HealthCardRecognizer healthInsuranceCardScanner) {
        // The return type is the general ViewModel, so callers see no concrete class; a null from
        // the module throws rather than returning.
        return Preconditions.checkNotNullFromProvides(instance.provideHealthInsuranceCardCameraViewModel(healthInsuranceCardScanner));
    }

    @Override
    public ViewModel get() {
        return provideHealthInsuranceCardCameraViewModel(module, healthInsuranceCardScannerProvider.get());
    }
}
