package app.di5;

import app.company.CompanyRepository;
import app.firestore.Repository;
import qo.a_2;
import sf.d_2;
import sf.g_2;

/**
 * Factory that builds a CompanyRepository from the module and the Repository provider.
 */
public final class ProvideCompanyRepositoryFactory implements d_2<CompanyRepository> {
    private final RepositoryModule module;
    private final a_2<Repository> repository;

    public ProvideCompanyRepositoryFactory(RepositoryModule repositoryModule, a_2<Repository> provider) {
        this.module = repositoryModule;
        this.repository = provider;
    }

    public static ProvideCompanyRepositoryFactory create(RepositoryModule repositoryModule, a_2<Repository> provider) {
        return new ProvideCompanyRepositoryFactory(repositoryModule, provider);
    }

    public static CompanyRepository provide(RepositoryModule repositoryModule, Repository repository) {
        return g_2.f(repositoryModule.provideCompanyRepository(repository));
    }

    @Override
    public CompanyRepository get() {
        // Resolves the Repository provider on every call. No repository instance is kept between
        // calls.
        return provide(this.module, this.repository.get());
    }
}
