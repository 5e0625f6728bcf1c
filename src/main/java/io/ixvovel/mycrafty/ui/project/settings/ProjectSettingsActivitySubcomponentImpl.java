/*
 * Injects ProjectSettingsActivity from the shared AppComponent: base activity members, then its
 * view-model factory.
 */
package io.ixvovel.mycrafty.ui.project.settings;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ProjectSettingsActivity's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectSettingsActivitySubcomponentImpl implements AndroidInjector.Factory<ProjectSettingsActivity>, AndroidInjector<ProjectSettingsActivity> {
    private final AppComponent component;

    public ProjectSettingsActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ProjectSettingsActivity> create(ProjectSettingsActivity instance) {
        // Returns itself; no state is kept per activity besides the component.
        return this;
    }

    @Override
    public void inject(ProjectSettingsActivity instance) {
        component.injectBaseInjectActivity(instance);
        // The factory is the component's view-model factory, set only after the base members are
        // in place.
        ProjectSettingsInjector.injectFactory(instance, component.viewModelFactory());
    }
}
