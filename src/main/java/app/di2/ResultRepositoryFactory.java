/*
 * Supplies a ResultRepository<Object> built by SdkModule.provideGenericDocumentRepository from a
 * whole set of ResultStorage<Object> instances taken from one provider.
 */
package app.di2;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultRepositoryFactory implements Factory<ResultRepository<Object>> {
  private final SdkModule module;

  private final Provider<Set<ResultStorage<Object>>> resultStorageSetSource;

  public ResultRepositoryFactory(SdkModule module,
      Provider<Set<ResultStorage<Object>>> resultStorageSetSource) {
    this.module = module;
    this.resultStorageSetSource = resultStorageSetSource;
  }

  @Override
  public ResultRepository<Object> get() {
    // The set is resolved fresh on each call, and an empty set is passed through unchanged because
    // this code applies no check to it.
    return create(module, resultStorageSetSource.get());
  }

  public static ResultRepository<Object> create(SdkModule instance,
      Set<ResultStorage<Object>> storages) {
    return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentRepository(storages));
  }
}
