package io.gallero.sdk.ui.view.interactor;

import file.storage.BitmapStorage;

import qo.a_2;

import sf.d_2;

import app.blobs.strategy.BarcodeImageStorage;

/**
 * Each get() pairs the barcode image storage with the bitmap storage fetched at that moment into a
 * new preview-frame use case.
 */
public final class SaveBarcodePreviewFrameUseCase_Factory implements d_2<SaveBarcodePreviewFrameUseCase> {
  private final a_2<BarcodeImageStorage> barcodeFileStorageProvider;

  private final a_2<BitmapStorage> imageFileIOProcessorProvider;

  public SaveBarcodePreviewFrameUseCase_Factory(
      a_2<BarcodeImageStorage> barcodeFileStorageProvider,
      a_2<BitmapStorage> imageFileIOProcessorProvider) {
    this.barcodeFileStorageProvider = barcodeFileStorageProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public SaveBarcodePreviewFrameUseCase get() {
    return newInstance(barcodeFileStorageProvider.get(), imageFileIOProcessorProvider.get());
  }

  public static SaveBarcodePreviewFrameUseCase_Factory create(
      a_2<BarcodeImageStorage> barcodeFileStorageProvider,
      a_2<BitmapStorage> imageFileIOProcessorProvider) {
    return new SaveBarcodePreviewFrameUseCase_Factory(barcodeFileStorageProvider, imageFileIOProcessorProvider);
  }

  /**
   * Barcode storage comes before bitmap storage, matching the constructor; the two types differ,
   * so a swap will not compile.
   */
  public static SaveBarcodePreviewFrameUseCase newInstance(
      BarcodeImageStorage barcodeFileStorage, BitmapStorage imageFileIOProcessor) {
    return new SaveBarcodePreviewFrameUseCase(barcodeFileStorage, imageFileIOProcessor);
  }
}
