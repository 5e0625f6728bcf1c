/*
 * Injector for ScanPreviewFragment; its nested Factory creates one from the fragment instance to
 * inject.
 */
package app.di5;

import dagger.android.AndroidInjector;
import gallero.preview.ScanPreviewFragment;

public interface ScanPreviewFragmentSubcomponent extends AndroidInjector<ScanPreviewFragment> {
  interface Factory extends AndroidInjector.Factory<ScanPreviewFragment> { }
}
