package io.ixvovel.mycrafty.ui.tasks.container;

import app.di5.AppComponent;
import app.di5.TaskContainerActivitySubcomponent;

/**
 * TaskContainerActivity's injector, as Dagger generates it for TaskContainerActivitySubcomponent: the base class's members, then its own.
 */
public final class TaskContainerActivitySubcomponentImpl implements TaskContainerActivitySubcomponent.Builder, TaskContainerActivitySubcomponent {
    private final AppComponent component;

    public TaskContainerActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public TaskContainerActivitySubcomponent create(TaskContainerActivity instance) {
        return this;
    }

    @Override
    public void inject(TaskContainerActivity instance) {
        component.injectContainerActivity(instance);
    }
}
