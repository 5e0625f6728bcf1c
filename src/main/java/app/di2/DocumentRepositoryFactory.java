/*
 * Supplies the ThrowingConsumer<Document> that DaggerSdkComponent hands to DocumentServiceFactory
 * as the document repository, built by SdkModule.provideDocumentProcessorMonitor from the document
 * store strategy. get() resolves storage on each call and delegates to create, which rejects a
 * null result with NullPointerException.
 */
package app.di2;

import app.blobs.strategy.DocumentStoreStrategy;
import function.ThrowingConsumer;
import io.gallero.sdk.entity.Document;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentRepositoryFactory implements Factory<ThrowingConsumer<Document>> {
  private final SdkModule module;

  private final Provider<DocumentStoreStrategy> storageProvider;

  public DocumentRepositoryFactory(SdkModule module,
      Provider<DocumentStoreStrategy> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public ThrowingConsumer<Document> get() {
    return create(module, storageProvider.get());
  }

  public static ThrowingConsumer<Document> create(SdkModule module,
      DocumentStoreStrategy commonStorage) {
    return Preconditions.checkNotNullFromProvides(module.provideDocumentProcessorMonitor(commonStorage));
  }
}
