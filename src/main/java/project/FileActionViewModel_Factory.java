package project;

import android.app.Application;

import qo.a_2;

import sf.d_2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FileActionViewModel_Factory implements d_2<FileActionViewModel> {

  // The Application is fetched from the provider on each get(), not at construction.
  private final a_2<Application> applicationProvider;

  public FileActionViewModel_Factory(a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static FileActionViewModel_Factory create(a_2<Application> applicationProvider) {
    return new FileActionViewModel_Factory(applicationProvider);
  }

  public static FileActionViewModel newInstance(Application application) {
    return new FileActionViewModel(application);
  }

  @Override
  public FileActionViewModel get() {
    // Each call builds a new FileActionViewModel.
    return newInstance(applicationProvider.get());
  }
}
