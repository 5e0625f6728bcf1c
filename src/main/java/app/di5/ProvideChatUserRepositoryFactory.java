/*
 * Dagger factory for ChatUserRepository. get pulls a Repository from its provider and passes it,
 * with the held RepositoryModule instance, to the static provide. provide calls
 * provideChatUserRepository on that module and throws if the result is null.
 */
package app.di5;

import app.firestore.Repository;
import javax.inject.Provider;
import data.repository.ChatUserRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideChatUserRepositoryFactory implements Factory<ChatUserRepository> {
    private final RepositoryModule module;
    private final Provider<Repository> repository;

    public ProvideChatUserRepositoryFactory(RepositoryModule repositoryModule, Provider<Repository> provider) {
        this.module = repositoryModule;
        this.repository = provider;
    }

    public static ProvideChatUserRepositoryFactory create(RepositoryModule repositoryModule, Provider<Repository> provider) {
        return new ProvideChatUserRepositoryFactory(repositoryModule, provider);
    }

    public static ChatUserRepository provide(RepositoryModule repositoryModule, Repository repository) {
        return Preconditions.checkNotNullFromProvides(repositoryModule.provideChatUserRepository(repository));
    }

    @Override
    public ChatUserRepository get() {
        // A Repository is requested from the provider on every get, while the module instance
        // stays the same.
        return provide(this.module, this.repository.get());
    }
}
