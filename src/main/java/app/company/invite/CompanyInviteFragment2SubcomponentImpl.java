package app.company.invite;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * CompanyInviteFragment2's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class CompanyInviteFragment2SubcomponentImpl implements AndroidInjector.Factory<CompanyInviteFragment2>, AndroidInjector<CompanyInviteFragment2> {
    private final AppComponent component;

    public CompanyInviteFragment2SubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<CompanyInviteFragment2> create(CompanyInviteFragment2 instance) {
        return this;
    }

    @Override
    public void inject(CompanyInviteFragment2 instance) {
        component.injectInjectableFragment(instance);
        CompanyInviteFragmentInjector.injectRepository(instance, component.companyManager());
    }
}
