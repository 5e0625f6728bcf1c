/*
 * Supplies the DocumentComposerSelector by combining a PdfDocumentComposer and a PageFileComposer
 * through SdkModule.provideCompositeComposer. create builds the factory, provide calls the module
 * and rejects null with NullPointerException, and get() resolves both composers and then
 * delegates. DaggerSdkComponent memoizes this as documentComposerFactoryProvider and reaches it
 * through a supplier in ComposerFactory, so the composite is built no earlier than the first call
 * on that supplier.
 */
package app.di2;

import app.pdf2.DocumentComposerSelector;
import app.pdf2.PageFileComposer;
import app.pdf2.PdfDocumentComposer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RendererFactory implements Factory<DocumentComposerSelector> {
  private final SdkModule module;

  private final Provider<PdfDocumentComposer> compositionSettingsProvider;

  private final Provider<PageFileComposer> composerProvider;

  public RendererFactory(SdkModule module,
      Provider<PdfDocumentComposer> compositionSettingsProvider,
      Provider<PageFileComposer> composerProvider) {
    this.module = module;
    this.compositionSettingsProvider = compositionSettingsProvider;
    this.composerProvider = composerProvider;
  }

  public static RendererFactory create(SdkModule module,
      Provider<PdfDocumentComposer> compositionSettingsProvider,
      Provider<PageFileComposer> composerProvider) {
    return new RendererFactory(module, compositionSettingsProvider, composerProvider);
  }

  public static DocumentComposerSelector provide(SdkModule instance,
      PdfDocumentComposer compositionSettings, PageFileComposer composer) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeComposer(compositionSettings, composer));
  }

  @Override
  public DocumentComposerSelector get() {
    return provide(module, compositionSettingsProvider.get(), composerProvider.get());
  }
}
