/*
 * Injects ProjectDetailsActivity from the shared AppComponent; one object is both builder and
 * subcomponent.
 */
package io.ixvovel.mycrafty.ui.project.details_activity;

import app.di5.AppComponent;
import app.di5.ProjectDetailsActivitySubcomponent;

/**
 * ProjectDetailsActivity's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectDetailsActivitySubcomponentImpl implements ProjectDetailsActivitySubcomponent.Builder, ProjectDetailsActivitySubcomponent {
    private final AppComponent component;

    public ProjectDetailsActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectDetailsActivitySubcomponent create(ProjectDetailsActivity instance) {
        // Returns itself without keeping the instance, so repeated calls yield the same injector.
        return this;
    }

    @Override
    public void inject(ProjectDetailsActivity instance) {
        // The base activity's members are all that is set.
        component.injectInjectableActivity(instance);
    }
}
