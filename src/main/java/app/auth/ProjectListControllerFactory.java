package app.auth;

import data.repository.ProjectRepository2;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory: every get() builds a new ProjectListController with the repository the provider
 * supplies at that moment.
 */
public final class ProjectListControllerFactory implements Factory<ProjectListController> {
    private final Provider<ProjectRepository2> provider;

    public ProjectListControllerFactory(Provider<ProjectRepository2> provider) {
        this.provider = provider;
    }

    public static ProjectListControllerFactory create(Provider<ProjectRepository2> provider) {
        return new ProjectListControllerFactory(provider);
    }

    @Override
    public ProjectListController get() {
        return newInstance(provider.get());
    }

    public static ProjectListController newInstance(ProjectRepository2 dataSource) {
        return new ProjectListController(dataSource);
    }
}
