/*
 * Injects a TrackedTimeFormFragment from the AppComponent it holds. create returns this same
 * object whatever fragment it is given, so the factory and the injector are one instance with no
 * state per fragment.
 */
package ui.workingboard.form;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * TrackedTimeFormFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class TrackedTimeFormFragmentSubcomponentImpl implements AndroidInjector.Factory<TrackedTimeFormFragment>, AndroidInjector<TrackedTimeFormFragment> {
    private final AppComponent component;

    public TrackedTimeFormFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<TrackedTimeFormFragment> create(TrackedTimeFormFragment instance) {
        return this;
    }

    @Override
    public void inject(TrackedTimeFormFragment instance) {
        component.injectInjectableFragment(instance);
        io.ixvovel.mycrafty.ui.workingboard.tracking.TimeTrackingBaseFragment_MembersInjector.injectTrackingKeyConsumer(instance, component.analyticsTracker());
        // The dispatcher comes from a second call to component.analyticsTracker(), the same getter
        // that supplies the tracking key consumer on the line above.
        TimeFormDispatcherInjector.injectDispatcher(instance, component.analyticsTracker());
    }
}
