/*
 * Builds MessageViewModel instances for dependency injection. The factory holds three providers,
 * and on each get call it pulls an Application, a SessionStore and a CoroutineDispatcher from them
 * and hands them to newInstance.
 */
package app.chat;

import android.app.Application;

import app.session.SessionStore;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

/** Factory for MessageViewModel. */
public final class ChatSearchViewModelFactory implements Factory<MessageViewModel> {
  private final Provider<Application> applicationProvider;
  private final Provider<SessionStore> repositoryProvider;
  private final Provider<CoroutineDispatcher> scopeProvider;

  /** Constructor */
  public ChatSearchViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<SessionStore> repositoryProvider,
      Provider<CoroutineDispatcher> scopeProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ChatSearchViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<SessionStore> repositoryProvider,
      Provider<CoroutineDispatcher> scopeProvider) {
    return new ChatSearchViewModelFactory(applicationProvider, repositoryProvider, scopeProvider);
  }

  /**
   * The providers are queried on every call, so each view model gets whatever the providers yield
   * at that moment, not values captured at construction.
   */
  @Override
  public MessageViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get(), scopeProvider.get());
  }

  /** Creates new instance of viewmodel */
  public static MessageViewModel newInstance(
      Application application, SessionStore repository, CoroutineDispatcher scope) {
    // Callers that already hold the three dependencies can build the view model directly here,
    // without the providers.
    return new MessageViewModel(application, repository, scope);
  }
}
