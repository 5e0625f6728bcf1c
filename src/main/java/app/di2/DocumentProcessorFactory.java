/*
 * Supplies a PageCleaner from SdkModule.provideCleaner, given the document store strategy and the
 * page processor. get() pulls both from their providers on each call and delegates to create,
 * which throws NullPointerException on a null module result. DaggerSdkComponent.getPageCleaner
 * calls create directly.
 */
package app.di2;

import app.blobs.strategy.DocumentStoreStrategy;
import app.blobs.strategy.PageProcessor;
import cleanup.PageCleaner;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentProcessorFactory implements Factory<PageCleaner> {
  private final SdkModule module;

  private final Provider<PageProcessor> pageStoreProvider;

  private final Provider<DocumentStoreStrategy> storageProvider;

  public DocumentProcessorFactory(SdkModule module, Provider<PageProcessor> pageStoreProvider,
      Provider<DocumentStoreStrategy> storageProvider) {
    this.module = module;
    this.pageStoreProvider = pageStoreProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PageCleaner get() {
    // Storage goes first here to match create, although the fields and constructor list the page
    // processor first.
    return create(module, storageProvider.get(), pageStoreProvider.get());
  }

  public static PageCleaner create(SdkModule module, DocumentStoreStrategy commonStorage,
      PageProcessor draftStore) {
    return Preconditions.checkNotNullFromProvides(module.provideCleaner(commonStorage, draftStore));
  }
}
