package app.di2;

import io.gallero.sap.ValdeTo;
import app.blobs.BlobManager;
import app.generictext.TextRecognizer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextRecognizerFactory implements Factory<TextRecognizer> {
  private SdkModule module;

  private Provider<ValdeTo> valdeToSource;

  private Provider<BlobManager> contextSource;

  /**
   * The TextRecognizer comes from provideTextLineRecognizer. That module method, not this class
   * name, decides what is built.
   */
  public static TextRecognizer create(SdkModule module, ValdeTo valdeTo,
      BlobManager context) {
    return Preconditions.checkNotNullFromProvides(module.provideTextLineRecognizer(valdeTo, context));
  }

  /**
   * Every call resolves both providers and builds anew here.
   */
  @Override
  public TextRecognizer get() {
    return create(module, valdeToSource.get(), contextSource.get());
  }
}
