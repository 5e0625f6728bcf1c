package app.di;

import android.app.Application;

import app.session.SessionStore;

import profile.ProfileViewModel;

/**
 * Supplies a ProfileViewModel from AppModule.provideSyncRepository, which takes the Application
 * and a SessionStore.
 */
public final class ConfigFactory implements sf.d_2<ProfileViewModel> {
  private final AppModule module;

  private final qo.a_2<Application> application;

  private final qo.a_2<SessionStore> userPreferences;

  public ConfigFactory(AppModule module, qo.a_2<Application> application,
      qo.a_2<SessionStore> userPreferences) {
    this.module = module;
    this.application = application;
    this.userPreferences = userPreferences;
  }

  public static ConfigFactory create(AppModule module, qo.a_2<Application> application,
      qo.a_2<SessionStore> userPreferences) {
    return new ConfigFactory(module, application, userPreferences);
  }

  public static ProfileViewModel provideConfig(AppModule instance, Application application,
      SessionStore userPreferences) {
    return sf.g_2.f(instance.provideSyncRepository(application, userPreferences));
  }

  @Override
  public ProfileViewModel get() {
    // The factory itself never touches its inputs until get() runs.
    return provideConfig(module, application.get(), userPreferences.get());
  }
}
