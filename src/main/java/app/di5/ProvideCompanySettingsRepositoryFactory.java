/*
 * Dagger factory for CompanySettingsRepository. get pulls a Repository from its provider and
 * passes it, with the held RepositoryModule instance, to the static provide. provide calls
 * provideCompanySettingsRepository on that module and throws if the result is null.
 */
package app.di5;

import app.company.CompanySettingsRepository;
import app.firestore.Repository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCompanySettingsRepositoryFactory implements Factory<CompanySettingsRepository> {
    private final RepositoryModule module;
    private final Provider<Repository> repository;

    public ProvideCompanySettingsRepositoryFactory(RepositoryModule repositoryModule, Provider<Repository> provider) {
        this.module = repositoryModule;
        this.repository = provider;
    }

    public static ProvideCompanySettingsRepositoryFactory create(RepositoryModule repositoryModule, Provider<Repository> provider) {
        return new ProvideCompanySettingsRepositoryFactory(repositoryModule, provider);
    }

    public static CompanySettingsRepository provide(RepositoryModule repositoryModule, Repository repository) {
        return Preconditions.checkNotNullFromProvides(repositoryModule.provideCompanySettingsRepository(repository));
    }

    @Override
    public CompanySettingsRepository get() {
        // A Repository is requested from the provider on every get, while the module instance
        // fixed at construction stays the same.
        return provide(this.module, this.repository.get());
    }
}
