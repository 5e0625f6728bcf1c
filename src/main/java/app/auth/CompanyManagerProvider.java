package app.auth;

import app.firestore.Repository;

import qo.a_2;

import sf.d_2;

/**
 * Each get() builds a new CompanyManager from the repository the provider yields, so instances are
 * not shared.
 */
public final class CompanyManagerProvider implements d_2<CompanyManager> {
  private final a_2<Repository> companyRepositoryProvider;

  public CompanyManagerProvider(a_2<Repository> companyRepositoryProvider) {
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  @Override
  public CompanyManager get() {
    return provideCompanyManager(companyRepositoryProvider.get());
  }

  public static CompanyManagerProvider create(a_2<Repository> companyRepositoryProvider) {
    return new CompanyManagerProvider(companyRepositoryProvider);
  }

  public static CompanyManager provideCompanyManager(Repository companyRepository) {
    return new CompanyManager(companyRepository);
  }
}
