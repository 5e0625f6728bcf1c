/*
 * Dagger factory for TaskListViewModel: get pulls the Application and the TaskRepository from
 * their providers on every call and constructs a new view model each time, so this factory keeps
 * no instance of its own.
 */
package app.ui.tasks;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import data.repository.TaskRepository;

@SuppressWarnings({
                          "unchecked",
                          "rawtypes"
                  })
public final class TaskListViewModelFactory implements Factory<TaskListViewModel> {
    private final Provider<Application> appProvider;

    private final Provider<TaskRepository> repositoryProvider;

    public TaskListViewModelFactory(Provider<Application> appProvider,
                                    Provider<TaskRepository> repositoryProvider) {
        this.appProvider = appProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TaskListViewModel get() {
        return newInstance(appProvider.get(), repositoryProvider.get());
    }

    public static TaskListViewModelFactory create(Provider<Application> appProvider,
                                                  Provider<TaskRepository> repositoryProvider) {
        return new TaskListViewModelFactory(appProvider, repositoryProvider);
    }

    // Static entry point that builds the view model directly from the given objects, without going
    // through the providers.
    public static TaskListViewModel newInstance(Application app, TaskRepository repository) {
        return new TaskListViewModel(app, repository);
    }
}
