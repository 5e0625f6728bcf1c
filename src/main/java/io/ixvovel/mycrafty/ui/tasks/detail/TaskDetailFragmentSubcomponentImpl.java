package io.ixvovel.mycrafty.ui.tasks.detail;

import app.di5.AppComponent;
import app.di5.TaskDetailSubcomponent;
import app.task.ui.TaskDetailFragmentInjector;

/**
 * TaskDetailFragment's injector, as Dagger generates it for TaskDetailSubcomponent: the base class's members, then its own.
 */
public final class TaskDetailFragmentSubcomponentImpl implements TaskDetailSubcomponent.Builder, TaskDetailSubcomponent {
    private final AppComponent component;

    public TaskDetailFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public TaskDetailSubcomponent create(TaskDetailFragment instance) {
        return this;
    }

    @Override
    public void inject(TaskDetailFragment instance) {
        component.injectBaseBindingFragment(instance);
        TaskDetailFragmentInjector.injectViewModelFactory(instance, component.analyticsTracker());
    }
}
