package io.ixvovel.mycrafty.ui.project.select;

import android.app.Application;

import app.company.CompanySettingsRepository;
import app.session.SessionStore;

import data.repository.ProjectRepository2;

import qo.a_2;

import sf.d_2;

/**
 * Creates ProjectSelectViewModel from four providers. Every get() call reads each provider again
 * and returns a new view model instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectSelectViewModel_Factory implements d_2<ProjectSelectViewModel> {
  private final a_2<Application> applicationProvider;

  private final a_2<SessionStore> sessionProvider;

  private final a_2<CompanySettingsRepository> companySettingsRepositoryProvider;

  private final a_2<ProjectRepository2> projectRepositoryProvider;

  public ProjectSelectViewModel_Factory(a_2<Application> applicationProvider,
      a_2<SessionStore> sessionProvider, a_2<CompanySettingsRepository> companySettingsRepositoryProvider,
      a_2<ProjectRepository2> projectRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.companySettingsRepositoryProvider = companySettingsRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public ProjectSelectViewModel get() {
    // Dependencies are resolved when get() runs, not when the factory is built.
    return newInstance(applicationProvider.get(), sessionProvider.get(), companySettingsRepositoryProvider.get(), projectRepositoryProvider.get());
  }

  public static ProjectSelectViewModel_Factory create(a_2<Application> applicationProvider,
      a_2<SessionStore> sessionProvider, a_2<CompanySettingsRepository> companySettingsRepositoryProvider,
      a_2<ProjectRepository2> projectRepositoryProvider) {
    return new ProjectSelectViewModel_Factory(applicationProvider, sessionProvider, companySettingsRepositoryProvider, projectRepositoryProvider);
  }

  // Builds the view model directly from ready instances, without going through providers.
  public static ProjectSelectViewModel newInstance(Application application, SessionStore session,
      CompanySettingsRepository companySettingsRepository, ProjectRepository2 projectRepository) {
    return new ProjectSelectViewModel(application, session, companySettingsRepository, projectRepository);
  }
}
