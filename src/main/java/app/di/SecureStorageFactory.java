/*
 * Factory for SharingViewModel. get resolves the Application provider on each call and passes it,
 * with the stored module, to the static provide method, which rejects a null result.
 */
package app.di;

import android.app.Application;

import sharing.SharingViewModel;

/**
 * Supplies a SharingViewModel from AppModule.provideSharingViewModel, which needs only the
 * Application.
 */
public final class SecureStorageFactory implements dagger.internal.Factory<SharingViewModel> {
  private final AppModule module;

  private final javax.inject.Provider<Application> application;

  public SecureStorageFactory(AppModule module, javax.inject.Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  public static SecureStorageFactory create(AppModule module, javax.inject.Provider<Application> application) {
    return new SecureStorageFactory(module, application);
  }

  public static SharingViewModel provideSharingViewModel(AppModule instance, Application application) {
    // checkNotNullFromProvides throws a NullPointerException if provideSharingViewModel returns
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSharingViewModel(application));
  }

  @Override
  public SharingViewModel get() {
    return provideSharingViewModel(module, application.get());
  }
}
