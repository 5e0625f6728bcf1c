/*
 * Dagger factory that builds a ProjectViewModel straight from its constructor, with no module. get
 * pulls a ProjectDataRepository and a SessionStore from the stored providers on every call, so
 * each call returns a new view model.
 */
package app.project;

import data.repository.ProjectDataRepository;

import app.session.SessionStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProjectViewModelFactory implements Factory<ProjectViewModel> {
  private final Provider<ProjectDataRepository> projectRepository;

  private final Provider<SessionStore> userSession;

  public ProjectViewModelFactory(Provider<ProjectDataRepository> projectRepository,
      Provider<SessionStore> userSession) {
    this.projectRepository = projectRepository;
    this.userSession = userSession;
  }

  public static ProjectViewModelFactory create(Provider<ProjectDataRepository> projectRepository,
      Provider<SessionStore> userSession) {
    return new ProjectViewModelFactory(projectRepository, userSession);
  }

  /**
   * Static entry point for building the view model from dependencies that are already resolved.
   */
  public static ProjectViewModel newInstance(ProjectDataRepository projectRepository,
      SessionStore userSession) {
    return new ProjectViewModel(projectRepository, userSession);
  }

  @Override
  public ProjectViewModel get() {
    return newInstance(projectRepository.get(), userSession.get());
  }
}
