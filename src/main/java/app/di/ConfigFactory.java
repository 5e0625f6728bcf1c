/*
 * Dagger-style factory for a ProfileViewModel. The constructor or create stores the module and two
 * providers. Each get call pulls a fresh Application and SessionStore from those providers and
 * routes them through the static provide method.
 */
package app.di;

import android.app.Application;

import app.session.SessionStore;

import profile.ProfileViewModel;

/**
 * Supplies a ProfileViewModel from AppModule.provideProfileViewModel, which takes the Application
 * and a SessionStore.
 */
public final class ConfigFactory implements dagger.internal.Factory<ProfileViewModel> {
  private final AppModule module;

  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<SessionStore> appSettings;

  public ConfigFactory(AppModule module, javax.inject.Provider<Application> application,
      javax.inject.Provider<SessionStore> appSettings) {
    this.module = module;
    this.application = application;
    this.appSettings = appSettings;
  }

  public static ConfigFactory create(AppModule module, javax.inject.Provider<Application> application,
      javax.inject.Provider<SessionStore> appSettings) {
    return new ConfigFactory(module, application, appSettings);
  }

  public static ProfileViewModel provideProfileViewModel(AppModule instance, Application application,
      SessionStore appSettings) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException
    // here, so it never reaches the injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideProfileViewModel(application, appSettings));
  }

  @Override
  public ProfileViewModel get() {
    return provideProfileViewModel(module, application.get(), appSettings.get());
  }
}
