/*
 * Supplies PageStorage from StorageModule.createPageRepository using PageStorageSettings. create
 * only builds the factory, provide calls the module, and get() resolves the settings and then
 * delegates to provide.
 */
package app.di2;

import app.blobs.strategy.PageStorage;
import app.blobs.strategy.PageStorageSettings;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentStoreFactory implements Factory<PageStorage> {
  private final StorageModule module;

  /**
   * Despite its name, this provides the PageStorageSettings, not a store.
   */
  private final Provider<PageStorageSettings> documentStoreProvider;

  public DocumentStoreFactory(StorageModule module,
      Provider<PageStorageSettings> documentStoreProvider) {
    this.module = module;
    this.documentStoreProvider = documentStoreProvider;
  }

  public static DocumentStoreFactory create(StorageModule module,
      Provider<PageStorageSettings> documentStoreProvider) {
    return new DocumentStoreFactory(module, documentStoreProvider);
  }

  public static PageStorage provide(StorageModule instance,
      PageStorageSettings pageStorageSettings) {
    // A null from the module throws NullPointerException. DaggerSdkComponent wraps this factory in
    // DoubleCheck, so it runs once per component.
    return Preconditions.checkNotNullFromProvides(instance.createPageRepository(pageStorageSettings));
  }

  @Override
  public PageStorage get() {
    return provide(module, documentStoreProvider.get());
  }
}
