package io.ixvovel.mycrafty.ui.tasks.container;

import app.di5.AppComponent;
import app.di5.TaskFilesContainerSubcomponent;

/**
 * TaskFilesContainer's injector, as Dagger generates it for TaskFilesContainerSubcomponent: the base class's members, then its own.
 */
public final class TaskFilesContainerSubcomponentImpl implements TaskFilesContainerSubcomponent.Builder, TaskFilesContainerSubcomponent {
    private final AppComponent component;

    public TaskFilesContainerSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public TaskFilesContainerSubcomponent create(TaskFilesContainer instance) {
        return this;
    }

    @Override
    public void inject(TaskFilesContainer instance) {
        component.injectInjectableActivity(instance);
        TaskFilesContainer_MembersInjector.injectFeatureToggles(instance, component.authProvider());
    }
}
