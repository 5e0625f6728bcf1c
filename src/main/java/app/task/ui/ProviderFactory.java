/*
 * Dagger factory that builds a new TaskViewModel from the repository provider on each get() call;
 * the static newInstance builds one straight from a repository.
 */
package app.task.ui;

import data.repository.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProviderFactory implements Factory<TaskViewModel> {
  // Resolved only when get() runs, not when the factory is created.
  private final Provider<TaskRepository> provider;

  public ProviderFactory(Provider<TaskRepository> provider) {
    this.provider = provider;
  }

  @Override
  public TaskViewModel get() {
    return newInstance(provider.get());
  }

  public static ProviderFactory create(Provider<TaskRepository> provider) {
    return new ProviderFactory(provider);
  }

  public static TaskViewModel newInstance(TaskRepository taskRepository) {
    return new TaskViewModel(taskRepository);
  }
}
