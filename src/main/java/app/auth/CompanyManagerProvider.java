/*
 * Dagger factory for CompanyManager. Each get() fetches a Repository from the provider and builds
 * a new manager with it; the static create and provideCompanyManager methods give direct access to
 * the factory and the construction step.
 */
package app.auth;

import app.firestore.Repository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CompanyManagerProvider implements Factory<CompanyManager> {
  private final Provider<Repository> companyRepositoryProvider;

  public CompanyManagerProvider(Provider<Repository> companyRepositoryProvider) {
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  @Override
  public CompanyManager get() {
    return provideCompanyManager(companyRepositoryProvider.get());
  }

  public static CompanyManagerProvider create(Provider<Repository> companyRepositoryProvider) {
    return new CompanyManagerProvider(companyRepositoryProvider);
  }

  public static CompanyManager provideCompanyManager(Repository companyRepository) {
    return new CompanyManager(companyRepository);
  }
}
