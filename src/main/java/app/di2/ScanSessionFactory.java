/*
 * The static provide performs the null-checked build through the module. get feeds it values
 * freshly resolved from its providers, and the static create wraps providers into a new factory
 * without resolving any. Arguments reach provideOcrPipeline in the same order in which the
 * providers are declared.
 */
package app.di2;

import app.blobs.BlobManager;
import app.pdf2.PdfDocumentComposer;
import io.gallero.sap.ValdeTo;
import ocr.OcrPdfRenderer;
import ocr.OcrSettings;
import ocr2.OcrDocumentProcessor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces an OcrDocumentProcessor through provideOcrPipeline from five inputs: BlobManager,
 * OcrPdfRenderer, PdfDocumentComposer, ValdeTo and OcrSettings.
 */
public final class ScanSessionFactory implements Factory<OcrDocumentProcessor> {
  private final SdkModule module;

  /**
   * Supplies the BlobManager, resolved first and passed as the first module argument.
   */
  private final Provider<BlobManager> contextSource;

  private final Provider<OcrPdfRenderer> ocrRendererSource;

  private final Provider<PdfDocumentComposer> pdfComposerSource;

  /**
   * Supplies the ValdeTo, resolved fourth, after the renderer and the PDF composer.
   */
  private final Provider<ValdeTo> valdeToSource;

  private final Provider<OcrSettings> ocrSettingsSource;

  public ScanSessionFactory(SdkModule module, Provider<BlobManager> contextSource,
      Provider<OcrPdfRenderer> ocrRendererSource, Provider<PdfDocumentComposer> pdfComposerSource,
      Provider<ValdeTo> valdeToSource, Provider<OcrSettings> ocrSettingsSource) {
    this.module = module;
    this.contextSource = contextSource;
    this.ocrRendererSource = ocrRendererSource;
    this.pdfComposerSource = pdfComposerSource;
    this.valdeToSource = valdeToSource;
    this.ocrSettingsSource = ocrSettingsSource;
  }

  @Override
  public OcrDocumentProcessor get() {
    // Resolution runs left to right, so a failing provider stops the call before later providers
    // or the module are touched; nothing is cached between calls.
    return provide(module, contextSource.get(), ocrRendererSource.get(), pdfComposerSource.get(), valdeToSource.get(), ocrSettingsSource.get());
  }

  public static ScanSessionFactory create(SdkModule module, Provider<BlobManager> contextSource,
      Provider<OcrPdfRenderer> ocrRendererSource, Provider<PdfDocumentComposer> pdfComposerSource,
      Provider<ValdeTo> valdeToSource, Provider<OcrSettings> ocrSettingsSource) {
    return new ScanSessionFactory(module, contextSource, ocrRendererSource, pdfComposerSource, valdeToSource, ocrSettingsSource);
  }

  public static OcrDocumentProcessor provide(SdkModule instance, BlobManager context,
      OcrPdfRenderer ocrRenderer, PdfDocumentComposer pdfComposer, ValdeTo valdeTo,
      OcrSettings ocrSettings) {
    // A null pipeline from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideOcrPipeline(context, ocrRenderer, pdfComposer, valdeTo, ocrSettings));
  }
}
