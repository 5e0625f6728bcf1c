package io.ixvovel.mycrafty.ui.tasks.time.view;

import app.di5.AppComponent;
import app.di5.TaskTimeDetailSubcomponent;
import navigation.TaskTimeDetailFragment_MembersInjector;

/**
 * TaskTimeDetailFragment's injector, as Dagger generates it for TaskTimeDetailSubcomponent: the base class's members, then its own.
 */
public final class TaskTimeDetailFragmentSubcomponentImpl implements TaskTimeDetailSubcomponent.Builder, TaskTimeDetailSubcomponent {
    private final AppComponent component;

    public TaskTimeDetailFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public TaskTimeDetailSubcomponent create(TaskTimeDetailFragment instance) {
        return this;
    }

    @Override
    public void inject(TaskTimeDetailFragment instance) {
        component.injectBaseBindingFragment(instance);
        TaskTimeDetailFragment_MembersInjector.injectViewModelFactory(instance, component.analyticsTracker());
    }
}
