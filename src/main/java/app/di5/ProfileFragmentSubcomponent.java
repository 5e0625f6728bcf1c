/*
 * Injector for ProfileFragment; its nested Factory creates one per fragment passed in.
 */
package app.di5;

import dagger.android.AndroidInjector;
import profile.ProfileFragment;

public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
  interface Factory extends AndroidInjector.Factory<ProfileFragment> { }
}
