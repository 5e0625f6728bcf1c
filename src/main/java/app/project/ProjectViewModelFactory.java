package app.project;

import data.repository.ProjectRepository2;

import app.session.SessionStore;

import qo.a_2;

import sf.d_2;

public final class ProjectViewModelFactory implements d_2<ProjectViewModel> {
  private final a_2<ProjectRepository2> projectRepository;

  private final a_2<SessionStore> userSession;

  public ProjectViewModelFactory(a_2<ProjectRepository2> projectRepository,
      a_2<SessionStore> userSession) {
    this.projectRepository = projectRepository;
    this.userSession = userSession;
  }

  public static ProjectViewModelFactory create(a_2<ProjectRepository2> projectRepository,
      a_2<SessionStore> userSession) {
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
