package app.di5;

import app.firestore.Repository;
import qo.a_2;
import data.repository.ChatChannelRepository;
import sf.d_2;
import sf.g_2;

/**
 * Factory that builds a ChatChannelRepository from the module and the Repository provider.
 */
public final class ProvideChatChannelRepositoryFactory implements d_2<ChatChannelRepository> {
    private final RepositoryModule module;
    private final a_2<Repository> repository;

    public ProvideChatChannelRepositoryFactory(RepositoryModule repositoryModule, a_2<Repository> provider) {
        this.module = repositoryModule;
        this.repository = provider;
    }

    public static ProvideChatChannelRepositoryFactory create(RepositoryModule repositoryModule, a_2<Repository> provider) {
        return new ProvideChatChannelRepositoryFactory(repositoryModule, provider);
    }

    public static ChatChannelRepository provide(RepositoryModule repositoryModule, Repository repository) {
        return g_2.f(repositoryModule.provideChatChannelRepository(repository));
    }

    @Override
    public ChatChannelRepository get() {
        // Resolves the Repository provider on every call. No repository instance is kept in this
        // class between calls.
        return provide(this.module, this.repository.get());
    }
}
