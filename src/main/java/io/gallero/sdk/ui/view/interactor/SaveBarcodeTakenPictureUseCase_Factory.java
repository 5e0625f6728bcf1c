/*
 * Creates SaveBarcodeTakenPictureUseCase instances for Dagger. Each get() takes a
 * BarcodeImageStorage and a BitmapStorage from the stored providers and hands them to newInstance,
 * which builds a new use case every time.
 */
package io.gallero.sdk.ui.view.interactor;

import file.storage.BitmapStorage;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.blobs.strategy.BarcodeImageStorage;

public final class SaveBarcodeTakenPictureUseCase_Factory implements Factory<SaveBarcodeTakenPictureUseCase> {
  private final Provider<BarcodeImageStorage> barcodeFileStorageProvider;

  private final Provider<BitmapStorage> imageFileIOProcessorProvider;

  public SaveBarcodeTakenPictureUseCase_Factory(
      Provider<BarcodeImageStorage> barcodeFileStorageProvider,
      Provider<BitmapStorage> imageFileIOProcessorProvider) {
    this.barcodeFileStorageProvider = barcodeFileStorageProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public SaveBarcodeTakenPictureUseCase get() {
    // Providers are read left to right, so an exception from the barcode storage provider prevents
    // the bitmap storage provider from being called.
    return newInstance(barcodeFileStorageProvider.get(), imageFileIOProcessorProvider.get());
  }

  public static SaveBarcodeTakenPictureUseCase_Factory create(
      Provider<BarcodeImageStorage> barcodeFileStorageProvider,
      Provider<BitmapStorage> imageFileIOProcessorProvider) {
    return new SaveBarcodeTakenPictureUseCase_Factory(barcodeFileStorageProvider, imageFileIOProcessorProvider);
  }

  /**
   * Static construction from ready dependencies. The positional order, barcode storage and then
   * bitmap storage, must match the use case constructor.
   */
  public static SaveBarcodeTakenPictureUseCase newInstance(
      BarcodeImageStorage barcodeFileStorage, BitmapStorage imageFileIOProcessor) {
    return new SaveBarcodeTakenPictureUseCase(barcodeFileStorage, imageFileIOProcessor);
  }
}
