/*
 * Injects a SharingListFragment from one AppComponent: the shared fragment step runs first, then
 * SharingInjector sets the analytics tracker from the same component. create returns this same
 * object and keeps nothing of the fragment passed in, so inject does all the work.
 */
package sharing;

import app.di5.AppComponent;
import app.di5.SharingListFragmentSubcomponent;

/**
 * SharingListFragment's injector, as Dagger generates it for SharingListFragmentSubcomponent: the base class's members, then its own.
 */
public final class SharingListFragmentSubcomponentImpl implements SharingListFragmentSubcomponent.Factory, SharingListFragmentSubcomponent {
    private final AppComponent component;

    public SharingListFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public SharingListFragmentSubcomponent create(SharingListFragment instance) {
        return this;
    }

    @Override
    public void inject(SharingListFragment instance) {
        component.injectInjectableFragment(instance);
        SharingInjector.injectAnalyticsTracker(instance, component.analyticsTracker());
    }
}
