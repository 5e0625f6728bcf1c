/*
 * Creates SaveNfcPassportImageUseCase objects for Dagger from two providers, one for passport
 * image storage and one for bitmap storage. get reads both providers and passes them to
 * newInstance in that order, so each call yields a new use case.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

import app.blobs.strategy.NfcPassportImageStorage;

import file.storage.BitmapStorage;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SaveNfcPassportImageUseCase_Factory implements Factory<SaveNfcPassportImageUseCase> {
    private final Provider<BitmapStorage> imageFileIOProcessorProvider;
    private final Provider<NfcPassportImageStorage> nfcPassportFileStorageProvider;

    /**
     * The argument order is the image storage provider, then the bitmap storage provider. create,
     * newInstance and get all keep this order, and the reversed field declarations do not affect
     * it.
     */
    public SaveNfcPassportImageUseCase_Factory(Provider<NfcPassportImageStorage> provider, Provider<BitmapStorage> provider2) {
        this.nfcPassportFileStorageProvider = provider;
        this.imageFileIOProcessorProvider = provider2;
    }

    public static SaveNfcPassportImageUseCase_Factory create(Provider<NfcPassportImageStorage> provider, Provider<BitmapStorage> provider2) {
        return new SaveNfcPassportImageUseCase_Factory(provider, provider2);
    }

    public static SaveNfcPassportImageUseCase newInstance(NfcPassportImageStorage nfcPassportImageStorage, BitmapStorage imageFileIOProcessor) {
        return new SaveNfcPassportImageUseCase(nfcPassportImageStorage, imageFileIOProcessor);
    }

    @Override
    public SaveNfcPassportImageUseCase get() {
        return newInstance(this.nfcPassportFileStorageProvider.get(), this.imageFileIOProcessorProvider.get());
    }
}
