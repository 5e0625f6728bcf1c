package ui.workboard;

import app.di5.AppComponent;
import app.di5.WorkboardFragmentSubcomponent;

/**
 * WorkboardFragment's injector, as Dagger generates it for WorkboardFragmentSubcomponent: the base class's members, then its own.
 */
public final class WorkboardFragmentSubcomponentImpl implements WorkboardFragmentSubcomponent.Factory, WorkboardFragmentSubcomponent {
    private final AppComponent component;

    public WorkboardFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public WorkboardFragmentSubcomponent create(WorkboardFragment instance) {
        return this;
    }

    @Override
    public void inject(WorkboardFragment instance) {
        component.injectInjectableFragment(instance);
    }
}
