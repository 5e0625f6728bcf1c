/*
 * Injector for EditImageFragment; its nested Factory creates one from the fragment instance to
 * inject.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.resources.edit.EditImageFragment;

public interface EditImageFragmentSubcomponent extends AndroidInjector<EditImageFragment> {
  interface Factory extends AndroidInjector.Factory<EditImageFragment> { }
}
