/*
 * Supplies ProcessNfcTagUseCase objects to Dagger. get reads an NfcPassportReader from the stored
 * provider and hands it to newInstance, which constructs the use case.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

import nfcpassport.NfcPassportReader;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProcessNfcTagUseCase_Factory implements Factory<ProcessNfcTagUseCase> {
    private final Provider<NfcPassportReader> nfcPassportScannerProvider;

    public ProcessNfcTagUseCase_Factory(Provider<NfcPassportReader> provider) {
        this.nfcPassportScannerProvider = provider;
    }

    public static ProcessNfcTagUseCase_Factory create(Provider<NfcPassportReader> provider) {
        return new ProcessNfcTagUseCase_Factory(provider);
    }

    /**
     * The reader is passed straight to the constructor, so callers holding a reader can build the
     * use case without any provider.
     */
    public static ProcessNfcTagUseCase newInstance(NfcPassportReader nfcPassportReader) {
        return new ProcessNfcTagUseCase(nfcPassportReader);
    }

    @Override
    public ProcessNfcTagUseCase get() {
        return newInstance(this.nfcPassportScannerProvider.get());
    }
}
