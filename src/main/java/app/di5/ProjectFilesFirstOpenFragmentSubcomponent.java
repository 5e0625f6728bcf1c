package app.di5;

import dagger.android.AndroidInjector;
import project.ProjectFilesFirstOpenFragment;

/**
 * Member injector for ProjectFilesFirstOpenFragment; Factory.create receives the instance to inject.
 */
public interface ProjectFilesFirstOpenFragmentSubcomponent extends AndroidInjector<ProjectFilesFirstOpenFragment> {
  interface Factory extends AndroidInjector.Factory<ProjectFilesFirstOpenFragment> { }
}
