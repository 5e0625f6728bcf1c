package io.ixvovel.mycrafty.ui.company.settings;

import app.di5.AppComponent;
import app.di5.SizeFragmentSubcomponent;

/**
 * SizeFragment's injector, as Dagger generates it for SizeFragmentSubcomponent: the base class's members, then its own.
 */
public final class SizeFragmentSubcomponentImpl implements SizeFragmentSubcomponent.Builder, SizeFragmentSubcomponent {
    private final AppComponent component;

    public SizeFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public SizeFragmentSubcomponent create(SizeFragment instance) {
        return this;
    }

    @Override
    public void inject(SizeFragment instance) {
        component.injectBaseBindingFragment(instance);
    }
}
