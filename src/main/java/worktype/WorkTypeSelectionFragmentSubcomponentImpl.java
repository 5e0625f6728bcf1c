/*
 * Injects a WorkTypeSelectionFragment from the AppComponent it holds, acting as both the
 * subcomponent's factory and the subcomponent itself. create returns this same object for any
 * fragment, so no state is kept per fragment.
 */
package worktype;

import app.di5.AppComponent;
import app.di5.WorkTypeSelectionFragmentSubcomponent;

/**
 * WorkTypeSelectionFragment's injector, as Dagger generates it for WorkTypeSelectionFragmentSubcomponent: the base class's members, then its own.
 */
public final class WorkTypeSelectionFragmentSubcomponentImpl implements WorkTypeSelectionFragmentSubcomponent.Factory, WorkTypeSelectionFragmentSubcomponent {
    private final AppComponent component;

    public WorkTypeSelectionFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public WorkTypeSelectionFragmentSubcomponent create(WorkTypeSelectionFragment instance) {
        return this;
    }

    @Override
    public void inject(WorkTypeSelectionFragment instance) {
        component.injectInjectableFragment(instance);
        io.ixvovel.mycrafty.ui.workingboard.tracking.TimeTrackingBaseFragment_MembersInjector.injectTrackingKeyConsumer(instance, component.analyticsTracker());
        // The event dispatcher is filled from component.analyticsTracker(), the same getter used
        // for the tracking key consumer on the line before.
        WorkTypeSelectionFragmentInjector.injectEventDispatcher(instance, component.analyticsTracker());
    }
}
