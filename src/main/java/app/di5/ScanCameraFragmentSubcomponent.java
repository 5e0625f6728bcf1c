/*
 * Injector for ScanCameraFragment; its nested Factory creates one for a given fragment.
 */
package app.di5;

import app.scan2.ScanCameraFragment;
import dagger.android.AndroidInjector;

public interface ScanCameraFragmentSubcomponent extends AndroidInjector<ScanCameraFragment> {
  interface Factory extends AndroidInjector.Factory<ScanCameraFragment> { }
}
