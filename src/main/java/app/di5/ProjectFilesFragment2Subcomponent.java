package app.di5;

import dagger.android.AndroidInjector;
import project.ProjectFilesFragment2;

/**
 * Member injector for ProjectFilesFragment2; Factory.create receives the instance to inject.
 */
public interface ProjectFilesFragment2Subcomponent extends AndroidInjector<ProjectFilesFragment2> {
  interface Factory extends AndroidInjector.Factory<ProjectFilesFragment2> { }
}
