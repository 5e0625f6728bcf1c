/*
 * Builds a MedCertRecognizer for the Dagger graph. get pulls a ValdeTo and a BlobManager from its
 * providers and passes them to SdkModule.provideMedCertRecognizer through the static create. The
 * factory stores no built instance, so it never reuses a result between calls itself.
 */
package app.di2;

import io.gallero.sap.ValdeTo;
import app.blobs.BlobManager;
import medcert.MedCertRecognizer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedCertRecognizerFactory implements Factory<MedCertRecognizer> {
  private final SdkModule module;

  private final Provider<ValdeTo> valdeToSource;

  /**
   * Supplies the BlobManager, which is the second argument to provideMedCertRecognizer.
   */
  private final Provider<BlobManager> contextSource;

  public MedCertRecognizerFactory(SdkModule module, Provider<ValdeTo> valdeToSource,
      Provider<BlobManager> contextSource) {
    this.module = module;
    this.valdeToSource = valdeToSource;
    this.contextSource = contextSource;
  }

  /**
   * Builds through provideMedCertRecognizer. A null return throws NullPointerException instead
   * of reaching callers.
   */
  public static MedCertRecognizer create(SdkModule module, ValdeTo valdeTo,
      BlobManager context) {
    return Preconditions.checkNotNullFromProvides(module.provideMedCertRecognizer(valdeTo, context));
  }

  /**
   * Both providers are resolved on every call, ValdeTo first.
   */
  @Override
  public MedCertRecognizer get() {
    return create(module, valdeToSource.get(), contextSource.get());
  }
}
