package app.di2;

import app.blobs.strategy.PageImageProvider;
import function.PageImageProcessor;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContourProcessorFactory implements Factory<PageImageProcessor> {
  private SdkModule module;

  private Provider<PageImageProvider> frameSource;

  private Provider<ContourDetector> contourDetectorSource;

  private Provider<ImageProcessor> imageProcessorSource;

  /**
   * Java evaluates arguments left to right. So the PageImageProvider is resolved first, then the
   * ContourDetector, then the ImageProcessor, on every call.
   */
  @Override
  public PageImageProcessor get() {
    return create(module, frameSource.get(), contourDetectorSource.get(), imageProcessorSource.get());
  }

  /**
   * Argument order must match providePageProcessor's parameters.
   */
  public static PageImageProcessor create(SdkModule instance,
      PageImageProvider newDocumentPageFrame, ContourDetector contourDetector,
      ImageProcessor imageProcessor) {
    return Preconditions.checkNotNullFromProvides(instance.providePageProcessor(newDocumentPageFrame, contourDetector, imageProcessor));
  }
}
