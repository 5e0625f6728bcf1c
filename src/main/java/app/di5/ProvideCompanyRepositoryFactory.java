/*
 * Dagger factory for CompanyRepository. get pulls a Repository from its provider and passes it,
 * with the held RepositoryModule instance, to the static provide. provide calls
 * provideCompanyRepository on that module and throws if the result is null.
 */
package app.di5;

import app.company.CompanyRepository;
import app.firestore.Repository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCompanyRepositoryFactory implements Factory<CompanyRepository> {
    private final RepositoryModule module;
    private final Provider<Repository> repository;

    public ProvideCompanyRepositoryFactory(RepositoryModule repositoryModule, Provider<Repository> provider) {
        this.module = repositoryModule;
        this.repository = provider;
    }

    public static ProvideCompanyRepositoryFactory create(RepositoryModule repositoryModule, Provider<Repository> provider) {
        return new ProvideCompanyRepositoryFactory(repositoryModule, provider);
    }

    public static CompanyRepository provide(RepositoryModule repositoryModule, Repository repository) {
        return Preconditions.checkNotNullFromProvides(repositoryModule.provideCompanyRepository(repository));
    }

    @Override
    public CompanyRepository get() {
        // A Repository is requested from the provider on every get, while the module instance
        // stays the same.
        return provide(this.module, this.repository.get());
    }
}
