package app.di;

import android.app.Application;

import app.filehandling.CacheRepository;

/**
 * Supplies a CacheRepository from AppModule.provideCacheRepository; the Application is its only
 * input.
 */
public final class StorageFactory implements sf.d_2<CacheRepository> {
  private final AppModule module;

  private final qo.a_2<Application> application;

  public StorageFactory(AppModule module, qo.a_2<Application> application) {
    this.module = module;
    this.application = application;
  }

  public static StorageFactory create(AppModule module, qo.a_2<Application> application) {
    return new StorageFactory(module, application);
  }

  public static CacheRepository provideStorage(AppModule instance, Application application) {
    return sf.g_2.f(instance.provideCacheRepository(application));
  }

  @Override
  public CacheRepository get() {
    // The Application is read on each call rather than at construction.
    return provideStorage(module, application.get());
  }
}
