/*
 * Dagger factory for TaskCommentViewModel: each get() asks the provider for a repository and wraps
 * it in a new view model, while newInstance skips the provider.
 */
package app.task.ui;

import data.repository.TaskCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceFactory implements Factory<TaskCommentViewModel> {
  private final Provider<TaskCommentRepository> provider;

  public ServiceFactory(Provider<TaskCommentRepository> provider) {
    this.provider = provider;
  }

  @Override
  public TaskCommentViewModel get() {
    // Nothing is cached, so every call returns a distinct view model instance.
    return newInstance(provider.get());
  }

  public static ServiceFactory create(Provider<TaskCommentRepository> provider) {
    return new ServiceFactory(provider);
  }

  public static TaskCommentViewModel newInstance(TaskCommentRepository taskCommentRepository) {
    return new TaskCommentViewModel(taskCommentRepository);
  }
}
