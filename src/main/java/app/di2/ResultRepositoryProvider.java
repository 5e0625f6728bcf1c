/*
 * Resolves a set of ResultStorage<Object> from one provider, passes it to the module and returns
 * the resulting repository after a null check.
 */
package app.di2;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Same bound type and input set as ResultRepositoryFactory, but built through
 * provideMedCertRepository.
 */
public final class ResultRepositoryProvider implements Factory<ResultRepository<Object>> {
  private final SdkModule module;

  private final Provider<Set<ResultStorage<Object>>> resultStorageSetSource;

  public ResultRepositoryProvider(SdkModule module,
      Provider<Set<ResultStorage<Object>>> resultStorageSetSource) {
    this.module = module;
    this.resultStorageSetSource = resultStorageSetSource;
  }

  @Override
  public ResultRepository<Object> get() {
    // No repository is kept, so each call asks the set provider again and may return a new
    // repository.
    return create(module, resultStorageSetSource.get());
  }

  public static ResultRepository<Object> create(SdkModule instance,
      Set<ResultStorage<Object>> genericDocumentStorageSet) {
    // A null from provideMedCertRepository throws NullPointerException; an empty set is not
    // checked here.
    return Preconditions.checkNotNullFromProvides(instance.provideMedCertRepository(genericDocumentStorageSet));
  }
}
