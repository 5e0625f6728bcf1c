package io.ixvovel.mycrafty.ui.project.files;

import android.app.Application;

import qo.a_2;

import sf.d_2;

/**
 * Each get() builds a new ProjectFileViewModel, reading the Application from the provider at that
 * moment.
 */
public final class ProjectFileViewModel_Factory implements d_2<ProjectFileViewModel> {
  private final a_2<Application> application;

  public ProjectFileViewModel_Factory(a_2<Application> application) {
    this.application = application;
  }

  @Override
  public ProjectFileViewModel get() {
    return newInstance(application.get());
  }

  public static ProjectFileViewModel_Factory create(a_2<Application> application) {
    return new ProjectFileViewModel_Factory(application);
  }

  public static ProjectFileViewModel newInstance(Application application) {
    return new ProjectFileViewModel(application);
  }
}
