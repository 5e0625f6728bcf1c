/*
 * Dagger factory for ChatChannelRepository. get pulls a Repository from its provider and passes
 * it, with the held RepositoryModule instance, to the static provide. provide calls the module's
 * provideChatChannelRepository and throws if that returns null.
 */
package app.di5;

import app.firestore.Repository;
import javax.inject.Provider;
import data.repository.ChatChannelRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideChatChannelRepositoryFactory implements Factory<ChatChannelRepository> {
    /**
     * Unlike the static-module factories, this one needs a module instance, supplied once at
     * construction and reused on every get.
     */
    private final RepositoryModule module;
    private final Provider<Repository> repository;

    public ProvideChatChannelRepositoryFactory(RepositoryModule repositoryModule, Provider<Repository> provider) {
        this.module = repositoryModule;
        this.repository = provider;
    }

    public static ProvideChatChannelRepositoryFactory create(RepositoryModule repositoryModule, Provider<Repository> provider) {
        return new ProvideChatChannelRepositoryFactory(repositoryModule, provider);
    }

    public static ChatChannelRepository provide(RepositoryModule repositoryModule, Repository repository) {
        return Preconditions.checkNotNullFromProvides(repositoryModule.provideChatChannelRepository(repository));
    }

    @Override
    public ChatChannelRepository get() {
        return provide(this.module, this.repository.get());
    }
}
