/*
 * Supplies the settings fragment's injector, with one object as factory and injector. Injection
 * fills the injected preference fragment's members, then three repository fields, each taken from
 * an app component accessor.
 */
package app.settings3;

import app.di5.AppComponent;
import app.di5.SettingsFragmentSubcomponent;

/**
 * SettingsFragment's injector, as Dagger generates it for SettingsFragmentSubcomponent: the base class's members, then its own.
 */
public final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent.Factory, SettingsFragmentSubcomponent {
    private final AppComponent component;

    public SettingsFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public SettingsFragmentSubcomponent create(SettingsFragment instance) {
        return this;
    }

    @Override
    public void inject(SettingsFragment instance) {
        component.injectInjectedPreferenceFragment(instance);
        // Each repository slot gets the accessor named on its line: config from companyManager(),
        // account from authProvider(), project from projectListController().
        SettingsFragmentInjector.injectConfigRepository(instance, component.companyManager());
        SettingsFragmentInjector.injectAccountRepository(instance, component.authProvider());
        SettingsFragmentInjector.injectProjectRepository(instance, component.projectListController());
    }
}
