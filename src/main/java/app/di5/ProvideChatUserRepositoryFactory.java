package app.di5;

import app.firestore.Repository;
import qo.a_2;
import data.repository.ChatUserRepository;
import sf.d_2;
import sf.g_2;

/**
 * Factory that builds a ChatUserRepository from the module and the Repository provider.
 */
public final class ProvideChatUserRepositoryFactory implements d_2<ChatUserRepository> {
    private final RepositoryModule module;
    private final a_2<Repository> repository;

    public ProvideChatUserRepositoryFactory(RepositoryModule repositoryModule, a_2<Repository> provider) {
        this.module = repositoryModule;
        this.repository = provider;
    }

    public static ProvideChatUserRepositoryFactory create(RepositoryModule repositoryModule, a_2<Repository> provider) {
        return new ProvideChatUserRepositoryFactory(repositoryModule, provider);
    }

    public static ChatUserRepository provide(RepositoryModule repositoryModule, Repository repository) {
        return g_2.f(repositoryModule.provideChatUserRepository(repository));
    }

    @Override
    public ChatUserRepository get() {
        // Resolves the Repository provider on every call. No user repository is kept in this class
        // between calls.
        return provide(this.module, this.repository.get());
    }
}
