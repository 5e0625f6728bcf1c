/*
 * Injects a CompanyMemberListFragment from the shared AppComponent, with one object as both
 * factory and injector. inject sets the base fragment members, then passes the component's
 * analytics tracker to CompanyMemberListFragmentInjector.injectMemberField.
 */
package io.ixvovel.mycrafty.ui.company.settings.members;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * CompanyMemberListFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class CompanyMemberListFragmentSubcomponentImpl implements AndroidInjector.Factory<CompanyMemberListFragment>, AndroidInjector<CompanyMemberListFragment> {
    private final AppComponent component;

    public CompanyMemberListFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    /**
     * create ignores the fragment it receives and returns this object.
     */
    @Override
    public AndroidInjector<CompanyMemberListFragment> create(CompanyMemberListFragment instance) {
        return this;
    }

    @Override
    public void inject(CompanyMemberListFragment instance) {
        component.injectBaseBindingFragment(instance);
        CompanyMemberListFragmentInjector.injectMemberField(instance, component.analyticsTracker());
    }
}
