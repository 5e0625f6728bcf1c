/*
 * Injects ProjectCreateActivity from the shared AppComponent, with the base activity's members set
 * before the activity's repository.
 */
package io.ixvovel.mycrafty.ui.project.create_activity;

import app.di5.AppComponent;
import app.di5.ProjectCreateActivitySubcomponent;

/**
 * ProjectCreateActivity's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectCreateActivitySubcomponentImpl implements ProjectCreateActivitySubcomponent.Factory, ProjectCreateActivitySubcomponent {
    private final AppComponent component;

    public ProjectCreateActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectCreateActivitySubcomponent create(ProjectCreateActivity instance) {
        // Returns itself; the instance is passed again to inject rather than stored.
        return this;
    }

    @Override
    public void inject(ProjectCreateActivity instance) {
        component.injectInjectableActivity(instance);
        // The repository is the component's project list controller, asked of the component on
        // each inject call.
        ProjectCreateActivityMembersInjector.injectRepository(instance, component.projectListController());
    }
}
