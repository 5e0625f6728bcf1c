/*
 * Injector for ProjectFilesFragment; its nested Factory creates one from the fragment instance to
 * inject.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.project.files.ProjectFilesFragment;

public interface ProjectFilesSubcomponent extends AndroidInjector<ProjectFilesFragment> {
  interface Factory extends AndroidInjector.Factory<ProjectFilesFragment> { }
}
