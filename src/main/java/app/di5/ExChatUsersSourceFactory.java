/*
 * A Dagger factory for the chat users source. It stores a RepositoryModule and a Repository
 * provider. Each get() pulls a Repository and hands it to the module's method. A null result is
 * rejected with an exception.
 */
package app.di5;

import app.firestore.Repository;
import data.repository.ExChatUsersSource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExChatUsersSourceFactory implements Factory<ExChatUsersSource> {
  private final RepositoryModule module;

  private final Provider<Repository> provider;

  public ExChatUsersSourceFactory(RepositoryModule module, Provider<Repository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ExChatUsersSource get() {
    // A new Repository lookup happens on every call, so any caching must come from the provider.
    return provide(module, provider.get());
  }

  public static ExChatUsersSourceFactory create(RepositoryModule module, Provider<Repository> provider) {
    return new ExChatUsersSourceFactory(module, provider);
  }

  public static ExChatUsersSource provide(RepositoryModule instance, Repository repository) {
    return Preconditions.checkNotNull(instance.provideExChatUsersSource(repository));
  }
}
