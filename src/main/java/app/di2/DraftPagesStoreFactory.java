/*
 * Adapts a PageProcessor into a PageCreator through SdkModule.provideStorageProcessorAdapter.
 * get() resolves the processor per call, and create rejects a null result with
 * NullPointerException. DaggerSdkComponent.draftPagesRepository calls create directly, so each
 * call yields a new adapter around the shared processor.
 */
package app.di2;

import app.blobs.strategy.PageCreator;
import app.blobs.strategy.PageProcessor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DraftPagesStoreFactory implements Factory<PageCreator> {
  private final SdkModule module;

  private final Provider<PageProcessor> pageStoreProvider;

  public DraftPagesStoreFactory(SdkModule module, Provider<PageProcessor> pageStoreProvider) {
    this.module = module;
    this.pageStoreProvider = pageStoreProvider;
  }

  @Override
  public PageCreator get() {
    return create(module, pageStoreProvider.get());
  }

  public static PageCreator create(SdkModule module, PageProcessor pageStore) {
    return Preconditions.checkNotNullFromProvides(module.provideStorageProcessorAdapter(pageStore));
  }
}
