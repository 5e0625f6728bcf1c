/*
 * Lets the shared AppComponent inject a CompanyChangeFragment, with one object acting as both
 * factory and injector. inject sets the base fragment members, then passes the component's
 * analytics tracker to CompanyChangeInjector.injectHandler.
 */
package io.ixvovel.mycrafty.ui.company.settings.change;

import app.di5.AppComponent;
import company.settings.CompanyChangeInjector;
import dagger.android.AndroidInjector;

/**
 * CompanyChangeFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class CompanyChangeFragmentSubcomponentImpl implements AndroidInjector.Factory<CompanyChangeFragment>, AndroidInjector<CompanyChangeFragment> {
    private final AppComponent component;

    public CompanyChangeFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    /**
     * The fragment argument is ignored and this object is returned, since its only state is the
     * component.
     */
    @Override
    public AndroidInjector<CompanyChangeFragment> create(CompanyChangeFragment instance) {
        return this;
    }

    @Override
    public void inject(CompanyChangeFragment instance) {
        component.injectBaseBindingFragment(instance);
        CompanyChangeInjector.injectHandler(instance, component.analyticsTracker());
    }
}
