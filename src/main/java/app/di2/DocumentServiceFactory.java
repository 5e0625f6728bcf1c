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
  private SdkModule module;

  private Provider<ValdeTo> valdeToProvider;

  private Provider<DocumentStoreStrategy> storageProvider;

  private Provider<ComposerSelector> composerProvider;

  private Provider<ThrowingConsumer<Document>> documentRepositoryProvider;

  @Override
  public DocumentProcessor get() {
    return create(module, valdeToProvider.get(), storageProvider.get(), composerProvider.get(), documentRepositoryProvider.get());
  }

  /**
   * scannerService is the ComposerSelector and documentRepository is the Document consumer. The
   * component builds both, and the storage, anew for each call. A null result is refused.
   */
  public static DocumentProcessor create(SdkModule module, ValdeTo valdeTo,
      DocumentStoreStrategy commonStorage, ComposerSelector scannerService,
      ThrowingConsumer<Document> documentRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentProcessor(valdeTo, commonStorage, scannerService, documentRepository));
  }
}
