/*
 * Injects ProjectActivity from the shared AppComponent, the same object acting as factory and
 * injector.
 */
package io.ixvovel.mycrafty.ui.project.create_activity;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ProjectActivity's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectActivitySubcomponentImpl implements AndroidInjector.Factory<ProjectActivity>, AndroidInjector<ProjectActivity> {
    private final AppComponent component;

    public ProjectActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ProjectActivity> create(ProjectActivity instance) {
        // No state is kept per activity; the returned injector is this object.
        return this;
    }

    @Override
    public void inject(ProjectActivity instance) {
        // Only the base activity's members are filled here.
        component.injectInjectableActivity(instance);
    }
}
