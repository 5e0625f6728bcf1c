/*
 * Supplies GenericDocumentRecognizer from SdkModule.provideIdCardRecognizer, given ValdeTo and the
 * BlobManager. get() resolves both providers per call and delegates to create, which throws
 * NullPointerException on a null module result. DaggerSdkComponent calls create directly,
 * producing a new recognizer per request over the shared ValdeTo and BlobManager.
 */
package app.di2;

import io.gallero.sap.ValdeTo;

import genericdocument.GenericDocumentRecognizer;
import app.blobs.BlobManager;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenericDocumentRecognizerFactory implements Factory<GenericDocumentRecognizer> {
  private final SdkModule module;

  private final Provider<ValdeTo> valdeToProvider;

  private final Provider<BlobManager> imageFilterProvider;

  public GenericDocumentRecognizerFactory(SdkModule module, Provider<ValdeTo> valdeToProvider,
      Provider<BlobManager> imageFilterProvider) {
    this.module = module;
    this.valdeToProvider = valdeToProvider;
    this.imageFilterProvider = imageFilterProvider;
  }

  @Override
  public GenericDocumentRecognizer get() {
    return create(module, valdeToProvider.get(), imageFilterProvider.get());
  }

  public static GenericDocumentRecognizer create(SdkModule module, ValdeTo valdeTo,
      BlobManager imageFilterSettings) {
    return Preconditions.checkNotNullFromProvides(module.provideIdCardRecognizer(valdeTo, imageFilterSettings));
  }
}
