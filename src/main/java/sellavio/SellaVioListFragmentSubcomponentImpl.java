package sellavio;

import app.di5.AppComponent;
import app.di5.SellaVioListFragmentSubcomponent;

/**
 * SellaVioListFragment's injector, as Dagger generates it for SellaVioListFragmentSubcomponent: the base class's members, then its own.
 */
public final class SellaVioListFragmentSubcomponentImpl implements SellaVioListFragmentSubcomponent.Factory, SellaVioListFragmentSubcomponent {
    private final AppComponent component;

    public SellaVioListFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public SellaVioListFragmentSubcomponent create(SellaVioListFragment instance) {
        return this;
    }

    @Override
    public void inject(SellaVioListFragment instance) {
        component.injectInjectableFragment(instance);
        SellaVioInjector.injectSyncQueue(instance, component.analyticsTracker());
    }
}
