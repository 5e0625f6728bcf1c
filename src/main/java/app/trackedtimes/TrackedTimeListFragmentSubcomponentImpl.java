/*
 * Supplies the tracked time list fragment's injector. One object acts as factory and injector, and
 * injection fills only the members declared by its injectable fragment base class, adding nothing
 * of its own.
 */
package app.trackedtimes;

import app.di5.AppComponent;
import app.di5.TrackedTimeListFragmentSubcomponent;

/**
 * TrackedTimeListFragment's injector, as Dagger generates it for TrackedTimeListFragmentSubcomponent: the base class's members, then its own.
 */
public final class TrackedTimeListFragmentSubcomponentImpl implements TrackedTimeListFragmentSubcomponent.Factory, TrackedTimeListFragmentSubcomponent {
    private final AppComponent component;

    public TrackedTimeListFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public TrackedTimeListFragmentSubcomponent create(TrackedTimeListFragment instance) {
        // The fragment argument is not stored; this same object is returned on every call.
        return this;
    }

    @Override
    public void inject(TrackedTimeListFragment instance) {
        component.injectInjectableFragment(instance);
    }
}
