/*
 * Supplies a ResultStorage<Object> from SdkModule.provideGenericDocumentStorage, which takes no
 * inputs; create builds a factory and provide performs the null-checked build.
 */
package app.di2;

import io.gallero.sdk.ui.result.ResultStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultStorageFactory implements Factory<ResultStorage<Object>> {
  private final SdkModule module;

  public ResultStorageFactory(SdkModule module) {
    this.module = module;
  }

  public static ResultStorageFactory create(SdkModule module) {
    return new ResultStorageFactory(module);
  }

  public static ResultStorage<Object> provide(SdkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGenericDocumentStorage());
  }

  @Override
  public ResultStorage<Object> get() {
    // Asks the module again on every call and keeps nothing between calls.
    return provide(module);
  }
}
