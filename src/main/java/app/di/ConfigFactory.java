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

  private final javax.inject.Provider<SessionStore> userPreferences;

  public ConfigFactory(AppModule module, javax.inject.Provider<Application> application,
      javax.inject.Provider<SessionStore> userPreferences) {
    this.module = module;
    this.application = application;
    this.userPreferences = userPreferences;
  }

  public static ConfigFactory create(AppModule module, javax.inject.Provider<Application> application,
      javax.inject.Provider<SessionStore> userPreferences) {
    return new ConfigFactory(module, application, userPreferences);
  }

  public static ProfileViewModel provideConfig(AppModule instance, Application application,
      SessionStore userPreferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideProfileViewModel(application, userPreferences));
  }

  @Override
  public ProfileViewModel get() {
    // The factory itself never touches its inputs until get() runs.
    return provideConfig(module, application.get(), userPreferences.get());
  }
}
