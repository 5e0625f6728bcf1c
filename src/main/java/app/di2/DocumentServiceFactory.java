/*
 * Supplies the DocumentProcessor from SdkModule.provideDocumentProcessor, which takes ValdeTo, the
 * document store strategy, a ComposerSelector and the document repository consumer. get() resolves
 * all four providers in that order and passes them to create, which refuses a null module result
 * with NullPointerException. In DaggerSdkComponent, documentProcessor() calls create directly with
 * a fresh selector and repository each time, and getPdfRenderer uses that processor.
 */
package app.di2;

import io.gallero.sap.ValdeTo;
import io.gallero.sdk.entity.Document;

import app.blobs.strategy.DocumentStoreStrategy;
import app.pdf2.ComposerSelector;
import function.DocumentProcessor;
import function.ThrowingConsumer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentServiceFactory implements Factory<DocumentProcessor> {
  private final SdkModule module;

  private final Provider<ValdeTo> valdeToProvider;

  private final Provider<DocumentStoreStrategy> storageProvider;

  private final Provider<ComposerSelector> composerProvider;

  private final Provider<ThrowingConsumer<Document>> documentRepositoryProvider;

  public DocumentServiceFactory(SdkModule module, Provider<ValdeTo> valdeToProvider,
      Provider<DocumentStoreStrategy> storageProvider, Provider<ComposerSelector> composerProvider,
      Provider<ThrowingConsumer<Document>> documentRepositoryProvider) {
    this.module = module;
    this.valdeToProvider = valdeToProvider;
    this.storageProvider = storageProvider;
    this.composerProvider = composerProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
  }

  @Override
  public DocumentProcessor get() {
    return create(module, valdeToProvider.get(), storageProvider.get(), composerProvider.get(), documentRepositoryProvider.get());
  }

  /**
   * scannerService is the ComposerSelector and fills the module's third parameter.
   */
  public static DocumentProcessor create(SdkModule module, ValdeTo valdeTo,
      DocumentStoreStrategy commonStorage, ComposerSelector scannerService,
      ThrowingConsumer<Document> documentRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentProcessor(valdeTo, commonStorage, scannerService, documentRepository));
  }
}
