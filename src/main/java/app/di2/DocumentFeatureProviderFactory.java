package app.di2;

import app.blobs.BlobManager;
import io.gallero.sap.ValdeTo;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import payform.DocumentFeatureProvider;

/**
 * The DocumentFeatureProvider comes from providePayformRecognizer. That module method decides what
 * is built.
 */
public final class DocumentFeatureProviderFactory implements Factory<DocumentFeatureProvider> {
  private SdkModule module;

  private Provider<ValdeTo> valdeToSource;

  private Provider<BlobManager> contextSource;

  /**
   * A null result throws NullPointerException instead of reaching callers.
   */
  public static DocumentFeatureProvider create(SdkModule module, ValdeTo valdeTo,
      BlobManager context) {
    return Preconditions.checkNotNullFromProvides(module.providePayformRecognizer(valdeTo, context));
  }

  @Override
  public DocumentFeatureProvider get() {
    return create(module, valdeToSource.get(), contextSource.get());
  }
}
