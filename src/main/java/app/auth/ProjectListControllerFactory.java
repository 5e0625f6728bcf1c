/*
 * Dagger factory that builds a ProjectListController from a ProjectDataRepository provider. get()
 * asks the provider for a repository on every call and wraps it in a new controller, so each call
 * returns a separate controller with its own lists and subscriptions.
 */
package app.auth;

import data.repository.ProjectDataRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProjectListControllerFactory implements Factory<ProjectListController> {
    private final Provider<ProjectDataRepository> provider;

    public ProjectListControllerFactory(Provider<ProjectDataRepository> provider) {
        this.provider = provider;
    }

    public static ProjectListControllerFactory create(Provider<ProjectDataRepository> provider) {
        return new ProjectListControllerFactory(provider);
    }

    @Override
    public ProjectListController get() {
        return newInstance(provider.get());
    }

    public static ProjectListController newInstance(ProjectDataRepository dataSource) {
        return new ProjectListController(dataSource);
    }
}
