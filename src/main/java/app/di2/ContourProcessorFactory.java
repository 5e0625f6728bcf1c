/*
 * Builds a PageImageProcessor from three collaborators, a PageImageProvider, a ContourDetector and
 * an ImageProcessor, by pulling each from its provider and passing them to
 * SdkModule.providePageProcessor. get resolves the providers and delegates to the static create,
 * which also serves callers that hold the instances directly.
 */
package app.di2;

import app.blobs.strategy.PageImageProvider;
import function.PageImageProcessor;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContourProcessorFactory implements Factory<PageImageProcessor> {
  private final SdkModule module;

  private final Provider<PageImageProvider> frameSource;

  private final Provider<ContourDetector> contourDetectorSource;

  private final Provider<ImageProcessor> imageProcessorSource;

  public ContourProcessorFactory(SdkModule module, Provider<PageImageProvider> frameSource,
      Provider<ContourDetector> contourDetectorSource,
      Provider<ImageProcessor> imageProcessorSource) {
    this.module = module;
    this.frameSource = frameSource;
    this.contourDetectorSource = contourDetectorSource;
    this.imageProcessorSource = imageProcessorSource;
  }

  @Override
  public PageImageProcessor get() {
    // Java evaluates arguments left to right, so the frame provider is asked first, then the
    // detector, then the image processor, and nothing is cached between calls.
    return create(module, frameSource.get(), contourDetectorSource.get(), imageProcessorSource.get());
  }

  public static PageImageProcessor create(SdkModule instance,
      PageImageProvider newDocumentPageFrame, ContourDetector contourDetector,
      ImageProcessor imageProcessor) {
    return Preconditions.checkNotNullFromProvides(instance.providePageProcessor(newDocumentPageFrame, contourDetector, imageProcessor));
  }
}
