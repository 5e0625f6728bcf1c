package app.projectcreate;

import data.repository.ProjectDataRepository;

import app.session.SessionStore;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for ProjectCreateViewModel. Each get() call pulls both providers and builds a new
 * view model.
 */
public final class ProjectPresenterFactory
    implements Factory<ProjectCreateViewModel> {
  private final Provider<SessionStore> appComponentProvider;

  private final Provider<ProjectDataRepository> serviceProvider;

  public ProjectPresenterFactory(Provider<SessionStore> appComponentProvider,
                                 Provider<ProjectDataRepository> serviceProvider) {
    this.appComponentProvider = appComponentProvider;
    this.serviceProvider = serviceProvider;
  }

  public static ProjectPresenterFactory create(Provider<SessionStore> appComponent,
                                               Provider<ProjectDataRepository> service) {
    return new ProjectPresenterFactory(appComponent, service);
  }

  /**
   * Lets generated code construct the view model from already resolved dependencies; the argument
   * order follows the constructor.
   */
  public static ProjectCreateViewModel newInstance(SessionStore appComponent,
                                                   ProjectDataRepository service) {
    return new ProjectCreateViewModel(appComponent, service);
  }

  @Override
  public ProjectCreateViewModel get() {
    return newInstance(appComponentProvider.get(), serviceProvider.get());
  }
}
