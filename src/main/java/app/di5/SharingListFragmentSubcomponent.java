package app.di5;

import dagger.android.AndroidInjector;
import sharing.SharingListFragment;

/**
 * Member injector for SharingListFragment; Factory.create receives the instance to inject.
 */
public interface SharingListFragmentSubcomponent extends AndroidInjector<SharingListFragment> {
  interface Factory extends AndroidInjector.Factory<SharingListFragment> { }
}
