/*
 * Injector for TrackedTimeListFragment; its nested Factory creates one from the fragment instance
 * to inject.
 */
package app.di5;

import app.trackedtimes.TrackedTimeListFragment;
import dagger.android.AndroidInjector;

public interface TrackedTimeListFragmentSubcomponent extends AndroidInjector<TrackedTimeListFragment> {
  interface Factory extends AndroidInjector.Factory<TrackedTimeListFragment> { }
}
