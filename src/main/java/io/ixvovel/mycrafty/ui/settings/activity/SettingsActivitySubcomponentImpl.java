package io.ixvovel.mycrafty.ui.settings.activity;

import app.di5.AppComponent;
import app.di5.SettingsActivitySubcomponent;

/**
 * SettingsActivity's injector, as Dagger generates it for SettingsActivitySubcomponent: the base class's members, then its own.
 */
public final class SettingsActivitySubcomponentImpl implements SettingsActivitySubcomponent.Factory, SettingsActivitySubcomponent {
    private final AppComponent component;

    public SettingsActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public SettingsActivitySubcomponent create(SettingsActivity instance) {
        return this;
    }

    @Override
    public void inject(SettingsActivity instance) {
        component.injectInjectableActivity(instance);
    }
}
