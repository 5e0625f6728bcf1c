/*
 * Dagger factory for the base Repository, built by calling provideDomainRepository on the held
 * RepositoryModule with no other inputs; a null result throws. The chat and company repository
 * factories take this Repository type as their input.
 */
package app.di5;

import app.firestore.Repository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDomainRepositoryFactory implements Factory<Repository> {
    private final RepositoryModule module;

    public ProvideDomainRepositoryFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    public static ProvideDomainRepositoryFactory create(RepositoryModule repositoryModule) {
        return new ProvideDomainRepositoryFactory(repositoryModule);
    }

    public static Repository provide(RepositoryModule repositoryModule) {
        return Preconditions.checkNotNullFromProvides(repositoryModule.provideDomainRepository());
    }

    @Override
    public Repository get() {
        return provide(this.module);
    }
}
