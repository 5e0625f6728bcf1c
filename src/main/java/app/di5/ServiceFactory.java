/*
 * A Dagger factory for the chat user repository. It stores a RepositoryModule and a Repository
 * provider. Each get() fetches a Repository and passes it to the module's method. A null result
 * throws a NullPointerException.
 */
package app.di5;

import app.firestore.Repository;
import data.repository.ExChatUserRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<ExChatUserRepository> {
  private final RepositoryModule module;

  private final Provider<Repository> provider;

  public ServiceFactory(RepositoryModule module, Provider<Repository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ExChatUserRepository get() {
    // The provider is queried on every call, so whether the Repository is shared depends on that
    // provider.
    return provide(module, provider.get());
  }

  public static ServiceFactory create(RepositoryModule module, Provider<Repository> provider) {
    return new ServiceFactory(module, provider);
  }

  public static ExChatUserRepository provide(RepositoryModule instance, Repository repository) {
    return Preconditions.checkNotNull(instance.provideExChatUserRepository(repository));
  }
}
