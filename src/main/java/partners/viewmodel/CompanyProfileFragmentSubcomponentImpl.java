/*
 * Injects CompanyProfileFragment from one shared AppComponent: create ignores its argument and
 * returns this object, and inject sets the presenter from the component's companyManager.
 */
package partners.viewmodel;

import app.di5.AppComponent;
import app.di5.CompanyProfileFragmentSubcomponent;

/**
 * CompanyProfileFragment's injector, as Dagger generates it for CompanyProfileFragmentSubcomponent: the base class's members, then its own.
 */
public final class CompanyProfileFragmentSubcomponentImpl implements CompanyProfileFragmentSubcomponent.Factory, CompanyProfileFragmentSubcomponent {
    private final AppComponent component;

    public CompanyProfileFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public CompanyProfileFragmentSubcomponent create(CompanyProfileFragment instance) {
        // The same object serves every create call, whatever instance is passed.
        return this;
    }

    @Override
    public void inject(CompanyProfileFragment instance) {
        component.injectInjectableFragment(instance);
        CompanyProfileFragmentMembersInjector.injectPresenter(instance, component.companyManager());
    }
}
