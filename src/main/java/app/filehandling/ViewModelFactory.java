/*
 * Builds FileViewModel instances for dependency injection. The three providers are stored when the
 * factory is made and are only read when get runs. Each get therefore constructs a new view model
 * from whatever the providers return at that moment.
 */
package app.filehandling;

import android.app.Application;

import app.session.SessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ViewModelFactory implements Factory<FileViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionStore> appSettingsProvider;

  private final Provider<CoroutineDispatcher> scopeProvider;

  public ViewModelFactory(Provider<Application> applicationProvider,
      Provider<SessionStore> appSettingsProvider,
      Provider<CoroutineDispatcher> scopeProvider) {
    this.applicationProvider = applicationProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Each call reads all three providers again and builds a fresh FileViewModel, so no instance is
   * cached here.
   */
  @Override
  public FileViewModel get() {
    return newInstance(applicationProvider.get(), appSettingsProvider.get(), scopeProvider.get());
  }

  public static ViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SessionStore> appSettingsProvider,
      Provider<CoroutineDispatcher> scopeProvider) {
    return new ViewModelFactory(applicationProvider, appSettingsProvider, scopeProvider);
  }

  /**
   * Lets callers that already hold the three values build the view model without going through
   * providers.
   */
  public static FileViewModel newInstance(Application application, SessionStore appSettings,
      CoroutineDispatcher scope) {
    return new FileViewModel(application, appSettings, scope);
  }
}
