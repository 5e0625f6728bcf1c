package app.di;

import android.app.Application;

import sellavio.SharingViewModel;

/**
 * Supplies a SharingViewModel from AppModule.provideLocationService, which needs only the
 * Application.
 */
public final class SecureStorageFactory implements sf.d_2<SharingViewModel> {
  private final AppModule module;

  private final qo.a_2<Application> application;

  public SecureStorageFactory(AppModule module, qo.a_2<Application> application) {
    this.module = module;
    this.application = application;
  }

  public static SecureStorageFactory create(AppModule module, qo.a_2<Application> application) {
    return new SecureStorageFactory(module, application);
  }

  public static SharingViewModel provideSecureStorage(AppModule instance, Application application) {
    return sf.g_2.f(instance.provideLocationService(application));
  }

  @Override
  public SharingViewModel get() {
    // The Application is read each time get() is invoked, not when the factory is built.
    return provideSecureStorage(module, application.get());
  }
}
