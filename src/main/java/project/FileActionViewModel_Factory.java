/*
 * Builds FileActionViewModel instances from an Application taken from a Provider. create wraps the
 * provider in a factory. Each get call asks the provider for the Application and passes it to
 * newInstance, so every get returns a new view model.
 */
package project;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FileActionViewModel_Factory implements Factory<FileActionViewModel> {

  private final Provider<Application> applicationProvider;

  public FileActionViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static FileActionViewModel_Factory create(Provider<Application> applicationProvider) {
    return new FileActionViewModel_Factory(applicationProvider);
  }

  public static FileActionViewModel newInstance(Application application) {
    return new FileActionViewModel(application);
  }

  @Override
  public FileActionViewModel get() {
    return newInstance(applicationProvider.get());
  }
}
