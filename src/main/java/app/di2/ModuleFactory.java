/*
 * Supplies PageStorageSettings from StorageModule.getPageStorageSettings, which takes no inputs.
 * provide throws NullPointerException on null, and DaggerSdkComponent memoizes this factory, so
 * every storage piece shares one settings object.
 */
package app.di2;

import app.blobs.strategy.PageStorageSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleFactory implements Factory<PageStorageSettings> {
  private final StorageModule module;

  public ModuleFactory(StorageModule module) {
    this.module = module;
  }

  public static ModuleFactory create(StorageModule module) {
    return new ModuleFactory(module);
  }

  public static PageStorageSettings provide(StorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getPageStorageSettings());
  }

  @Override
  public PageStorageSettings get() {
    return provide(module);
  }
}
