/*
 * Dagger factory that builds a ProjectFileViewModel from an Application provider. get() asks the
 * provider again on each call and returns a new view model each time.
 */
package io.ixvovel.mycrafty.ui.project.files;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProjectFileViewModel_Factory implements Factory<ProjectFileViewModel> {
  private final Provider<Application> application;

  public ProjectFileViewModel_Factory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public ProjectFileViewModel get() {
    return newInstance(application.get());
  }

  public static ProjectFileViewModel_Factory create(Provider<Application> application) {
    return new ProjectFileViewModel_Factory(application);
  }

  /**
   * Builds the view model directly when the caller already holds the Application.
   */
  public static ProjectFileViewModel newInstance(Application application) {
    return new ProjectFileViewModel(application);
  }
}
