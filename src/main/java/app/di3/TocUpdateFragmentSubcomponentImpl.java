/*
 * Injects a TocUpdateFragment from AppComponent. `create` returns this object, and `inject` sets
 * only the InjectableDialogFragment members: the dispatching injector and the view model factory.
 */
package app.di3;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * TocUpdateFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class TocUpdateFragmentSubcomponentImpl implements AndroidInjector.Factory<TocUpdateFragment>, AndroidInjector<TocUpdateFragment> {
    private final AppComponent component;

    public TocUpdateFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<TocUpdateFragment> create(TocUpdateFragment instance) {
        // The instance is ignored; the fragment comes back through inject.
        return this;
    }

    @Override
    public void inject(TocUpdateFragment instance) {
        component.injectInjectableDialogFragment(instance);
    }
}
