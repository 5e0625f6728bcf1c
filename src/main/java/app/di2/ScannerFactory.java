/*
 * Supplies the DocumentDraftExtractor from SdkModule.provideDocumentDraftExtractor, taking a
 * CombinedDocumentDraftExtractor and a MultipleDocumentsDraftExtractor. get() resolves the two
 * providers on each call and delegates to the static create.
 * DaggerSdkComponent.documentDraftExtractor calls create directly with a new combined and a new
 * multiple extractor each time, and getPdfRenderer uses that result.
 */
package app.di2;

import draft.CombinedDocumentDraftExtractor;
import draft.DocumentDraftExtractor;
import draft.MultipleDocumentsDraftExtractor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScannerFactory implements Factory<DocumentDraftExtractor> {
  private final SdkModule module;

  private final Provider<CombinedDocumentDraftExtractor> licenseProvider;

  /**
   * Provides the MultipleDocumentsDraftExtractor, which create receives as licenseSource.
   */
  private final Provider<MultipleDocumentsDraftExtractor> licenseSourceProvider;

  public ScannerFactory(SdkModule module, Provider<CombinedDocumentDraftExtractor> licenseProvider,
      Provider<MultipleDocumentsDraftExtractor> licenseSourceProvider) {
    this.module = module;
    this.licenseProvider = licenseProvider;
    this.licenseSourceProvider = licenseSourceProvider;
  }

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
