/*
 * Produces a ProjectViewModel on each get call. It takes the current Application from its provider
 * and hands it, with the module kept from construction, to the static provideProjectViewModel.
 */
package app.di;

import android.app.Application;

import app.filehandling.ProjectViewModel;

/**
 * Supplies a ProjectViewModel from AppModule.provideProjectViewModel; the Application is its only
 * input.
 */
public final class StorageFactory implements dagger.internal.Factory<ProjectViewModel> {
  private final AppModule module;

  private final javax.inject.Provider<Application> application;

  public StorageFactory(AppModule module, javax.inject.Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  public static StorageFactory create(AppModule module, javax.inject.Provider<Application> application) {
    return new StorageFactory(module, application);
  }

  public static ProjectViewModel provideProjectViewModel(AppModule instance, Application application) {
    // The module's result passes through checkNotNullFromProvides, so a null surfaces as a
    // NullPointerException at this call.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideProjectViewModel(application));
  }

  @Override
  public ProjectViewModel get() {
    return provideProjectViewModel(module, application.get());
  }
}
