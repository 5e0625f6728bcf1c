/*
 * Injects SettingsContainerActivity from the app component in three steps: base inject-activity
 * members first, then a view-model factory, then an event bus member. Because create returns this,
 * one object serves every instance.
 */
package io.ixvovel.mycrafty.ui.company.settings;

import app.di5.AppComponent;
import app.di5.SettingsContainerActivitySubcomponent;
import io.ixvovel.mycrafty.ui.project.settings.ProjectSettingsInjector;

/**
 * SettingsContainerActivity's injector, as Dagger generates it for SettingsContainerActivitySubcomponent: the base class's members, then its own.
 */
public final class SettingsContainerActivitySubcomponentImpl implements SettingsContainerActivitySubcomponent.Factory, SettingsContainerActivitySubcomponent {
    private final AppComponent component;

    public SettingsContainerActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public SettingsContainerActivitySubcomponent create(SettingsContainerActivity instance) {
        return this;
    }

    @Override
    public void inject(SettingsContainerActivity instance) {
        // The base members go first; each of the two calls after it sets a single member from a
        // component provider.
        component.injectBaseInjectActivity(instance);
        ProjectSettingsInjector.injectFactory(instance, component.viewModelFactory());
        // The event bus member receives the component's analyticsTracker instance.
        SettingsContainerActivityMembersInjector.injectEventBus(instance, component.analyticsTracker());
    }
}
