/*
 * Injector for FileAccessDialog; its nested Factory creates one for a given dialog instance.
 */
package app.di5;

import dagger.android.AndroidInjector;
import project.FileAccessDialog;

public interface FileAccessDialogSubcomponent extends AndroidInjector<FileAccessDialog> {
  interface Factory extends AndroidInjector.Factory<FileAccessDialog> { }
}
