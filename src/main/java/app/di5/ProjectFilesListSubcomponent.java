/*
 * Injector for FilesListFragment; its nested Factory creates one from the fragment instance that
 * needs injection.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.project.files.list_fragment.FilesListFragment;

public interface ProjectFilesListSubcomponent extends AndroidInjector<FilesListFragment> {
  interface Factory extends AndroidInjector.Factory<FilesListFragment> { }
}
