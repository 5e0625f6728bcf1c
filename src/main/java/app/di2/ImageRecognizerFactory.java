/*
 * Supplies HealthCardRecognizer from SdkModule.provideHealthCardRecognizer, given ValdeTo and the
 * BlobManager. get() resolves both and delegates to create, which throws NullPointerException on a
 * null result. Unlike the sibling recognizer factories, the constructor takes the module last,
 * while create still takes it first.
 */
package app.di2;

import io.gallero.sap.ValdeTo;

import healthcard.HealthCardRecognizer;
import app.blobs.BlobManager;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageRecognizerFactory implements Factory<HealthCardRecognizer> {
  private final Provider<ValdeTo> valdeToProvider;

  private final Provider<BlobManager> imageFilterProvider;

  private final SdkModule module;

  public ImageRecognizerFactory(Provider<ValdeTo> valdeToProvider,
      Provider<BlobManager> imageFilterProvider, SdkModule module) {
    this.valdeToProvider = valdeToProvider;
    this.imageFilterProvider = imageFilterProvider;
    this.module = module;
  }

  @Override
  public HealthCardRecognizer get() {
    return create(module, valdeToProvider.get(), imageFilterProvider.get());
  }

  public static HealthCardRecognizer create(SdkModule module, ValdeTo valdeTo,
      BlobManager imageFilterSettings) {
    return Preconditions.checkNotNullFromProvides(module.provideHealthCardRecognizer(valdeTo, imageFilterSettings));
  }
}
