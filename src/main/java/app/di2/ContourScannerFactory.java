/*
 * Assembles a PageProcessor from six collaborators through SdkModule.providePageStorageProcessor.
 * Each instance holds one provider per collaborator, and get resolves them all and hands the
 * values to the static provide. The static create only wraps providers into a new factory without
 * resolving any of them. The parameter order of provide matches the order the module method takes,
 * so the two must stay aligned.
 */
package app.di2;

import app.blobs.strategy.DraftPageStorage;
import app.blobs.strategy.PageProcessor;
import app.blobs.strategy.PageStorage;
import app.blobs.strategy.PageStorageSettings;
import file.storage.BitmapStorage;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContourScannerFactory implements Factory<PageProcessor> {
  private final SdkModule module;

  private final Provider<ContourDetector> contourDetectorSource;

  /**
   * Holds the PageStorage provider, resolved second in get, after the detector.
   */
  private final Provider<PageStorage> contourOptionsSource;

  private final Provider<DraftPageStorage> scannerOptionsSource;

  private final Provider<PageStorageSettings> resultOptionsSource;

  private final Provider<ImageProcessor> imageProcessorSource;

  /**
   * Holds the BitmapStorage provider, resolved last and passed as the final module argument.
   */
  private final Provider<BitmapStorage> ocrSource;

  public ContourScannerFactory(SdkModule module,
      Provider<ContourDetector> contourDetectorSource, Provider<PageStorage> contourOptionsSource,
      Provider<DraftPageStorage> scannerOptionsSource,
      Provider<PageStorageSettings> resultOptionsSource,
      Provider<ImageProcessor> imageProcessorSource, Provider<BitmapStorage> ocrSource) {
    this.module = module;
    this.contourDetectorSource = contourDetectorSource;
    this.contourOptionsSource = contourOptionsSource;
    this.scannerOptionsSource = scannerOptionsSource;
    this.resultOptionsSource = resultOptionsSource;
    this.imageProcessorSource = imageProcessorSource;
    this.ocrSource = ocrSource;
  }

  @Override
  public PageProcessor get() {
    // Resolves all six providers in left-to-right argument order on every call; a provider that
    // throws stops the build before the module method runs.
    return provide(module, contourDetectorSource.get(), contourOptionsSource.get(), scannerOptionsSource.get(), resultOptionsSource.get(), imageProcessorSource.get(), ocrSource.get());
  }

  public static ContourScannerFactory create(SdkModule module,
      Provider<ContourDetector> contourDetectorSource, Provider<PageStorage> contourOptionsSource,
      Provider<DraftPageStorage> scannerOptionsSource,
      Provider<PageStorageSettings> resultOptionsSource,
      Provider<ImageProcessor> imageProcessorSource, Provider<BitmapStorage> ocrSource) {
    // No provider is touched here, so building the factory triggers no work in the collaborators.
    return new ContourScannerFactory(module, contourDetectorSource, contourOptionsSource, scannerOptionsSource, resultOptionsSource, imageProcessorSource, ocrSource);
  }

  public static PageProcessor provide(SdkModule instance, ContourDetector contourDetector,
      PageStorage contourOptions, DraftPageStorage scannerOptions,
      PageStorageSettings resultOptions, ImageProcessor imageProcessor, BitmapStorage ocr) {
    return Preconditions.checkNotNullFromProvides(instance.providePageStorageProcessor(contourDetector, contourOptions, scannerOptions, resultOptions, imageProcessor, ocr));
  }
}
