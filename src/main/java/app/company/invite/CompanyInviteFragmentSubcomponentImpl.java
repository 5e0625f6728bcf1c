/*
 * Injects a CompanyInviteFragment from AppComponent. `create` returns this same object, and
 * `inject` sets the InjectableFragment members, then the repository field from the component's
 * CompanyManager.
 */
package app.company.invite;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * CompanyInviteFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class CompanyInviteFragmentSubcomponentImpl implements AndroidInjector.Factory<CompanyInviteFragment>, AndroidInjector<CompanyInviteFragment> {
    private final AppComponent component;

    public CompanyInviteFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<CompanyInviteFragment> create(CompanyInviteFragment instance) {
        // The instance is ignored; the fragment comes back through inject, and this object keeps
        // no per-fragment state.
        return this;
    }

    @Override
    public void inject(CompanyInviteFragment instance) {
        component.injectInjectableFragment(instance);
        CompanyInviteFragmentInjector.injectRepository(instance, component.companyManager());
    }
}
