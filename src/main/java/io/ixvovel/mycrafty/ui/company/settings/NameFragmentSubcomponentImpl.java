/*
 * Supplies NameFragment's injector, which keeps only the app component and routes injection
 * through it; it holds no per-fragment state, so create returns this.
 */
package io.ixvovel.mycrafty.ui.company.settings;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * NameFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class NameFragmentSubcomponentImpl implements AndroidInjector.Factory<NameFragment>, AndroidInjector<NameFragment> {
    private final AppComponent component;

    public NameFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<NameFragment> create(NameFragment instance) {
        return this;
    }

    @Override
    public void inject(NameFragment instance) {
        // The fragment is injected as a base binding fragment, and nothing NameFragment-specific
        // is set here.
        component.injectBaseBindingFragment(instance);
    }
}
