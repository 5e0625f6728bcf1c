/*
 * Builds ProjectCreateViewModel instances for Dagger from two providers, a SessionStore and a
 * ProjectDataRepository. get() takes a value from each provider at call time and passes both to
 * newInstance, which calls the view model constructor directly. The public constructor and
 * create() only store the providers.
 */
package app.projectcreate;

import data.repository.ProjectDataRepository;

import app.session.SessionStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProjectPresenterFactory
    implements Factory<ProjectCreateViewModel> {
  private final Provider<SessionStore> appSettingsProvider;

  private final Provider<ProjectDataRepository> serviceProvider;

  public ProjectPresenterFactory(Provider<SessionStore> appSettingsProvider,
                                 Provider<ProjectDataRepository> serviceProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static ProjectPresenterFactory create(Provider<SessionStore> appSettings,
                                               Provider<ProjectDataRepository> service) {
    return new ProjectPresenterFactory(appSettings, service);
  }

  public static ProjectCreateViewModel newInstance(SessionStore appSettings,
                                                   ProjectDataRepository service) {
    return new ProjectCreateViewModel(appSettings, service);
  }

  @Override
  public ProjectCreateViewModel get() {
    // Both providers are resolved again on every call, so whether instances are shared depends on
    // how the providers are scoped.
    return newInstance(appSettingsProvider.get(), serviceProvider.get());
  }
}
