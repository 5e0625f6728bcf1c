package app.navigation;

import data.repository.ProjectRepository;

import io.ixvovel.mycrafty.data.api.client.GetProjectDeepLinkApiClient;

import qo.a_2;

import sf.d_2;

/** Factory for ProjectMembersViewModel. */
public final class ProjectDeepLinkViewModelFactory implements d_2<ProjectMembersViewModel> {
  private final a_2<ProjectRepository> repositoryProvider;
  private final a_2<GetProjectDeepLinkApiClient> clientProvider;

  /** Constructor */
  public ProjectDeepLinkViewModelFactory(
      a_2<ProjectRepository> repositoryProvider,
      a_2<GetProjectDeepLinkApiClient> clientProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
  }

  public static ProjectDeepLinkViewModelFactory create(
      a_2<ProjectRepository> repositoryProvider,
      a_2<GetProjectDeepLinkApiClient> clientProvider) {
    return new ProjectDeepLinkViewModelFactory(repositoryProvider, clientProvider);
  }

  @Override
  public ProjectMembersViewModel get() {
    // Every call builds a separate ProjectMembersViewModel from the repository and client the
    // providers return at that moment.
    return newInstance(repositoryProvider.get(), clientProvider.get());
  }

  /** Creates new instance of viewmodel */
  public static ProjectMembersViewModel newInstance(
      ProjectRepository repository, GetProjectDeepLinkApiClient client) {
    // Arguments are passed straight to the constructor without any checks.
    return new ProjectMembersViewModel(repository, client);
  }
}
