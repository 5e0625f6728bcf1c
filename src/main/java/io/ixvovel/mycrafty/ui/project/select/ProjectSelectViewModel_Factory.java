/*
 * Builds ProjectSelectViewModel instances for Dagger from providers of its four dependencies. The
 * providers are stored at construction and are called only in get. Each call to get therefore asks
 * every provider for a value and returns a new ViewModel. newInstance lets code that already holds
 * the dependencies build one without providers, and create is a static entry point equal to the
 * constructor.
 */
package io.ixvovel.mycrafty.ui.project.select;

import android.app.Application;

import app.company.CompanySettingsRepository;
import app.session.SessionStore;

import data.repository.ProjectDataRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectSelectViewModel_Factory implements Factory<ProjectSelectViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionStore> sessionProvider;

  private final Provider<CompanySettingsRepository> companySettingsRepositoryProvider;

  private final Provider<ProjectDataRepository> projectRepositoryProvider;

  public ProjectSelectViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SessionStore> sessionProvider, Provider<CompanySettingsRepository> companySettingsRepositoryProvider,
      Provider<ProjectDataRepository> projectRepositoryProvider) {
    // The providers are kept without being called, so no dependency is created before get.
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.companySettingsRepositoryProvider = companySettingsRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public ProjectSelectViewModel get() {
    // Providers are resolved in constructor parameter order: application, session, company
    // settings repository, project repository.
    return newInstance(applicationProvider.get(), sessionProvider.get(), companySettingsRepositoryProvider.get(), projectRepositoryProvider.get());
  }

  public static ProjectSelectViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SessionStore> sessionProvider, Provider<CompanySettingsRepository> companySettingsRepositoryProvider,
      Provider<ProjectDataRepository> projectRepositoryProvider) {
    return new ProjectSelectViewModel_Factory(applicationProvider, sessionProvider, companySettingsRepositoryProvider, projectRepositoryProvider);
  }

  public static ProjectSelectViewModel newInstance(Application application, SessionStore session,
      CompanySettingsRepository companySettingsRepository, ProjectDataRepository projectRepository) {
    return new ProjectSelectViewModel(application, session, companySettingsRepository, projectRepository);
  }
}
