/*
 * Supplies a DocumentFeatureProvider by fetching a ValdeTo and a BlobManager from their providers
 * and passing both to SdkModule.providePayformRecognizer. get delegates to the static create,
 * which callers with ready instances can use directly.
 */
package app.di2;

import app.blobs.BlobManager;
import io.gallero.sap.ValdeTo;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import payform.DocumentFeatureProvider;

public final class DocumentFeatureProviderFactory implements Factory<DocumentFeatureProvider> {
  private final SdkModule module;

  private final Provider<ValdeTo> valdeToSource;

  private final Provider<BlobManager> contextSource;

  public DocumentFeatureProviderFactory(SdkModule module, Provider<ValdeTo> valdeToSource,
      Provider<BlobManager> contextSource) {
    this.module = module;
    this.valdeToSource = valdeToSource;
    this.contextSource = contextSource;
  }

  public static DocumentFeatureProvider create(SdkModule module, ValdeTo valdeTo,
      BlobManager context) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null result.
    return Preconditions.checkNotNullFromProvides(module.providePayformRecognizer(valdeTo, context));
  }

  @Override
  public DocumentFeatureProvider get() {
    return create(module, valdeToSource.get(), contextSource.get());
  }
}
