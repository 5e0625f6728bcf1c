package app.di5;

import app.firestore.Repository;
import sf.d_2;
import sf.g_2;

/**
 * Factory for the base Repository, which the other repository factories receive through providers.
 */
public final class ProvideDomainRepositoryFactory implements d_2<Repository> {
    private final RepositoryModule module;

    public ProvideDomainRepositoryFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    public static ProvideDomainRepositoryFactory create(RepositoryModule repositoryModule) {
        return new ProvideDomainRepositoryFactory(repositoryModule);
    }

    public static Repository provide(RepositoryModule repositoryModule) {
        return g_2.f(repositoryModule.provideDomainRepository());
    }

    @Override
    public Repository get() {
        // Asks the module on every call; no instance is kept here.
        return provide(this.module);
    }
}
