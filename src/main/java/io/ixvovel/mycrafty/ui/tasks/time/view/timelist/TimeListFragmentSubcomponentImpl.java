package io.ixvovel.mycrafty.ui.tasks.time.view.timelist;

import app.di5.AppComponent;
import app.di5.TimeListSubcomponent;

/**
 * TimeListFragment's injector, as Dagger generates it for TimeListSubcomponent: the base class's members, then its own.
 */
public final class TimeListFragmentSubcomponentImpl implements TimeListSubcomponent.Builder, TimeListSubcomponent {
    private final AppComponent component;

    public TimeListFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public TimeListSubcomponent create(TimeListFragment instance) {
        return this;
    }

    @Override
    public void inject(TimeListFragment instance) {
        component.injectBaseBindingFragment(instance);
    }
}
