/*
 * Supplies the PDFRenderer from SdkModule.provideGalleroPdfRenderer. That method takes seven
 * collaborators: Context, the document draft extractor, the DocumentProcessor, the document store
 * strategy, the PDF composer, the PageCleaner and ValdeTo. The fields and constructor list these
 * in a different order from create, so get() resolves each provider into create's matching
 * parameter slot. create rejects a null module result with NullPointerException.
 * DaggerSdkComponent.getPdfRenderer calls create directly, building a new renderer with a new
 * draft extractor, processor and cleaner on every call.
 */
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

public final class PdfRendererFactory implements Factory<PDFRenderer> {
  private final Provider<DocumentProcessor> documentServiceProvider;

  /**
   * Provides the DocumentDraftExtractor, which create receives as licenseStore.
   */
  private final Provider<DocumentDraftExtractor> scannerConfigProvider;

  private final Provider<PdfDocumentComposer> compositionSettingsProvider;

  /**
   * Provides the PageCleaner, which create receives as frameProcessor.
   */
  private final Provider<PageCleaner> processorProvider;

  private final SdkModule coreModule;

  private final Provider<ValdeTo> valdeToProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DocumentStoreStrategy> storageProvider;

  public PdfRendererFactory(Provider<DocumentProcessor> documentServiceProvider,
      Provider<DocumentDraftExtractor> scannerConfigProvider,
      Provider<PdfDocumentComposer> compositionSettingsProvider,
      Provider<PageCleaner> processorProvider, SdkModule coreModule,
      Provider<ValdeTo> valdeToProvider, Provider<Context> contextProvider,
      Provider<DocumentStoreStrategy> storageProvider) {
    this.documentServiceProvider = documentServiceProvider;
    this.scannerConfigProvider = scannerConfigProvider;
    this.compositionSettingsProvider = compositionSettingsProvider;
    this.processorProvider = processorProvider;
    this.coreModule = coreModule;
    this.valdeToProvider = valdeToProvider;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PDFRenderer get() {
    return create(coreModule, contextProvider.get(), scannerConfigProvider.get(), documentServiceProvider.get(), storageProvider.get(), compositionSettingsProvider.get(), processorProvider.get(), valdeToProvider.get());
  }

  public static PDFRenderer create(SdkModule module, Context context,
      DocumentDraftExtractor licenseStore, DocumentProcessor documentService,
      DocumentStoreStrategy commonStorage, PdfDocumentComposer compositionSettings,
      PageCleaner frameProcessor, ValdeTo valdeTo) {
    return Preconditions.checkNotNullFromProvides(module.provideGalleroPdfRenderer(context, licenseStore, documentService, commonStorage, compositionSettings, frameProcessor, valdeTo));
  }
}
