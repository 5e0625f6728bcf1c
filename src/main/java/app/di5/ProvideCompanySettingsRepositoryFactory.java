package app.di5;

import app.company.CompanySettingsRepository;
import app.firestore.Repository;
import qo.a_2;
import sf.d_2;
import sf.g_2;

/**
 * Factory that builds a CompanySettingsRepository from the module and the Repository provider.
 */
public final class ProvideCompanySettingsRepositoryFactory implements d_2<CompanySettingsRepository> {
    private final RepositoryModule module;
    private final a_2<Repository> repository;

    public ProvideCompanySettingsRepositoryFactory(RepositoryModule repositoryModule, a_2<Repository> provider) {
        this.module = repositoryModule;
        this.repository = provider;
    }

    public static ProvideCompanySettingsRepositoryFactory create(RepositoryModule repositoryModule, a_2<Repository> provider) {
        return new ProvideCompanySettingsRepositoryFactory(repositoryModule, provider);
    }

    public static CompanySettingsRepository provide(RepositoryModule repositoryModule, Repository repository) {
        return g_2.f(repositoryModule.provideCompanySettingsRepository(repository));
    }

    @Override
    public CompanySettingsRepository get() {
        // Resolves the Repository provider on every call. No settings repository is kept in this
        // class between calls.
        return provide(this.module, this.repository.get());
    }
}
