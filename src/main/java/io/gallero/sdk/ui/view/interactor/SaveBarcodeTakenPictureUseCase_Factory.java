package io.gallero.sdk.ui.view.interactor;

import file.storage.BitmapStorage;

import qo.a_2;

import sf.d_2;

import app.blobs.strategy.BarcodeImageStorage;

/**
 * Takes the same two dependencies as the preview-frame factory but builds
 * SaveBarcodeTakenPictureUseCase; both providers are read on every get().
 */
public final class SaveBarcodeTakenPictureUseCase_Factory implements d_2<SaveBarcodeTakenPictureUseCase> {
  private final a_2<BarcodeImageStorage> barcodeFileStorageProvider;

  private final a_2<BitmapStorage> imageFileIOProcessorProvider;

  public SaveBarcodeTakenPictureUseCase_Factory(
      a_2<BarcodeImageStorage> barcodeFileStorageProvider,
      a_2<BitmapStorage> imageFileIOProcessorProvider) {
    this.barcodeFileStorageProvider = barcodeFileStorageProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public SaveBarcodeTakenPictureUseCase get() {
    // Barcode storage is fetched before bitmap storage; if the first get() throws, the second is
    // never called.
    return newInstance(barcodeFileStorageProvider.get(), imageFileIOProcessorProvider.get());
  }

  public static SaveBarcodeTakenPictureUseCase_Factory create(
      a_2<BarcodeImageStorage> barcodeFileStorageProvider,
      a_2<BitmapStorage> imageFileIOProcessorProvider) {
    return new SaveBarcodeTakenPictureUseCase_Factory(barcodeFileStorageProvider, imageFileIOProcessorProvider);
  }

  public static SaveBarcodeTakenPictureUseCase newInstance(
      BarcodeImageStorage barcodeFileStorage, BitmapStorage imageFileIOProcessor) {
    return new SaveBarcodeTakenPictureUseCase(barcodeFileStorage, imageFileIOProcessor);
  }
}
