package app.di2;

import draft.CombinedDocumentDraftExtractor;
import draft.DocumentDraftExtractor;
import draft.MultipleDocumentsDraftExtractor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScannerFactory implements Factory<DocumentDraftExtractor> {
  private SdkModule module;

  private Provider<CombinedDocumentDraftExtractor> licenseProvider;

  private Provider<MultipleDocumentsDraftExtractor> licenseSourceProvider;

  @Override
  public DocumentDraftExtractor get() {
    return create(module, licenseProvider.get(), licenseSourceProvider.get());
  }

  /**
   * Combines the combined and multiple draft extractors into one DocumentDraftExtractor.
   * featureLicenseStore is the CombinedDocumentDraftExtractor. A null result is refused.
   */
  public static DocumentDraftExtractor create(SdkModule module,
      CombinedDocumentDraftExtractor featureLicenseStore, MultipleDocumentsDraftExtractor licenseSource) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentDraftExtractor(featureLicenseStore, licenseSource));
  }
}
