package app.di2;

import android.content.Context;

import app.blobs.strategy.DocumentStoreStrategy;
import app.pdf2.PdfDocumentComposer;
import cleanup.PageCleaner;
import draft.DocumentDraftExtractor;
import function.DocumentProcessor;
import io.gallero.sap.ValdeTo;
import io.gallero.sdk.process.PDFRenderer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The component calls the static create method directly rather than going through get().
 */
public final class PdfRendererFactory implements Factory<PDFRenderer> {
  private Provider<DocumentProcessor> documentServiceProvider;

  private Provider<DocumentDraftExtractor> scannerConfigProvider;

  private Provider<PdfDocumentComposer> compositionSettingsProvider;

  private Provider<PageCleaner> processorProvider;

  private SdkModule coreModule;

  private Provider<ValdeTo> valdeToProvider;

  private Provider<Context> contextProvider;

  private Provider<DocumentStoreStrategy> storageProvider;

  @Override
  public PDFRenderer get() {
    return create(coreModule, contextProvider.get(), scannerConfigProvider.get(), documentServiceProvider.get(), storageProvider.get(), compositionSettingsProvider.get(), processorProvider.get(), valdeToProvider.get());
  }

  /**
   * The eight inputs are passed in the order providePdfRenderer takes them. licenseStore is the
   * draft extractor and frameProcessor is the page cleaner. A null result is refused.
   */
  public static PDFRenderer create(SdkModule module, Context context,
      DocumentDraftExtractor licenseStore, DocumentProcessor documentService,
      DocumentStoreStrategy commonStorage, PdfDocumentComposer compositionSettings,
      PageCleaner frameProcessor, ValdeTo valdeTo) {
    return Preconditions.checkNotNullFromProvides(module.provideGalleroPdfRenderer(context, licenseStore, documentService, commonStorage, compositionSettings, frameProcessor, valdeTo));
  }
}
