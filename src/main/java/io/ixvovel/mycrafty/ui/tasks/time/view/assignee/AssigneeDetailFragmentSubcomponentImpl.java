package io.ixvovel.mycrafty.ui.tasks.time.view.assignee;

import app.di5.AppComponent;
import app.di5.AssigneeDetailSubcomponent;

/**
 * AssigneeDetailFragment's injector, as Dagger generates it for AssigneeDetailSubcomponent: the base class's members, then its own.
 */
public final class AssigneeDetailFragmentSubcomponentImpl implements AssigneeDetailSubcomponent.Builder, AssigneeDetailSubcomponent {
    private final AppComponent component;

    public AssigneeDetailFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AssigneeDetailSubcomponent create(AssigneeDetailFragment instance) {
        return this;
    }

    @Override
    public void inject(AssigneeDetailFragment instance) {
        component.injectBaseBindingFragment(instance);
    }
}
