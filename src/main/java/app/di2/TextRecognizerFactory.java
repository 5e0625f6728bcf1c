/*
 * Supplies a TextRecognizer by passing a ValdeTo and a BlobManager to
 * SdkModule.provideTextLineRecognizer; get resolves both providers, ValdeTo first, and hands them
 * to the static create.
 */
package app.di2;

import io.gallero.sap.ValdeTo;
import app.blobs.BlobManager;
import app.generictext.TextRecognizer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextRecognizerFactory implements Factory<TextRecognizer> {
  private final SdkModule module;

  private final Provider<ValdeTo> valdeToSource;

  /**
   * Supplies the BlobManager passed as the module's second argument.
   */
  private final Provider<BlobManager> contextSource;

  public TextRecognizerFactory(SdkModule module, Provider<ValdeTo> valdeToSource,
      Provider<BlobManager> contextSource) {
    this.module = module;
    this.valdeToSource = valdeToSource;
    this.contextSource = contextSource;
  }

  public static TextRecognizer create(SdkModule module, ValdeTo valdeTo,
      BlobManager context) {
    // A null recognizer from the module throws NullPointerException, so get never returns null.
    return Preconditions.checkNotNullFromProvides(module.provideTextLineRecognizer(valdeTo, context));
  }

  @Override
  public TextRecognizer get() {
    return create(module, valdeToSource.get(), contextSource.get());
  }
}
