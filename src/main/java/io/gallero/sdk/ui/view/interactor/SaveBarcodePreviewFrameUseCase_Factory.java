/*
 * Creates SaveBarcodePreviewFrameUseCase instances for Dagger from two providers, a
 * BarcodeImageStorage and a BitmapStorage. get() pulls one value from each provider and passes
 * them to newInstance in that order, and newInstance calls the use case constructor.
 */
package io.gallero.sdk.ui.view.interactor;

import file.storage.BitmapStorage;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.blobs.strategy.BarcodeImageStorage;

public final class SaveBarcodePreviewFrameUseCase_Factory implements Factory<SaveBarcodePreviewFrameUseCase> {
  private final Provider<BarcodeImageStorage> barcodeFileStorageProvider;

  private final Provider<BitmapStorage> imageFileIOProcessorProvider;

  public SaveBarcodePreviewFrameUseCase_Factory(
      Provider<BarcodeImageStorage> barcodeFileStorageProvider,
      Provider<BitmapStorage> imageFileIOProcessorProvider) {
    this.barcodeFileStorageProvider = barcodeFileStorageProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public SaveBarcodePreviewFrameUseCase get() {
    // The barcode storage provider is queried before the bitmap storage provider. If the first one
    // throws, the second is never asked.
    return newInstance(barcodeFileStorageProvider.get(), imageFileIOProcessorProvider.get());
  }

  public static SaveBarcodePreviewFrameUseCase_Factory create(
      Provider<BarcodeImageStorage> barcodeFileStorageProvider,
      Provider<BitmapStorage> imageFileIOProcessorProvider) {
    return new SaveBarcodePreviewFrameUseCase_Factory(barcodeFileStorageProvider, imageFileIOProcessorProvider);
  }

  /**
   * The argument order must follow the constructor, barcode storage first and bitmap storage
   * second. The method is static, so no providers are needed when both values are already at hand.
   */
  public static SaveBarcodePreviewFrameUseCase newInstance(
      BarcodeImageStorage barcodeFileStorage, BitmapStorage imageFileIOProcessor) {
    return new SaveBarcodePreviewFrameUseCase(barcodeFileStorage, imageFileIOProcessor);
  }
}
