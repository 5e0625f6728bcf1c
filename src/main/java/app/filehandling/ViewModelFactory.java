package app.filehandling;

import android.app.Application;

import app.session.SessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.f0_2;

/**
 * Dagger factory for FileViewModel. Every get() asks all three providers again, so whether
 * instances are shared is decided by the providers' scopes, not here.
 */
public final class ViewModelFactory implements Factory<FileViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionStore> dispatchersProvider;

  private final Provider<f0_2> scopeProvider;

  public ViewModelFactory(Provider<Application> applicationProvider,
      Provider<SessionStore> dispatchersProvider,
      Provider<f0_2> scopeProvider) {
    this.applicationProvider = applicationProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public FileViewModel get() {
    return newInstance(applicationProvider.get(), dispatchersProvider.get(), scopeProvider.get());
  }

  public static ViewModelFactory create(Provider<Application> applicationProvider,
      Provider<SessionStore> dispatchersProvider,
      Provider<f0_2> scopeProvider) {
    return new ViewModelFactory(applicationProvider, dispatchersProvider, scopeProvider);
  }

  /**
   * Direct construction with ready values; get() passes its provider results through here.
   */
  public static FileViewModel newInstance(Application application, SessionStore dispatchers,
      f0_2 scope) {
    return new FileViewModel(application, dispatchers, scope);
  }
}
