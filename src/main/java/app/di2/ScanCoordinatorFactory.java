/*
 * Assembles an OcrPdfRenderer from six collaborators through SdkModule.providePdfRenderer. Each
 * instance holds one provider per collaborator, and get resolves them all before calling the
 * static provide. The static create just wraps providers into a new factory. Each provider's type
 * fixes its slot in the module call: DocumentStoreStrategy first, then BlobFileStorage,
 * PageImageProvider, BitmapBinarizer, FileStorage and ComposerCache.
 */
package app.di2;

import app.blobs.strategy.BlobFileStorage;
import app.blobs.strategy.DocumentStoreStrategy;
import app.blobs.strategy.PageImageProvider;
import app.pdf2.ComposerCache;
import file.storage.FileStorage;
import ocr.OcrPdfRenderer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanCoordinatorFactory implements Factory<OcrPdfRenderer> {
  private final SdkModule module;

  private final Provider<DocumentStoreStrategy> frameSource;

  private final Provider<BlobFileStorage> detectorSource;

  private final Provider<PageImageProvider> settingsSource;

  /**
   * Supplies the OcrPdfRenderer.BitmapBinarizer, a type nested in the same class this factory
   * builds.
   */
  private final Provider<OcrPdfRenderer.BitmapBinarizer> stepSource;

  private final Provider<FileStorage> contourSource;

  /**
   * Supplies the ComposerCache, resolved last and passed as the final argument.
   */
  private final Provider<ComposerCache> composerCacheSource;

  public ScanCoordinatorFactory(SdkModule module, Provider<DocumentStoreStrategy> frameSource,
      Provider<BlobFileStorage> detectorSource, Provider<PageImageProvider> settingsSource,
      Provider<OcrPdfRenderer.BitmapBinarizer> stepSource,
      Provider<FileStorage> contourSource, Provider<ComposerCache> composerCacheSource) {
    this.module = module;
    this.frameSource = frameSource;
    this.detectorSource = detectorSource;
    this.settingsSource = settingsSource;
    this.stepSource = stepSource;
    this.contourSource = contourSource;
    this.composerCacheSource = composerCacheSource;
  }

  @Override
  public OcrPdfRenderer get() {
    // All six providers are resolved left to right on each call, and any provider that throws
    // aborts the build before providePdfRenderer runs.
    return provide(module, frameSource.get(), detectorSource.get(), settingsSource.get(), stepSource.get(), contourSource.get(), composerCacheSource.get());
  }

  public static ScanCoordinatorFactory create(SdkModule module,
      Provider<DocumentStoreStrategy> frameSource, Provider<BlobFileStorage> detectorSource,
      Provider<PageImageProvider> settingsSource,
      Provider<OcrPdfRenderer.BitmapBinarizer> stepSource, Provider<FileStorage> contourSource,
      Provider<ComposerCache> composerCacheSource) {
    // Creating the factory resolves nothing, so the collaborators are first requested on the first
    // call to get.
    return new ScanCoordinatorFactory(module, frameSource, detectorSource, settingsSource, stepSource, contourSource, composerCacheSource);
  }

  public static OcrPdfRenderer provide(SdkModule instance, DocumentStoreStrategy frame,
      BlobFileStorage detector, PageImageProvider imageSettings,
      OcrPdfRenderer.BitmapBinarizer binarizer, FileStorage contourStep,
      ComposerCache composerCache) {
    return Preconditions.checkNotNullFromProvides(instance.providePdfRenderer(frame, detector, imageSettings, binarizer, contourStep, composerCache));
  }
}
