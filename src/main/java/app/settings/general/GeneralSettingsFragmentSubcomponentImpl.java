/*
 * Supplies the general settings fragment's injector. Injection fills the injected preference
 * fragment's members from the app component, then sets the screen model and presenter, which are
 * built here from factories rather than taken from the component.
 */
package app.settings.general;

import app.di5.AppComponent;
import base.BasePreferenceFragmentMembersInjector;
import dagger.android.AndroidInjector;

/**
 * GeneralSettingsFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class GeneralSettingsFragmentSubcomponentImpl implements AndroidInjector.Factory<GeneralSettingsFragment>, AndroidInjector<GeneralSettingsFragment> {
    private final AppComponent component;

    public GeneralSettingsFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<GeneralSettingsFragment> create(GeneralSettingsFragment instance) {
        return this;
    }

    @Override
    public void inject(GeneralSettingsFragment instance) {
        component.injectInjectedPreferenceFragment(instance);
        BasePreferenceFragmentMembersInjector.injectModel(instance, GeneralSettingsScreenFactory.createScreen());
        // The presenter factory receives the fragment itself, so the presenter is tied to the
        // instance being injected.
        BasePreferenceFragmentMembersInjector.injectPresenter(instance, GeneralSettingsPresenterFactory.newInstance(instance));
    }
}
