/*
 * Supplies the PageImageProvider by passing a PageProcessor, PageStorage and FileStorage to
 * StorageModule.createPageStorageManager. create builds the factory from three providers; provide
 * calls the module and rejects null with NullPointerException; get() resolves the providers in
 * that order and delegates. DaggerSdkComponent memoizes it as pageSourceProvider, and the PDF
 * composers, the scan session and the page processing accessors all draw on that one instance.
 */
package app.di2;

import app.blobs.strategy.PageImageProvider;
import app.blobs.strategy.PageProcessor;
import app.blobs.strategy.PageStorage;
import file.storage.FileStorage;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageSourceFactory implements Factory<PageImageProvider> {
  private final StorageModule module;

  private final Provider<PageProcessor> pageStoreProvider;

  /**
   * Supplies PageStorage, which is passed to the module as fileStore.
   */
  private final Provider<PageStorage> fileStoreProvider;

  private final Provider<FileStorage> pageFileProvider;

  public PageSourceFactory(StorageModule module, Provider<PageProcessor> pageStoreProvider,
      Provider<PageStorage> fileStoreProvider, Provider<FileStorage> pageFileProvider) {
    this.module = module;
    this.pageStoreProvider = pageStoreProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.pageFileProvider = pageFileProvider;
  }

  public static PageSourceFactory create(StorageModule module,
      Provider<PageProcessor> pageStoreProvider, Provider<PageStorage> fileStoreProvider,
      Provider<FileStorage> pageFileProvider) {
    return new PageSourceFactory(module, pageStoreProvider, fileStoreProvider, pageFileProvider);
  }

  public static PageImageProvider provide(StorageModule instance, PageProcessor pageStore,
      PageStorage fileStore, FileStorage pageFile) {
    return Preconditions.checkNotNullFromProvides(instance.createPageStorageManager(pageStore, fileStore, pageFile));
  }

  @Override
  public PageImageProvider get() {
    return provide(module, pageStoreProvider.get(), fileStoreProvider.get(), pageFileProvider.get());
  }
}
