package app.di2;

import io.gallero.sap.ValdeTo;
import app.blobs.BlobManager;
import brariren.BrariRenRecognizer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrariRenRecognizerFactory implements Factory<BrariRenRecognizer> {
  private SdkModule module;

  private Provider<ValdeTo> valdeToSource;

  private Provider<BlobManager> contextSource;

  /**
   * Builds through providePelvoVioRecognizer. A null return throws NullPointerException instead
   * of reaching callers.
   */
  public static BrariRenRecognizer create(SdkModule module, ValdeTo valdeTo,
      BlobManager context) {
    return Preconditions.checkNotNullFromProvides(module.providePelvoVioRecognizer(valdeTo, context));
  }

  /**
   * Both providers are resolved on every call, ValdeTo first.
   */
  @Override
  public BrariRenRecognizer get() {
    return create(module, valdeToSource.get(), contextSource.get());
  }
}
