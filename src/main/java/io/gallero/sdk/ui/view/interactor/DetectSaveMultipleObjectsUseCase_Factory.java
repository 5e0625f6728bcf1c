/*
 * Supplies DetectSaveMultipleObjectsUseCase instances to Dagger. The four providers given to
 * create or the constructor are stored. Each get() pulls one value from every provider and hands
 * them to newInstance, which calls the use case constructor with a page image processor, a page
 * image provider, an image processor and a multiple-objects detector, in that order.
 */
package io.gallero.sdk.ui.view.interactor;

import function.PageImageProcessor;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.blobs.strategy.PageImageProvider;

public final class DetectSaveMultipleObjectsUseCase_Factory implements Factory<DetectSaveMultipleObjectsUseCase> {
  private final Provider<PageImageProcessor> pageProcessorProvider;

  private final Provider<PageImageProvider> pageFileStorageProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

  public DetectSaveMultipleObjectsUseCase_Factory(
      Provider<PageImageProcessor> pageProcessorProvider,
      Provider<PageImageProvider> pageFileStorageProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider) {
    this.pageProcessorProvider = pageProcessorProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.multipleObjectsDetectorProvider = multipleObjectsDetectorProvider;
  }

  @Override
  public DetectSaveMultipleObjectsUseCase get() {
    // Nothing is cached here: every get() builds a new use case. Whether the four dependencies are
    // shared across calls is decided by the providers' own scoping.
    return newInstance(pageProcessorProvider.get(), pageFileStorageProvider.get(), imageProcessorProvider.get(), multipleObjectsDetectorProvider.get());
  }

  public static DetectSaveMultipleObjectsUseCase_Factory create(
      Provider<PageImageProcessor> pageProcessorProvider,
      Provider<PageImageProvider> pageFileStorageProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider) {
    return new DetectSaveMultipleObjectsUseCase_Factory(pageProcessorProvider, pageFileStorageProvider, imageProcessorProvider, multipleObjectsDetectorProvider);
  }

  /**
   * Static, so a caller holding the four dependencies can build the use case without any
   * providers. Arguments are passed positionally in the same order as the constructor.
   */
  public static DetectSaveMultipleObjectsUseCase newInstance(PageImageProcessor pageProcessor,
      PageImageProvider pageFileStorage, ImageProcessor imageProcessor,
      MultipleObjectsDetector multipleObjectsDetector) {
    return new DetectSaveMultipleObjectsUseCase(pageProcessor, pageFileStorage, imageProcessor, multipleObjectsDetector);
  }
}
