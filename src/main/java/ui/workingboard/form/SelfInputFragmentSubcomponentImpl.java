/*
 * Injects a SelfInputFragment with dependencies taken from the one AppComponent it holds. create
 * ignores its argument and returns this same object, so one instance acts as both factory and
 * injector and keeps no state for any fragment. inject can run for any number of fragments.
 */
package ui.workingboard.form;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * SelfInputFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class SelfInputFragmentSubcomponentImpl implements AndroidInjector.Factory<SelfInputFragment>, AndroidInjector<SelfInputFragment> {
    private final AppComponent component;

    public SelfInputFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<SelfInputFragment> create(SelfInputFragment instance) {
        return this;
    }

    @Override
    public void inject(SelfInputFragment instance) {
        component.injectInjectableFragment(instance);
        io.ixvovel.mycrafty.ui.workingboard.tracking.TimeTrackingBaseFragment_MembersInjector.injectTrackingKeyConsumer(instance, component.analyticsTracker());
    }
}
