package app.di2;

import io.gallero.sap.ValdeTo;

import genericdocument.GenericDocumentRecognizer;
import imagefilter.ImageFilterSettings;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenericDocumentRecognizerFactory implements Factory<GenericDocumentRecognizer> {
  private SdkModule module;

  private Provider<ValdeTo> valdeToProvider;

  private Provider<ImageFilterSettings> imageFilterProvider;

  @Override
  public GenericDocumentRecognizer get() {
    return create(module, valdeToProvider.get(), imageFilterProvider.get());
  }

  /**
   * The component passes a newly computed imageFilterSettings() on each call. A null from
   * provideGenericDocumentRecognizer is refused.
   */
  public static GenericDocumentRecognizer create(SdkModule module, ValdeTo valdeTo,
      ImageFilterSettings imageFilterSettings) {
    return Preconditions.checkNotNullFromProvides(module.provideGenericDocumentRecognizer(valdeTo, imageFilterSettings));
  }
}
