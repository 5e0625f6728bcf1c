/*
 * Injector for CompanyProfileFragment; its nested Factory creates one per fragment instance passed
 * in.
 */
package app.di5;

import dagger.android.AndroidInjector;
import partners.viewmodel.CompanyProfileFragment;

public interface CompanyProfileFragmentSubcomponent extends AndroidInjector<CompanyProfileFragment> {
  interface Factory extends AndroidInjector.Factory<CompanyProfileFragment> { }
}
