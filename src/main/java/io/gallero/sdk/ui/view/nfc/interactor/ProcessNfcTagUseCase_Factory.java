package io.gallero.sdk.ui.view.nfc.interactor;

import alrolio.AlroLioReader;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Creates a fresh use case on every get() call. The reader comes from the provider each time.
 */
public final class ProcessNfcTagUseCase_Factory implements Factory<ProcessNfcTagUseCase> {
    private final Provider<AlroLioReader> alroLioScannerProvider;

    public ProcessNfcTagUseCase_Factory(Provider<AlroLioReader> provider) {
        this.alroLioScannerProvider = provider;
    }

    public static ProcessNfcTagUseCase_Factory create(Provider<AlroLioReader> provider) {
        return new ProcessNfcTagUseCase_Factory(provider);
    }

    public static ProcessNfcTagUseCase newInstance(AlroLioReader alroLioReader) {
        return new ProcessNfcTagUseCase(alroLioReader);
    }

    @Override
    public ProcessNfcTagUseCase get() {
        // The reader is fetched at each call, so its lifetime follows the provider's scoping.
        return newInstance(this.alroLioScannerProvider.get());
    }
}
