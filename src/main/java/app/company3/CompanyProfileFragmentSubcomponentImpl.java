/*
 * Injects an app.company3 CompanyProfileFragment from AppComponent. `create` returns this object,
 * and `inject` sets the InjectableFragment members, then the fragment's CompanyManager.
 */
package app.company3;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * CompanyProfileFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class CompanyProfileFragmentSubcomponentImpl implements AndroidInjector.Factory<CompanyProfileFragment>, AndroidInjector<CompanyProfileFragment> {
    private final AppComponent component;

    public CompanyProfileFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<CompanyProfileFragment> create(CompanyProfileFragment instance) {
        // Ignores the instance; the fragment reaches inject instead.
        return this;
    }

    @Override
    public void inject(CompanyProfileFragment instance) {
        component.injectInjectableFragment(instance);
        // companyManager() returns the DoubleCheck-held instance, so every fragment gets the same
        // CompanyManager.
        CompanyProfileFragmentInjector.injectCompanyManager(instance, component.companyManager());
    }
}
