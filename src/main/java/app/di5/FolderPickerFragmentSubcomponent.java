/*
 * Dagger Android injector for FolderPickerFragment, with a Builder that is its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import folders.FolderPickerFragment;

public interface FolderPickerFragmentSubcomponent extends AndroidInjector<FolderPickerFragment> {

    public interface Builder extends AndroidInjector.Factory<FolderPickerFragment> {
    }
}
