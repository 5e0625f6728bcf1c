package app.chat;

import android.app.Application;

import app.session.SessionStore;

import kotlinx.coroutines.f0_2;

import qo.a_2;

import sf.d_2;

/** Factory for MessageViewModel. */
public final class ChatSearchViewModelFactory implements d_2<MessageViewModel> {
  private final a_2<Application> applicationProvider;
  private final a_2<SessionStore> repositoryProvider;
  private final a_2<f0_2> scopeProvider;

  /** Constructor */
  public ChatSearchViewModelFactory(
      a_2<Application> applicationProvider,
      a_2<SessionStore> repositoryProvider,
      a_2<f0_2> scopeProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Static entry point; gives the same result as calling the constructor directly.
   */
  public static ChatSearchViewModelFactory create(
      a_2<Application> applicationProvider,
      a_2<SessionStore> repositoryProvider,
      a_2<f0_2> scopeProvider) {
    return new ChatSearchViewModelFactory(applicationProvider, repositoryProvider, scopeProvider);
  }

  @Override
  public MessageViewModel get() {
    // Nothing is cached: every call builds a new MessageViewModel from the values the three
    // providers return at that moment.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), scopeProvider.get());
  }

  /** Creates new instance of viewmodel */
  public static MessageViewModel newInstance(
      Application application, SessionStore repository, f0_2 scope) {
    // Arguments are passed through in the order the MessageViewModel constructor expects.
    return new MessageViewModel(application, repository, scope);
  }
}
