/*
 * Supplies an MrzRecognizer by passing a ValdeTo and a BlobManager to
 * SdkModule.provideMrzRecognizer. get pulls both from providers, and the static create does the
 * build for callers that already hold them.
 */
package app.di2;

import app.blobs.BlobManager;
import io.gallero.sap.ValdeTo;
import javax.inject.Provider;
import scanner.mrz.MrzRecognizer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MrzRecognizerFactory implements Factory<MrzRecognizer> {
  private final SdkModule module;

  private final Provider<ValdeTo> valdeToSource;

  private final Provider<BlobManager> contextSource;

  public MrzRecognizerFactory(SdkModule module, Provider<ValdeTo> valdeToSource,
      Provider<BlobManager> contextSource) {
    this.module = module;
    this.valdeToSource = valdeToSource;
    this.contextSource = contextSource;
  }

  public static MrzRecognizer create(SdkModule module, ValdeTo valdeTo,
      BlobManager context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so create
    // never yields null.
    return Preconditions.checkNotNullFromProvides(module.provideMrzRecognizer(valdeTo, context));
  }

  /**
   * Resolves ValdeTo before BlobManager, then calls the module method again on every call.
   * Nothing is cached in this class.
   */
  @Override
  public MrzRecognizer get() {
    return create(module, valdeToSource.get(), contextSource.get());
  }
}
