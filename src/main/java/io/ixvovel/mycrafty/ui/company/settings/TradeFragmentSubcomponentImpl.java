/*
 * Supplies TradeFragment's injector by wrapping the app component; it holds no per-fragment state,
 * so create returns this same object for every fragment.
 */
package io.ixvovel.mycrafty.ui.company.settings;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * TradeFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class TradeFragmentSubcomponentImpl implements AndroidInjector.Factory<TradeFragment>, AndroidInjector<TradeFragment> {
    private final AppComponent component;

    public TradeFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<TradeFragment> create(TradeFragment instance) {
        return this;
    }

    @Override
    public void inject(TradeFragment instance) {
        // Injection goes through the base binding fragment path, the same one NameFragment's
        // injector uses.
        component.injectBaseBindingFragment(instance);
    }
}
