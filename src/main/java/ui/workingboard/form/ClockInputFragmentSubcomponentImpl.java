/*
 * Injects a ClockInputFragment from one AppComponent: the shared fragment step runs first, then
 * the tracking key consumer field, declared on TimeTrackingBaseFragment, receives the component's
 * analytics tracker. create returns this same object, so inject does all the work.
 */
package ui.workingboard.form;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ClockInputFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ClockInputFragmentSubcomponentImpl implements AndroidInjector.Factory<ClockInputFragment>, AndroidInjector<ClockInputFragment> {
    private final AppComponent component;

    public ClockInputFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ClockInputFragment> create(ClockInputFragment instance) {
        return this;
    }

    @Override
    public void inject(ClockInputFragment instance) {
        component.injectInjectableFragment(instance);
        io.ixvovel.mycrafty.ui.workingboard.tracking.TimeTrackingBaseFragment_MembersInjector.injectTrackingKeyConsumer(instance, component.analyticsTracker());
    }
}
