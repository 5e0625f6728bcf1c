/*
 * Builds no object graph of its own: one instance serves as both factory and injector, so each
 * injection runs through the shared app component, and the fragment then gets the component's
 * analytics tracker through the time-tracking base fragment's injector.
 */
package app.assignee;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * AssigneeSelectFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class AssigneeSelectFragmentSubcomponentImpl implements AndroidInjector.Factory<AssigneeSelectFragment>, AndroidInjector<AssigneeSelectFragment> {
    private final AppComponent component;

    public AssigneeSelectFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<AssigneeSelectFragment> create(AssigneeSelectFragment instance) {
        // Returning itself works because nothing here is tied to one fragment; the fragment passed
        // in is not kept and is passed again to inject.
        return this;
    }

    @Override
    public void inject(AssigneeSelectFragment instance) {
        component.injectInjectableFragment(instance);
        io.ixvovel.mycrafty.ui.workingboard.tracking.TimeTrackingBaseFragment_MembersInjector.injectTrackingKeyConsumer(instance, component.analyticsTracker());
    }
}
