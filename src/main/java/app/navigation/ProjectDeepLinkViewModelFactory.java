/*
 * Builds ProjectMembersViewModel instances for dependency injection from a ProjectRepository
 * provider and a GetProjectDeepLinkApiClient provider. get resolves both providers afresh on each
 * call and passes the results to newInstance.
 */
package app.navigation;

import data.repository.ProjectRepository;

import io.ixvovel.mycrafty.data.api.client.GetProjectDeepLinkApiClient;

import javax.inject.Provider;

import dagger.internal.Factory;

/** Factory for ProjectMembersViewModel. */
public final class ProjectDeepLinkViewModelFactory implements Factory<ProjectMembersViewModel> {
  private final Provider<ProjectRepository> repositoryProvider;
  private final Provider<GetProjectDeepLinkApiClient> clientProvider;

  /** Constructor */
  public ProjectDeepLinkViewModelFactory(
      Provider<ProjectRepository> repositoryProvider,
      Provider<GetProjectDeepLinkApiClient> clientProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
  }

  public static ProjectDeepLinkViewModelFactory create(
      Provider<ProjectRepository> repositoryProvider,
      Provider<GetProjectDeepLinkApiClient> clientProvider) {
    return new ProjectDeepLinkViewModelFactory(repositoryProvider, clientProvider);
  }

  @Override
  public ProjectMembersViewModel get() {
    // The repository is resolved before the client. Each call yields a new view model, so callers
    // that need one shared instance must keep it themselves.
    return newInstance(repositoryProvider.get(), clientProvider.get());
  }

  /** Creates new instance of viewmodel */
  public static ProjectMembersViewModel newInstance(
      ProjectRepository repository, GetProjectDeepLinkApiClient client) {
    // The argument order must match the ProjectMembersViewModel constructor: repository first,
    // then client.
    return new ProjectMembersViewModel(repository, client);
  }
}
