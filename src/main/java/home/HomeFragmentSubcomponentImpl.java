/*
 * Injects a home fragment while typed as the time-detail subcomponent; create returns this same
 * object. inject fills the base fragment's members through the app component, then sets the
 * feature flags from the component's remote config values.
 */
package home;

import app.di5.AppComponent;
import app.di5.TimeDetailSubcomponent;

/**
 * HomeFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class HomeFragmentSubcomponentImpl implements TimeDetailSubcomponent.Builder, TimeDetailSubcomponent {
    private final AppComponent component;

    public HomeFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public TimeDetailSubcomponent create(HomeFragment instance) {
        return this;
    }

    @Override
    public void inject(HomeFragment instance) {
        component.injectInjectableFragment(instance);
        HomeFragmentMembersInjector.injectFeatureFlags(instance, component.remoteConfigValues());
    }
}
