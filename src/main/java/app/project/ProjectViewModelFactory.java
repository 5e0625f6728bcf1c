package app.project;

import data.repository.ProjectRepository2;

import app.session.SessionStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProjectViewModelFactory implements Factory<ProjectViewModel> {
  private final Provider<ProjectRepository2> projectRepository;

  private final Provider<SessionStore> userSession;

  public ProjectViewModelFactory(Provider<ProjectRepository2> projectRepository,
      Provider<SessionStore> userSession) {
    this.projectRepository = projectRepository;
    this.userSession = userSession;
  }

  public static ProjectViewModelFactory create(Provider<ProjectRepository2> projectRepository,
      Provider<SessionStore> userSession) {
    return new ProjectViewModelFactory(projectRepository, userSession);
  }

  public static ProjectViewModel newInstance(ProjectRepository2 projectRepository,
      SessionStore userSession) {
    return new ProjectViewModel(projectRepository, userSession);
  }

  @Override
  public ProjectViewModel get() {
    return newInstance(projectRepository.get(), userSession.get());
  }
}
