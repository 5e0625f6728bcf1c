package app.di2;

import drafts.CombinedDraftExtractor;
import drafts.DocumentDraftExtractor;
import drafts.MultipleDraftExtractor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScannerFactory implements Factory<DocumentDraftExtractor> {
  private SdkModule module;

  private Provider<CombinedDraftExtractor> licenseProvider;

  private Provider<MultipleDraftExtractor> licenseSourceProvider;

  @Override
  public DocumentDraftExtractor get() {
    return create(module, licenseProvider.get(), licenseSourceProvider.get());
  }

  /**
   * Combines the combined and multiple draft extractors into one DocumentDraftExtractor.
   * featureLicenseStore is the CombinedDraftExtractor. A null result is refused.
   */
  public static DocumentDraftExtractor create(SdkModule module,
      CombinedDraftExtractor featureLicenseStore, MultipleDraftExtractor licenseSource) {
    return Preconditions.checkNotNullFromProvides(module.provideScannerConfig(featureLicenseStore, licenseSource));
  }
}
