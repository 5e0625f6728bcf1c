/*
 * Supplies a ResultStorage<Object> with no inputs besides the module; get delegates to the static
 * provide, and create only wraps the module in a new factory.
 */
package app.di2;

import io.gallero.sdk.ui.result.ResultStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Same ResultStorage<Object> type as ResultStorageFactory, but from provideMedCertStorage.
 */
public final class ResultStorageProvider implements Factory<ResultStorage<Object>> {
  private final SdkModule module;

  public ResultStorageProvider(SdkModule module) {
    this.module = module;
  }

  @Override
  public ResultStorage<Object> get() {
    return provide(module);
  }

  public static ResultStorageProvider create(SdkModule module) {
    return new ResultStorageProvider(module);
  }

  public static ResultStorage<Object> provide(SdkModule instance) {
    // Throws NullPointerException if provideMedCertStorage returns null, so get never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideMedCertStorage());
  }
}
