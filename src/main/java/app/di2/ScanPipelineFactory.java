/*
 * Supplies a PageFileComposer by passing a DocumentStoreStrategy and a PageImageProvider to
 * SdkModule.provideJpegComposer. get resolves both providers and calls the static provide, while
 * the static create only wraps the providers in a new factory.
 */
package app.di2;

import app.blobs.strategy.DocumentStoreStrategy;
import app.blobs.strategy.PageImageProvider;
import app.pdf2.PageFileComposer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanPipelineFactory implements Factory<PageFileComposer> {
  private final SdkModule module;

  private final Provider<DocumentStoreStrategy> frameSource;

  private final Provider<PageImageProvider> settingsSource;

  public ScanPipelineFactory(SdkModule module, Provider<DocumentStoreStrategy> frameSource,
      Provider<PageImageProvider> settingsSource) {
    this.module = module;
    this.frameSource = frameSource;
    this.settingsSource = settingsSource;
  }

  @Override
  public PageFileComposer get() {
    // The strategy is resolved before the image provider, and each call builds anew through the
    // module.
    return provide(module, frameSource.get(), settingsSource.get());
  }

  public static ScanPipelineFactory create(SdkModule module,
      Provider<DocumentStoreStrategy> frameSource, Provider<PageImageProvider> settingsSource) {
    return new ScanPipelineFactory(module, frameSource, settingsSource);
  }

  public static PageFileComposer provide(SdkModule instance, DocumentStoreStrategy frame,
      PageImageProvider imageSettings) {
    // A null composer from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideJpegComposer(frame, imageSettings));
  }
}
