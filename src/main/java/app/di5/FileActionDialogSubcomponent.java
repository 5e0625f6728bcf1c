/*
 * Injector for FileActionDialog; its nested Factory creates one for a given dialog instance.
 */
package app.di5;

import dagger.android.AndroidInjector;
import project.FileActionDialog;

public interface FileActionDialogSubcomponent extends AndroidInjector<FileActionDialog> {
  interface Factory extends AndroidInjector.Factory<FileActionDialog> { }
}
