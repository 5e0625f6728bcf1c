/*
 * A Dagger factory for the chat user state repository. It holds a RepositoryModule and a
 * Repository provider. On each get() it takes a Repository from the provider and passes it to the
 * module's method, then rejects a null result. The static provide lets callers that already hold
 * both objects skip the factory instance.
 */
package app.di5;

import app.firestore.Repository;
import data.repository.ExChatUserStateRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExChatUserStateRepositoryFactory implements Factory<ExChatUserStateRepository> {
  private final RepositoryModule module;

  private final Provider<Repository> provider;

  public ExChatUserStateRepositoryFactory(RepositoryModule module, Provider<Repository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ExChatUserStateRepository get() {
    // The provider is queried on every get(), so any scoping of the Repository depends on that
    // provider and not on this class.
    return provide(module, provider.get());
  }

  public static ExChatUserStateRepositoryFactory create(RepositoryModule module, Provider<Repository> provider) {
    return new ExChatUserStateRepositoryFactory(module, provider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so a null repository never enters
   * the graph.
   */
  public static ExChatUserStateRepository provide(RepositoryModule instance, Repository repository) {
    return Preconditions.checkNotNull(instance.provideExChatUserStateRepository(repository));
  }
}
