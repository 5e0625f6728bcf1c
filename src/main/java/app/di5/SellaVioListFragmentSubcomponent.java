package app.di5;

import dagger.android.AndroidInjector;
import sellavio.SellaVioListFragment;

/**
 * Member injector for SellaVioListFragment; Factory.create receives the instance to inject.
 */
public interface SellaVioListFragmentSubcomponent extends AndroidInjector<SellaVioListFragment> {
  interface Factory extends AndroidInjector.Factory<SellaVioListFragment> { }
}
