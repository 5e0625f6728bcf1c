/*
 * Injects a PartnersFragment from the shared AppComponent, with the same object serving as factory
 * and injector.
 */
package io.ixvovel.mycrafty.ui.home.partners;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * PartnersFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class PartnersFragmentSubcomponentImpl implements AndroidInjector.Factory<PartnersFragment>, AndroidInjector<PartnersFragment> {
    private final AppComponent component;

    public PartnersFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<PartnersFragment> create(PartnersFragment instance) {
        return this;
    }

    /**
     * Only InjectableFragment's members are set here; no PartnersFragment-specific setter is
     * called.
     */
    @Override
    public void inject(PartnersFragment instance) {
        component.injectInjectableFragment(instance);
    }
}
